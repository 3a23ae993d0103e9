// Stand-in for Google's AdMob SDK (an ad service, not rebuilt here): one banner request.
package com.google.android.gms.ads;

/**
 * Carries no settings, unlike AdMob's request, which holds targeting options.
 */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
