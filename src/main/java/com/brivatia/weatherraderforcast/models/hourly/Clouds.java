package com.brivatia.weatherraderforcast.models.hourly;

/**
 * Cloud cover of a forecast entry; passed along, not read.
 */
public class Clouds {
}
