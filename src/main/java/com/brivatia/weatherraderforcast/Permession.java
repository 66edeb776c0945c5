package com.brivatia.weatherraderforcast;

/**
 * Repeats three constants from Manifest.permission. Editing one copy leaves the other unchanged.
 */
public class Permession {
    /**
     * Allows an application to receive GCM messages.
     */
    public static final String C2D_MESSAGE =
        "com.brivatia.weatherraderforcast.permission.C2D_MESSAGE";
    /**
     * Allows an application to receive Maps data.
     */
    public static final String MAPS_RECEIVE =
        "com.brivatia.weatherraderforcast.permission.MAPS_RECEIVE";
    /**
     * Allows an application to access detailed location information.
     */
    public static final String ACCESS_FINE_LOCATION =
        "android.permission.ACCESS_FINE_LOCATION";
}
