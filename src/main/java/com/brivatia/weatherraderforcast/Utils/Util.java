package com.brivatia.weatherraderforcast.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class Util {

    /**
     * Formats epoch milliseconds in the given zone id; an empty id means the device's zone.
     */
    public static String getDate(long millis, String format, String zoneId) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        sdf.setTimeZone(zoneId == null || zoneId.isEmpty() ? TimeZone.getDefault() : TimeZone.getTimeZone(zoneId));
        return sdf.format(new Date(millis));
    }
}
