/*
 * Loads banner ads into AdViews with a default request. Both methods catch and print any
 * exception, so a failed load never reaches the caller. The Context parameter is not read by
 * either method.
 */
package com.dalbetix.the1app.utils;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dalbetix.the1app.R;

public class AdUtils {
    /**
     * Looks up R.id.adView inside the given view. If no such child exists, the null AdView throws,
     * and that is caught below.
     */
    public static void loadAdFromView(Context context, View view) {
        try {
            AdView mAdView = view.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void loadAd(Context context, AdView mAdView) {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
