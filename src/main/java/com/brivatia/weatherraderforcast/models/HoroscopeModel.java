package com.brivatia.weatherraderforcast.models;

public class HoroscopeModel {
    private String horoscope;

    public String getHoroscope() {
        return horoscope;
    }
}
