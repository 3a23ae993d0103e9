// Stand-in for Google's AdMob SDK (an ad service, not rebuilt here): a banner view that layouts
// can hold; a request is logged and no ad is fetched, so the screen around it keeps working.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The request is ignored, so AdMob's check that ad size and unit id are set is skipped.
     */
    public void loadAd(AdRequest request) {
        Log.i("AdView", "banner request (stand-in, no ad server)");
    }
}
