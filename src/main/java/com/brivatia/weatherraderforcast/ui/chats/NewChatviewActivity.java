/*
 * Hosts one chart fragment, chosen by the int extra "pos", under a toolbar with a back arrow, and
 * loads a banner ad below it.
 */
package com.brivatia.weatherraderforcast.ui.chats;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.brivatia.weatherraderforcast.Advertize.LoadAds;
import com.brivatia.weatherraderforcast.R;
import com.brivatia.weatherraderforcast.ui.BaseActivity;
import com.brivatia.weatherraderforcast.wegets.CustomTextView;
import com.google.android.gms.ads.AdView;

public class NewChatviewActivity extends BaseActivity {

    int pos = 0;
    Context mContext;
    private Toolbar toolbar;
    CustomTextView tvTital;
    /**
     * Must run before the switch in onCreate, because it looks up tvTital, which the switch then
     * retitles. The title set here stays for unmatched pos values.
     */
    private void setToolbarData() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvTital = (CustomTextView) toolbar.findViewById(R.id.tv_tital);
        tvTital.setText(getResources().getString(R.string.tital_search_location));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_view);
        setToolbarData();
        mContext = this;
        // A missing extra reads as 0. The cases map 0 to LineChartFrag, 1 to Next16DaysCurrent and
        // 2 to MultiBarChat, each with its own title.
        pos = getIntent().getIntExtra("pos", 0);
        Fragment fragment = null;
        switch (pos) {
            case 0:
                tvTital.setText(getResources().getString(R.string.tital_map1));
                fragment = LineChartFrag.newInstance();
                break;
            case 1:
                tvTital.setText(getResources().getString(R.string.tital_map2));
                fragment = Next16DaysCurrent.newInstance();
                break;
            case 2:
                tvTital.setText(getResources().getString(R.string.tital_map3));
                fragment = MultiBarChat.newInstance();
                break;

            default:
                break;
        }

        // Any other pos leaves fragment null, so only the toolbar and ad are shown.
        if (fragment != null)
            getSupportFragmentManager().beginTransaction().add(R.id.content_frame1, fragment).commit();


        new LoadAds(getApplicationContext()).LoadBanner((AdView)findViewById(R.id.adView));

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this activity. super is still called afterwards for
            // every item.
            case android.R.id.home: // home or up button
                finish();
                break;
            default:
        }
        return super.onOptionsItemSelected(item);
    }


}
