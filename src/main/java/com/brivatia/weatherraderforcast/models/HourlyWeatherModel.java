package com.brivatia.weatherraderforcast.models;

import com.brivatia.weatherraderforcast.models.hourly.List;

/**
 * The 3-hourly forecast reply.
 */
public class HourlyWeatherModel {
    private String cod;
    private DailyWeatherModels.City city;
    private java.util.List<List> list;

    public String getCod() {
        return cod;
    }

    public DailyWeatherModels.City getCity() {
        return city;
    }

    public java.util.List<List> getList() {
        return list;
    }
}
