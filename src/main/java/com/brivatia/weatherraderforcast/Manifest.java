package com.brivatia.weatherraderforcast;

/**
 * Permission name constants. The two app-scoped names carry this package as a prefix, so renaming
 * the package means changing them too.
 */
public final class Manifest {
    public static final class permission {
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
        /**
         * Allows an application to use the flash light.
         */
        public static final String FLASHLIGHT =
            "android.permission.FLASHLIGHT";
    }
}
