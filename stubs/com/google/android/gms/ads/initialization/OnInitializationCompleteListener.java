// Stand-in for Google's AdMob SDK (an ad service, not rebuilt here): the initialization callback.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
