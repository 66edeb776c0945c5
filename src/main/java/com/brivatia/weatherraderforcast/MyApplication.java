/*
 * Stores itself in a static field on creation and installs multidex support, so getInstance
 * returns it once onCreate has run.
 */
package com.brivatia.weatherraderforcast;

import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

public class MyApplication extends MultiDexApplication {
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MultiDex.install(this);
    }

    public static synchronized MyApplication getInstance() {
        return instance;
    }
}
