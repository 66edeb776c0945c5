package com.brivatia.weatherraderforcast;

/**
 * The reminder's preferences file and the texts its notification rows pick from.
 */
public class AdData {
    public static final String MY_PREFS_NAME = "reminder_prefs";
    public static String[] gameRate = {"4.1", "4.3", "4.5", "4.6", "4.8"};
    public static String[] gameSize = {"8 MB", "12 MB", "18 MB", "25 MB", "40 MB"};
    public static String[] appDownload = {"100K+", "500K+", "1M+", "5M+", "10M+"};
}
