package com.brivatia.weatherraderforcast.ui.chats;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Labels an x value that is a day of this year with its date, such as "Dec 17"; values past the
 * year's end run on into the next year.
 */
public class DayAxisValueFormatter implements ValueFormatter {

    public DayAxisValueFormatter(BarChart chart) {
    }

    @Override
    public String getFormattedValue(float value) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_YEAR, 1);
        day.add(Calendar.DAY_OF_YEAR, (int) value - 1);
        return new SimpleDateFormat("MMM d", Locale.US).format(day.getTime());
    }
}
