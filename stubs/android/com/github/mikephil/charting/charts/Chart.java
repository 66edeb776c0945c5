/*
 * Stand-in for the MPAndroidChart chart library (not served by a registry): keeps what the app
 * sets and draws one plain shape per entry.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * What every chart keeps: data, description, legend, x axis, listener. Draws the legend;
 * subclasses draw the entries inside the plot area (left, top, right, bottom).
 */
public abstract class Chart<D extends ChartData<?>> extends View {
    public D data;
    /**
     * Kept only: the description is never drawn here, whereas MPAndroidChart draws its text in a
     * corner when enabled.
     */
    public ComponentBase description = new ComponentBase();
    public Legend legend = new Legend();
    public XAxis xAxis = new XAxis();
    /**
     * Stored but never called: the stub has no touch handling, so taps select nothing.
     */
    public OnChartValueSelectedListener selectionListener;
    public Highlight[] highlighted;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float left, top, right, bottom;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComponentBase getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void highlightValues(Highlight[] highlighted) {
        // Only stored; no highlight is drawn and no marker is shown.
        this.highlighted = highlighted;
        invalidate();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        left = dp(8);
        top = dp(8);
        right = getWidth() - dp(8);
        bottom = getHeight() - dp(24);
        if (data == null) {
            paint.setColor(Color.GRAY);
            paint.setTextSize(dp(14));
            canvas.drawText("No chart data available.", left, top + dp(14), paint);
            return;
        }
        drawEntries(canvas);
        if (legend.enabled) {
            paint.setTextSize(dp(legend.textSize));
            paint.setTypeface(legend.typeface);
            float y = top + dp(legend.yOffset) + dp(legend.textSize);
            for (DataSet<?> set : data.dataSets) {
                if (set.label == null || set.label.isEmpty()) {
                    continue;
                }
                float x = legend.horizontalAlignment == Legend.LegendHorizontalAlignment.RIGHT
                        ? right - dp(legend.xOffset) - paint.measureText(set.label) - dp(14) : left + dp(legend.xOffset);
                paint.setColor(set.colors[0]);
                canvas.drawRect(x, y - dp(legend.textSize), x + dp(10), y, paint);
                paint.setColor(Color.DKGRAY);
                canvas.drawText(set.label, x + dp(14), y, paint);
                y += dp(legend.textSize) + dp(legend.yEntrySpace) + dp(4);
            }
        }
    }

    protected abstract void drawEntries(Canvas canvas);

    /** Maps a value on [min, max] to the span [from, to]. */
    protected static float scale(float value, float min, float max, float from, float to) {
        return max == min ? from : from + (value - min) / (max - min) * (to - from);
    }

    /** Draws the x labels: one per granularity step of [min, max), centred on its step if asked. */
    protected void drawXLabels(Canvas canvas, float min, float max) {
        if (!xAxis.drawLabels) {
            return;
        }
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(dp(10));
        paint.setTypeface(xAxis.typeface);
        paint.setTextAlign(Paint.Align.CENTER);
        for (float v = (float) Math.ceil(min); v < max || (v == max && !xAxis.centerAxisLabels); v += xAxis.granularity) {
            float at = xAxis.centerAxisLabels ? v + xAxis.granularity / 2 : v;
            String label = xAxis.formatter != null ? xAxis.formatter.getFormattedValue(v) : String.valueOf((int) v);
            // Labels always go below the plot, whatever xAxis.position says, and no grid lines are
            // drawn, unlike MPAndroidChart.
            canvas.drawText(label, scale(at, min, max, left, right), bottom + dp(14), paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    /** The data's values' range on y, with 0 in it when bars start there. */
    protected float[] yRange(boolean withZero) {
        float min = withZero ? 0 : Float.MAX_VALUE, max = withZero ? 0 : -Float.MAX_VALUE;
        for (DataSet<?> set : data.dataSets) {
            for (Entry e : set.values) {
                min = Math.min(min, e.y);
                max = Math.max(max, e.y);
            }
        }
        return new float[]{min, max == min ? min + 1 : max};
    }
}
