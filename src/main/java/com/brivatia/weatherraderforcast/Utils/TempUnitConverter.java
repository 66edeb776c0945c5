package com.brivatia.weatherraderforcast.Utils;

/**
 * The service sends temperatures in kelvin, as text.
 */
public class TempUnitConverter {

    public static Double convertToCelsius(String kelvin) {
        return Double.parseDouble(kelvin) - 273.15;
    }

    public static Double convertToFahrenheit(String kelvin) {
        return convertToCelsius(kelvin) * 9 / 5 + 32;
    }
}
