package com.brivatia.weatherraderforcast.extra;

import android.widget.TextView;

import com.brivatia.weatherraderforcast.R;

public class Utilitses {

    public static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    /**
     * Shows the weather font's glyph for an icon code such as "10d".
     */
    public static void setWeatherTypeFace(TextView textView, String icon) {
        int glyph;
        switch (icon.substring(0, 2)) {
            case "01":
                glyph = icon.endsWith("n") ? R.string.weather_clear_night : R.string.weather_sunny;
                break;
            case "09":
                glyph = R.string.weather_drizzle;
                break;
            case "10":
                glyph = R.string.weather_rainy;
                break;
            case "11":
                glyph = R.string.weather_thunder;
                break;
            case "13":
                glyph = R.string.weather_snowy;
                break;
            case "50":
                glyph = R.string.weather_foggy;
                break;
            default:
                glyph = R.string.weather_cloudy;
        }
        textView.setText(glyph);
    }
}
