package com.brivatia.weatherraderforcast.models.hourly;

/**
 * Sunrise and sunset in epoch seconds (current weather only).
 */
public class Sys {
    private long sunrise, sunset;

    public long getSunrise() {
        return sunrise;
    }

    public long getSunset() {
        return sunset;
    }
}
