package com.brivatia.weatherraderforcast.models.hourly;

/**
 * Speed in m/s and bearing in degrees, as text.
 */
public class Wind {
    private String speed, deg;

    public String getSpeed() {
        return speed;
    }

    public String getDeg() {
        return deg;
    }
}
