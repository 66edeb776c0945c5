package com.brivatia.weatherraderforcast.models;

import com.brivatia.weatherraderforcast.models.hourly.Main;
import com.brivatia.weatherraderforcast.models.hourly.Sys;
import com.brivatia.weatherraderforcast.models.hourly.Weather;
import com.brivatia.weatherraderforcast.models.hourly.Wind;

import java.util.List;

/**
 * The current-weather reply.
 */
public class SingleWeatherModel {
    private String cod, name, dt;
    private Coord coord;
    private Main main;
    private List<Weather> weather;
    private Wind wind;
    private Sys sys;

    public String getCod() {
        return cod;
    }

    public String getName() {
        return name;
    }

    public String getDt() {
        return dt;
    }

    public Coord getCoord() {
        return coord;
    }

    public Main getMain() {
        return main;
    }

    public List<Weather> getWeather() {
        return weather;
    }

    public Wind getWind() {
        return wind;
    }

    public Sys getSys() {
        return sys;
    }

    public static class Coord {
        private String lat, lon;

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }
    }
}
