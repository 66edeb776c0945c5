package com.brivatia.weatherraderforcast;

import unnamed.ao;
import unnamed.ap;

public class MyApplication extends ap {
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs only after the superclass setup has finished.
        ao.a(this);
    }

    public static synchronized MyApplication getInstance() {
        return instance;
    }
}
