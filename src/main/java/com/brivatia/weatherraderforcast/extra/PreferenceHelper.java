package com.brivatia.weatherraderforcast.extra;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivatia.weatherraderforcast.models.HistoryData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The app's one preferences file.
 */
public class PreferenceHelper {
    private static final String PREFS = "weather_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getValue(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void setValue(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getFromUserDefaults(Context context, String key) {
        return getValue(context, key, "");
    }

    public static boolean getBooleanValue(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void setBooleanValue(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** Stores the saved cities under "history_data". */
    public static void SaveDailyApp(Context context, ArrayList<HistoryData> list) {
        setValue(context, "history_data", new Gson().toJson(list));
    }

    public static ArrayList<HistoryData> GetDailayApp(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<HistoryData>>() {
        }.getType());
    }
}
