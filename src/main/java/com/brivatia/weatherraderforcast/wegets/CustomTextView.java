/*
 * Subclass of AppCompatTextView whose two constructors pass straight to the parent, for creation
 * in code or from layout XML.
 */
package com.brivatia.weatherraderforcast.wegets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
