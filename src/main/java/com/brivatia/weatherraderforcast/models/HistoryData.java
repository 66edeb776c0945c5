package com.brivatia.weatherraderforcast.models;

/**
 * A saved city.
 */
public class HistoryData {
    public String cityName;
    public String cityLat;
    public String cityLog;

    public HistoryData(String cityName, String cityLat, String cityLog) {
        this.cityName = cityName;
        this.cityLat = cityLat;
        this.cityLog = cityLog;
    }

    @Override
    public String toString() {
        return cityName + " (" + cityLat + ", " + cityLog + ")";
    }
}
