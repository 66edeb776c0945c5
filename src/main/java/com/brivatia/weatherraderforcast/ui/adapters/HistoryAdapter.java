/*
 * Lists saved city names, each row with a delete icon. A tap on that icon reads the full history
 * list back from preferences. It removes the same index from both that list and the adapter's own
 * list, writes the shortened list back and refreshes the rows. The two lists are matched only by
 * index, so the stored order must equal the order of the list given to the constructor.
 */
package com.brivatia.weatherraderforcast.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brivatia.weatherraderforcast.R;
import com.brivatia.weatherraderforcast.extra.PreferenceHelper;
import com.brivatia.weatherraderforcast.extra.Utilitses;
import com.brivatia.weatherraderforcast.models.HistoryData;
import com.brivatia.weatherraderforcast.wegets.CustomTextView;

import java.util.ArrayList;

public class HistoryAdapter extends BaseAdapter {
      Context mContext;
    private LayoutInflater infalter;
    ArrayList<HistoryData> data = new ArrayList<>();
    Typeface weatherFont;
    public HistoryAdapter(Context context, ArrayList<HistoryData> data) {
        mContext = context;
        this.data = data;
        infalter = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
            view = infalter.inflate(R.layout.row_history_city, null);
            holder = new ViewHolder();

            holder.tvCity = (CustomTextView) view.findViewById(R.id.tv_city_name);
            holder.ivIcon = (ImageView) view.findViewById(R.id.iv_delate);

            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.tvCity.setText(Utilitses.capitalize(data.get(position).cityName));
        // A new listener is set on every bind, so a recycled row's icon acts on the position it
        // now shows; the captured position stays current because notifyDataSetChanged rebinds the
        // rows after each removal.
        holder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG", "onClick: ");
                ArrayList<HistoryData> json = new ArrayList<>();
                // Fetched fresh on each click rather than cached, so the removal applies to
                // whatever was last saved.
                json = GetHistoryData();
                Log.e("TAG", "onClick: "+json.size() + " >> "+ position);
                // Both removals shift later items down by one; deleting index 1 of [A, B, C]
                // leaves [A, C] in memory and in what is saved.
                json.remove(position);
                data.remove(position);
                saveHistoryData(json);
                notifyDataSetChanged();
            }
        });



        return view;
    }

    /**
     * Hands the whole list to PreferenceHelper.SaveDailyApp, replacing what was stored before.
     */
    private void saveHistoryData(ArrayList<HistoryData> data){
        PreferenceHelper.SaveDailyApp(mContext, data);
    }

    /**
     * Returns an empty list when the "history_data" preference holds an empty string; otherwise
     * the text is parsed by PreferenceHelper.GetDailayApp.
     */
    private ArrayList<HistoryData> GetHistoryData() {
        ArrayList<HistoryData> data = new ArrayList<>();
        String json = PreferenceHelper.getFromUserDefaults(mContext, "history_data");
        if (!json.equals("") && !json.isEmpty()) {
            data = PreferenceHelper.GetDailayApp(json);
        }
        return data;
    }
    static class ViewHolder {
        CustomTextView tvCity;
        ImageView ivIcon;
    }
}
