package com.brivatia.weatherraderforcast.Advertize;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

/**
 * Puts ads into the screens' ad slots through the ad view.
 */
public class LoadAds {
    private Context context;

    public LoadAds(Context context) {
        this.context = context;
    }

    public void LoadBanner(AdView adView) {
        adView.loadAd();
    }

    public void LoadSmallNativeAd(FrameLayout frame) {
        loadNative(frame, 60);
    }

    public void LoadMediumNativeAd(FrameLayout frame) {
        loadNative(frame, 120);
    }

    public void LoadLargeNativeAd(FrameLayout frame) {
        loadNative(frame, 200);
    }

    private void loadNative(FrameLayout frame, int heightDp) {
        AdView adView = new AdView(context);
        frame.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                (int) (heightDp * context.getResources().getDisplayMetrics().density)));
        adView.loadAd();
    }
}
