/*
 * Fills hourly forecast rows, each with a time label, the main weather label, a temperature and a
 * background image chosen from the weather icon code. getView uses the same holder pattern as the
 * other adapters: views are inflated and cached once, then every field is rebound on each call.
 * The row count is fixed at 24, so the data list must hold at least 24 entries. The first row
 * shows the current time instead of its forecast timestamp, and the temperature unit follows
 * HomeFragment.isCtype. Two helpers map weather codes to display resources: one to an icon-font
 * string, the other to a drawable found by name.
 */
package com.brivatia.weatherraderforcast.ui.adapters;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivatia.weatherraderforcast.R;
import com.brivatia.weatherraderforcast.Utils.TempUnitConverter;
import com.brivatia.weatherraderforcast.Utils.Util;
import com.brivatia.weatherraderforcast.extra.PreferenceHelper;
import com.brivatia.weatherraderforcast.extra.Utilitses;
import com.brivatia.weatherraderforcast.models.hourly.List;
import com.brivatia.weatherraderforcast.models.hourly.Weather;
import com.brivatia.weatherraderforcast.ui.fragments.HomeFragment;
import com.brivatia.weatherraderforcast.wegets.CustomTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class HourlyWeatherAdapter extends BaseAdapter {
      Context mContext;
    private LayoutInflater infalter;
    ArrayList<List> data = new ArrayList<>();
    Typeface weatherFont;
    public HourlyWeatherAdapter(Context context, ArrayList<List> data) {

        mContext = context;
        this.data = data;
        infalter = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        weatherFont = Typeface.createFromAsset(context.getAssets(), "fonts/weathericonsfont.ttf");


    }

    @Override
    public int getCount() {
        // Independent of data.size(); positions 0 to 23 all index into data.
        return 24;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        final ViewHolder holder;

        if (view == null) {
            view = infalter.inflate(R.layout.row_hourly_list, null);
            holder = new ViewHolder();
            holder.tvHour = (CustomTextView) view.findViewById(R.id.tv_time);
            holder.tvWeather = (CustomTextView) view.findViewById(R.id.tv_weather);
            holder.tvIcon = (TextView) view.findViewById(R.id.my_weather_icon);
            holder.ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
            holder.tvWeatherType = (CustomTextView) view.findViewById(R.id.tv_weather_type);
            // The icon font is set once per inflated row, and recycled rows keep it.
            holder.tvIcon.setTypeface(weatherFont);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Here dt is already a long of epoch seconds; it is turned into milliseconds when
        // formatted below.
        long dt = data.get(position).getDt();
        String s = String.valueOf(dt);

        Log.e("TAG", "..getView:  >> " +position + "   >> " + data.get(position).getMain().getTemp() +" >> "+TempUnitConverter.convertToCelsius(data.get(position).getMain().getTemp()).intValue());

        String timezoneID = PreferenceHelper.getFromUserDefaults(mContext, "timezooneid");
        // Row 0 stands for the present, so it shows the device's current instant in the stored
        // time zone rather than its own dt.
        if (position == 0) {
            Calendar cal = Calendar.getInstance();
            long now = cal.getTimeInMillis();
            holder.tvHour.setText(Util.getDate(now, "hh:mm aa", timezoneID));
        } else {
            holder.tvHour.setText(Util.getDate(dt * 1000, "hh:mm aa", timezoneID));
        }

        holder.tvWeatherType.setText(Utilitses.capitalize(data.get(position).getWeather().get(0).getMain()));
        // Shows a truncated whole number with its unit, e.g. 21.7 becomes "21 °C".
        if (HomeFragment.isCtype) {
            holder.tvWeather.setText("" + TempUnitConverter.convertToCelsius(data.get(position).getMain().getTemp()).intValue() + " \u00B0C");

        } else {
            holder.tvWeather.setText("" + TempUnitConverter.convertToFahrenheit(data.get(position).getMain().getTemp()).intValue() + " \u00B0F");

        }


        // The background comes from the icon code of the first weather entry, so each hour needs
        // at least one.
        setWeatherBG(mContext,data.get(position).getWeather().get(0).getIcon(),holder.ivIcon);
        return view;
    }
    /**
     * Takes epoch seconds and formats them in GMT. The format must contain a space, with the time
     * after it; the hour itself is read from the date, so "hh" and "HH" give the same result.
     * Minutes are always printed as 00. For example, 13:45 gives "01:00 PM", 12:10 gives
     * "12:00 PM", 00:30 gives "12:00 AM" and 09:30 gives "09:00 AM".
     */
    public static String getDate(long seconds, String format) {
        Calendar tz = Calendar.getInstance();
        TimeZone timeZone = tz.getTimeZone();
        // Date expects milliseconds
        Date date = new Date(seconds * 1000);
        date.setTime(seconds * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        String dateStr = sdf.format(date);
        String time = dateStr.split(" ")[1];

        Log.e("TAG", "getDate: " + dateStr);
        // Reusing the same GMT formatter with pattern "H" yields the hour as 0 to 23, which drives
        // the 12-hour conversion below.
        sdf.applyPattern("H");
        int hours =  Integer.parseInt(sdf.format(date));
        String ampm = "AM";
        if(hours >= 12){
            hours -= 12;
            ampm = "PM";
        }
        if(hours == 0){
            hours = 12;
        }

        String formattedTime = String.format("%02d", hours) +
                ":"+ "00 " +
                ampm;

        System.out.println( formattedTime );
        return formattedTime;
    }

    /**
     * Picks an icon-font string from a weather condition code. Code 800 alone depends on the
     * clock: the current time in milliseconds is compared with sunrise and sunset, so those must
     * be in milliseconds too. Other codes are grouped by integer division by 100; for example, 501
     * gives 5 (rainy) and 804 gives 8 (cloudy). A group with no case, such as 1 or 9, returns an
     * empty string.
     */
    private String setWeatherIcon(int actualId, long sunrise, long sunset){
        int id = actualId / 100;
        String icon = "";
        if(actualId == 800){
            long currentTime = new Date().getTime();
            if(currentTime>=sunrise && currentTime<sunset) {
                icon = mContext.getString(R.string.weather_sunny);
            } else {
                icon = mContext.getString(R.string.weather_clear_night);
            }
        } else {
            switch(id) {
                case 2 : icon = mContext.getString(R.string.weather_thunder);
                    break;
                case 3 : icon = mContext.getString(R.string.weather_drizzle);
                    break;
                case 7 : icon = mContext.getString(R.string.weather_foggy);
                    break;
                case 8 : icon = mContext.getString(R.string.weather_cloudy);
                    break;
                case 6 : icon = mContext.getString(R.string.weather_snowy);
                    break;
                case 5 : icon = mContext.getString(R.string.weather_rainy);
                    break;
            }
        }
        Log.e("TAG", "setWeatherIcon: "+icon );
        return icon;
    }
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setWeatherBG(Context context, String id, ImageView back_image) {


        int drawableResourceId = context.getResources().getIdentifier("bg_" + id, "drawable", context.getPackageName());
        if (drawableResourceId == 0) {
            back_image.setBackgroundResource(R.drawable.bg_01d);
        } else {
            back_image.setBackground(context.getResources().getDrawable(drawableResourceId));
        }

    }
    /**
     * Views looked up once per inflated row and reused through the view tag.
     */
    static class ViewHolder {
        CustomTextView tvHour;
        CustomTextView tvWeather;
        CustomTextView tvWeatherType;
        TextView tvIcon;
        ImageView ivIcon;
    }
}
