// Stand-in for Google's AdMob SDK (an ad service, not rebuilt here): keeps the app's ad calls
// running without an ad server.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static RequestConfiguration requestConfiguration;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Log.i("MobileAds", "initialize (stand-in, no ad server)");
        // Calls back at once inside initialize; AdMob calls back later.
        listener.onInitializationComplete(new com.google.android.gms.ads.initialization.InitializationStatus());
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
