package com.brivatia.weatherraderforcast.models;

import com.brivatia.weatherraderforcast.models.hourly.Weather;

/**
 * The daily forecast reply.
 */
public class DailyWeatherModels {
    private String cod;
    private City city;
    private java.util.List<List> list;

    public String getCod() {
        return cod;
    }

    public City getCity() {
        return city;
    }

    public java.util.List<List> getList() {
        return list;
    }

    public static class City {
        private String name;

        public String getName() {
            return name;
        }
    }

    /** One day; dt in epoch seconds. */
    public static class List {
        private String dt;
        private Temp temp;
        private java.util.List<Weather> weather;

        public String getDt() {
            return dt;
        }

        public Temp getTemp() {
            return temp;
        }

        public java.util.List<Weather> getWeather() {
            return weather;
        }
    }

    /** Kelvin, as text. */
    public static class Temp {
        private String min, max;

        public String getMin() {
            return min;
        }

        public String getMax() {
            return max;
        }
    }
}
