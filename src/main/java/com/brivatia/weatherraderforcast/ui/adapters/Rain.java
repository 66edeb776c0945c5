/*
 * Gson model holding the rain amount under the JSON key "3h".
 */
package com.brivatia.weatherraderforcast.ui.adapters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Rain {

    /**
     * Maps the key "3h", which is not a valid Java identifier, onto _3h; Gson leaves the field
     * null when the key is absent.
     */
    @SerializedName("3h")
    @Expose
    private Double _3h;

    public Double get3h() {
        return _3h;
    }

    public void set3h(Double _3h) {
        this._3h = _3h;
    }

}
