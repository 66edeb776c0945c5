package com.brivatia.weatherraderforcast;

import java.util.ArrayList;

/**
 * The reminder config: whether it runs, how many notifications a day and at which hours.
 */
public class ConfigModel {
    private boolean serviceEnabled;
    private int totalInDay;
    private ArrayList<String> timeRollout;

    public ConfigModel(boolean serviceEnabled, int totalInDay, ArrayList<String> timeRollout) {
        this.serviceEnabled = serviceEnabled;
        this.totalInDay = totalInDay;
        this.timeRollout = timeRollout;
    }

    public ArrayList<String> getTimeRollout() {
        return timeRollout;
    }

    public int getTotalInDay() {
        return totalInDay;
    }
}
