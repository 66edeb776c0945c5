/*
 * Fills list rows with one day's forecast each: weekday and date, main weather label, high/low
 * temperature and a weather icon. getView inflates a row layout only when the list passes no
 * recycled view. It caches that row's text views in a ViewHolder stored as the view tag, then
 * rebinds every field from the model at that position. Dates use the time zone id kept in
 * preferences under "timezooneid". The temperature unit follows the static HomeFragment.isCtype
 * flag, read at each bind.
 */
package com.brivatia.weatherraderforcast.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivatia.weatherraderforcast.R;
import com.brivatia.weatherraderforcast.Utils.TempUnitConverter;
import com.brivatia.weatherraderforcast.Utils.Util;
import com.brivatia.weatherraderforcast.extra.PreferenceHelper;
import com.brivatia.weatherraderforcast.extra.Utilitses;
import com.brivatia.weatherraderforcast.models.DailyWeatherModels;
import com.brivatia.weatherraderforcast.ui.fragments.HomeFragment;
import com.brivatia.weatherraderforcast.wegets.CustomTextView;

import java.util.ArrayList;

public class DailyWeatherAdapter extends BaseAdapter {
      Context mContext;
    private LayoutInflater infalter;
    /**
     * The constructor replaces this list with the caller's own list object, so changes the caller
     * makes to it appear after notifyDataSetChanged.
     */
    ArrayList<DailyWeatherModels.List> data = new ArrayList<>();
    Typeface weatherFont;
    public DailyWeatherAdapter(Context context, ArrayList<DailyWeatherModels.List> data) {
        mContext = context;
        this.data = data;
        infalter = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Loaded once per adapter and applied to each newly inflated icon view, so recycled rows
        // keep the font without reading the asset again.
        weatherFont = Typeface.createFromAsset(context.getAssets(), "fonts/weathericonsfont.ttf");
    }

    @Override
    public int getCount() {
        return data.size();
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
            view = infalter.inflate(R.layout.row_daily_weather_list, null);
            holder = new ViewHolder();

            holder.tvDay = (CustomTextView) view.findViewById(R.id.tv_day);
            holder.tvWeatherType = (CustomTextView) view.findViewById(R.id.tv_weather_type);
            holder.tvWeatherMax = (CustomTextView) view.findViewById(R.id.tv_weather_max);
            holder.tvIcon = (TextView) view.findViewById(R.id.my_weather_icon);
            holder.tvIcon.setTypeface(weatherFont);

            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The model holds dt as a string of epoch seconds; multiplying by 1000 gives the
        // milliseconds Util.getDate takes, e.g. "86400" becomes 86400000.
        long dt = Long.parseLong(data.get(position).getDt());
        String s = Util.getDate(dt * 1000, "EEEE (MM/dd)", PreferenceHelper.getFromUserDefaults(mContext, "timezooneid"));
        holder.tvDay.setText(s + "");

        // Only the first weather entry is shown, so each day must carry at least one.
        String s1 = data.get(position).getWeather().get(0).getMain();
        holder.tvWeatherType.setText(Utilitses.capitalize(s1));

        // intValue truncates toward zero, so 21.7 prints as 21 and -3.6 as -3; the text reads
        // max°/min°.
        if (HomeFragment.isCtype) {
            holder.tvWeatherMax.setText(
                    "" + TempUnitConverter.convertToCelsius(data.get(position).getTemp().getMax()).intValue() + "\u00B0" + "/" +
                            TempUnitConverter.convertToCelsius(data.get(position).getTemp().getMin()).intValue() + "\u00B0");
        } else {
            holder.tvWeatherMax.setText(
                    "" + TempUnitConverter.convertToFahrenheit(data.get(position).getTemp().getMax()).intValue() + "\u00B0" + "/" +
                            TempUnitConverter.convertToFahrenheit(data.get(position).getTemp().getMin()).intValue() + "\u00B0");
        }
        Utilitses.setWeatherTypeFace(holder.tvIcon,data.get(position).getWeather().get(0).getIcon());


        return view;
    }

    /**
     * Holds the row's looked-up views so findViewById runs only when a row is first inflated.
     */
    static class ViewHolder {
        CustomTextView tvDay;
        CustomTextView tvWeatherType;
        CustomTextView tvWeatherMax;
        TextView tvIcon;
    }
}
