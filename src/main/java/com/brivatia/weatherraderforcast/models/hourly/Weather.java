package com.brivatia.weatherraderforcast.models.hourly;

public class Weather {
    private String main, description, icon;

    public String getMain() {
        return main;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }
}
