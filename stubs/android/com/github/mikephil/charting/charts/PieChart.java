/*
 * Stand-in for the MPAndroidChart chart library (not served by a registry): keeps what the app
 * sets and draws one plain shape per entry.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

/** Slices over maxAngle degrees from rotationAngle, each entry its share of the total. */
public class PieChart extends Chart<PieData> {
    /**
     * Apart from usePercentValues, these settings are kept but unused, so no hole, centre text,
     * entry labels or touch rotation appear, unlike MPAndroidChart, which draws a hole by default.
     */
    public boolean usePercentValues, drawHole = true, drawCenterText = true, rotationEnabled = true,
            highlightPerTap = true;
    public int holeColor, transparentCircleColor;
    public float holeRadius, maxAngle = 360f, rotationAngle = 270f, entryLabelTextSize = 13f;
    public int animationMillis;
    public Easing.EasingOption easing;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    public void setDrawHoleEnabled(boolean drawHole) {
        this.drawHole = drawHole;
    }

    public void setHoleColor(int holeColor) {
        this.holeColor = holeColor;
    }

    public void setTransparentCircleColor(int transparentCircleColor) {
        this.transparentCircleColor = transparentCircleColor;
    }

    public void setHoleRadius(float holeRadius) {
        this.holeRadius = holeRadius;
    }

    public void setDrawCenterText(boolean drawCenterText) {
        this.drawCenterText = drawCenterText;
    }

    public void setRotationEnabled(boolean rotationEnabled) {
        this.rotationEnabled = rotationEnabled;
    }

    public void setHighlightPerTapEnabled(boolean highlightPerTap) {
        this.highlightPerTap = highlightPerTap;
    }

    public void setMaxAngle(float maxAngle) {
        this.maxAngle = maxAngle;
    }

    public void setRotationAngle(float rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    public void setEntryLabelTextSize(float entryLabelTextSize) {
        this.entryLabelTextSize = entryLabelTextSize;
    }

    /** Animates the y values in; the stand-in keeps the request and draws at once. */
    public void animateY(int millis, Easing.EasingOption easing) {
        animationMillis = millis;
        this.easing = easing;
        invalidate();
    }

    @Override
    protected void drawEntries(Canvas canvas) {
        PieDataSet set = data.getDataSetByIndex(0);
        float total = 0;
        for (PieEntry e : set.values) {
            total += e.y;
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f - dp(8);
        RectF oval = new RectF(getWidth() / 2f - radius, getHeight() / 2f - radius,
                getWidth() / 2f + radius, getHeight() / 2f + radius);
        float angle = rotationAngle;
        for (int i = 0; i < set.values.size(); i++) {
            PieEntry e = set.values.get(i);
            float sweep = total == 0 ? 0 : e.y / total * maxAngle;
            paint.setColor(set.colors[i % set.colors.length]);
            canvas.drawArc(oval, angle, sweep, true, paint);
            // Value labels show only once a formatter is set, and the value typeface is not
            // applied; MPAndroidChart draws values with a default formatter.
            if (data.formatter != null && data.valueTextSize > 0) {
                double mid = Math.toRadians(angle + sweep / 2);
                paint.setColor(Color.WHITE);
                paint.setTextSize(dp(data.valueTextSize));
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(data.formatter.getFormattedValue(usePercentValues ? e.y / total * 100 : e.y),
                        oval.centerX() + (float) Math.cos(mid) * radius * 0.6f,
                        oval.centerY() + (float) Math.sin(mid) * radius * 0.6f, paint);
                paint.setTextAlign(Paint.Align.LEFT);
            }
            angle += sweep;
        }
    }
}
