/*
 * Binds a list of names to RecyclerView rows. The name at each index is paired with the drawable
 * at the same index in a fixed array. Row taps are reported through an optional ItemClickListener
 * that can be set at any time.
 */
package com.brivatia.weatherraderforcast.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brivatia.weatherraderforcast.R;
import com.brivatia.weatherraderforcast.wegets.CustomTextView;

import java.util.List;

public class HoroscopeAdapter extends RecyclerView.Adapter<HoroscopeAdapter.ViewHolder> {

    private List<String> cities;
    private Context mContext;
    private ItemClickListener clickListener;

    /**
     * Twelve drawables matched by index to the names list, so that list must hold no more than
     * twelve entries, in the same order.
     */
    int[] myImageList = new int[]{R.drawable.ich_aries, R.drawable.ich_taurus,
            R.drawable.ich_gemini, R.drawable.ich_cancer,
            R.drawable.ich_leo,R.drawable.ich_virgo,
            R.drawable.ich_libra,R.drawable.ich_scorpio,
            R.drawable.ich_sagittarius,R.drawable.ich_capricorn,
            R.drawable.ich_aquarius,R.drawable.ich_pisces};

    public HoroscopeAdapter(Context mContext, List<String> cities) {
        this.cities = cities;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while RecyclerView attaches it itself.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_horoscope, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.tv_name.setText(cities.get(i));
        viewHolder.img_horoscope.setImageResource(myImageList[i]);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return (null != cities ? cities.size() : 0);
    }

    /**
     * Non-static so onClick reads the adapter's current clickListener; a listener set after rows
     * exist still receives their taps.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CustomTextView tv_name;
        public ImageView img_horoscope;

        public ViewHolder(View view) {
            super(view);
            tv_name = (CustomTextView) view.findViewById(R.id.tv_name);
            img_horoscope = (ImageView) view.findViewById(R.id.img_horoscope);
            view.setTag(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an update is
                // pending, and it is passed on unchanged.
                clickListener.onClick(view, getAdapterPosition());
            }
        }
    }

    public void setClickListener(ItemClickListener clickListener){
        this.clickListener = clickListener;
    }
}
