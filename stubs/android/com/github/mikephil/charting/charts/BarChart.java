/*
 * Stand-in for the MPAndroidChart chart library (not served by a registry): keeps what the app
 * sets and draws one plain shape per entry.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/** Bars, one per entry, each set in its colour. */
public class BarChart extends Chart<BarData> {
    /**
     * These flags and the marker are only stored: drawEntries reads none of them, so no bar
     * shadow, grid background, pinch zoom or marker appears, unlike MPAndroidChart.
     */
    public boolean drawBarShadow, pinchZoom, drawGridBackground;
    public MarkerView marker;
    /**
     * The y axes are kept but unused: the y range always comes from yRange(true), so a minimum,
     * maximum or spaceTop set on them changes nothing.
     */
    public YAxis axisLeft = new YAxis(), axisRight = new YAxis();

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean drawBarShadow) {
        this.drawBarShadow = drawBarShadow;
    }

    public void setPinchZoom(boolean pinchZoom) {
        this.pinchZoom = pinchZoom;
    }

    public void setDrawGridBackground(boolean drawGridBackground) {
        this.drawGridBackground = drawGridBackground;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public BarData getBarData() {
        return data;
    }

    /** The data changed: draw again. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Places the sets' bars side by side: entry i of every set in group i, from fromX on. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        float groupWidth = data.getGroupWidth(groupSpace, barSpace);
        for (int k = 0; k < data.getDataSetCount(); k++) {
            java.util.List<BarEntry> values = data.getDataSetByIndex(k).values;
            for (int i = 0; i < values.size(); i++) {
                values.get(i).x = fromX + i * groupWidth + groupSpace / 2
                        + k * (data.barWidth + barSpace) + barSpace / 2 + data.barWidth / 2;
            }
        }
        invalidate();
    }

    @Override
    protected void drawEntries(Canvas canvas) {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
        for (BarDataSet set : data.dataSets) {
            for (BarEntry e : set.values) {
                xMin = Math.min(xMin, e.x - data.barWidth / 2);
                xMax = Math.max(xMax, e.x + data.barWidth / 2);
            }
        }
        xMin = Float.isNaN(xAxis.minimum) ? xMin : xAxis.minimum;
        xMax = Float.isNaN(xAxis.maximum) ? xMax : xAxis.maximum;
        float[] y = yRange(true);
        for (BarDataSet set : data.dataSets) {
            paint.setColor(set.colors[0]);
            for (BarEntry e : set.values) {
                canvas.drawRect(scale(e.x - data.barWidth / 2, xMin, xMax, left, right),
                        scale(Math.max(e.y, 0), y[0], y[1], bottom, top + dp(40)),
                        scale(e.x + data.barWidth / 2, xMin, xMax, left, right),
                        scale(Math.min(e.y, 0), y[0], y[1], bottom, top + dp(40)), paint);
            }
        }
        drawXLabels(canvas, xMin, xMax);
    }
}
