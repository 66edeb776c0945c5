/*
 * Stand-in for the MPAndroidChart chart library (not served by a registry): keeps what the app
 * sets and draws one plain shape per entry.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/** Each set's entries as points joined by a line. */
public class LineChart extends Chart<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    @Override
    protected void drawEntries(Canvas canvas) {
        java.util.List<Entry> first = data.getDataSetByIndex(0).values;
        float xMin = first.get(0).x, xMax = first.get(first.size() - 1).x;
        float[] y = yRange(false);
        left += dp(16);
        right -= dp(16);
        paint.setStrokeWidth(dp(2));
        for (LineDataSet set : data.dataSets) {
            paint.setColor(set.colors[0]);
            float px = 0, py = 0;
            for (int i = 0; i < set.values.size(); i++) {
                Entry e = set.values.get(i);
                float x = scale(e.x, xMin, xMax, left, right);
                float yy = scale(e.y, y[0], y[1], bottom, top + dp(40));
                canvas.drawCircle(x, yy, dp(3), paint);
                if (i > 0) {
                    canvas.drawLine(px, py, x, yy, paint);
                }
                px = x;
                py = yy;
            }
        }
        drawXLabels(canvas, xMin, xMax);
    }
}
