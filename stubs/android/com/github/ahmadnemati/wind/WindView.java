/*
 * Stand-in for the wind view library (not served by a registry): a plain view that keeps the
 * values set into it and shows them as text.
 */
package com.github.ahmadnemati.wind;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.ahmadnemati.wind.enums.TrendType;

public class WindView extends View {
    public float pressure, windSpeed;
    public String pressureUnit = "", windSpeedUnit = "";
    public TrendType trendType;
    public boolean started;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WindView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPressure(float pressure) {
        this.pressure = pressure;
    }

    public void setPressureUnit(String pressureUnit) {
        this.pressureUnit = pressureUnit;
    }

    public void setWindSpeed(float windSpeed) {
        this.windSpeed = windSpeed;
    }

    public void setWindSpeedUnit(String windSpeedUnit) {
        this.windSpeedUnit = windSpeedUnit;
    }

    public void setTrendType(TrendType trendType) {
        this.trendType = trendType;
    }

    /** Starts drawing. */
    public void start() {
        started = true;
        invalidate();
    }

    /**
     * Draws nothing until start() has been called, and after that only two lines of text for
     * pressure and wind speed, whereas the library's view draws these values as animated graphics.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (!started) {
            return;
        }
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(16 * getResources().getDisplayMetrics().density);
        canvas.drawText("Pressure " + pressure + " " + pressureUnit, 0, getHeight() / 2f, paint);
        canvas.drawText("Wind " + windSpeed + windSpeedUnit, 0, getHeight() / 2f + paint.getTextSize() * 1.5f, paint);
    }
}
