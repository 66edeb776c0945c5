/*
 * Stand-in for the maker's wallpaper library: a plain activity listing the wallpapers the app
 * ships (its home backgrounds).
 */
package com.android.support.exitpage.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.brivatia.weatherraderforcast.R;

public class WallpaperListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        int height = (int) (200 * getResources().getDisplayMetrics().density);
        for (int wallpaper : new int[]{R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.d}) {
            ImageView image = new ImageView(this);
            image.setImageResource(wallpaper);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            list.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}
