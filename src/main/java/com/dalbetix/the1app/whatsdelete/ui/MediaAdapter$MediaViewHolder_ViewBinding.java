/*
 * Binds a media list row's views into a MediaViewHolder. Ten views are looked up by id and
 * assigned to the holder's fields, and three of them, the media image, the document marker and the
 * voice marker, also get debounced click listeners that call onMediaClick, onDocClick and
 * onVoiceClick. Those three views are remembered here so unbind can remove their listeners. unbind
 * works only once; after it clears the holder reference, the fields and the listeners, a repeat
 * call throws.
 */
package com.dalbetix.the1app.whatsdelete.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.dalbetix.the1app.R;

public class MediaAdapter$MediaViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private MediaAdapter.MediaViewHolder holder;

    private View mediaClickView;
    private View docView;
    private View voiceView;

    public MediaAdapter$MediaViewHolder_ViewBinding(MediaAdapter.MediaViewHolder target, View source) {
        this.holder = target;

        // Each lookup throws with the quoted field name when the row layout lacks the id;
        // findRequiredViewAsType also casts to the given class.
        target.nativeAd = Utils.findRequiredViewAsType(source, R.id.adView, "field 'nativeAd'", AdView.class);
        target.ads_layout = Utils.findRequiredViewAsType(source, R.id.ads_layout, "field 'ads_layout'", LinearLayout.class);
        target.layoutSelected = Utils.findRequiredViewAsType(source, R.id.layout_Selected, "field 'layoutSelected'", RelativeLayout.class);
        target.mediaName = Utils.findRequiredViewAsType(source, R.id.tv_MediaName, "field 'mediaName'", com.github.curioustechizen.ago.RelativeTimeTextView.class);
        // A view that is both a field and a click target is fetched once as a plain View, then
        // cast for the field and reused for the listener.
        View view = Utils.findRequiredView(source, R.id.ivMedia, "field 'mediaView' and method 'onMediaClick'");
        target.mediaView = Utils.castView(view, R.id.ivMedia, "field 'mediaView'", ImageView.class);
        mediaClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onMediaClick(v);
            }
        });
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.mParent, "field 'rootView'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_watermark_doc, "field 'waterMarkDoc' and method 'onDocClick'");
        target.waterMarkDoc = Utils.castView(view, R.id.ll_watermark_doc, "field 'waterMarkDoc'", LinearLayout.class);
        docView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onDocClick(v);
            }
        });
        // The video marker is only shown or hidden by the adapter and gets no click handler.
        target.waterMarkVideo = Utils.findRequiredViewAsType(source, R.id.ll_watermark_video, "field 'waterMarkVideo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_watermark_voice, "field 'watermarkVoice' and method 'onVoiceClick'");
        target.watermarkVoice = Utils.castView(view, R.id.ll_watermark_voice, "field 'watermarkVoice'", LinearLayout.class);
        voiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onVoiceClick(v);
            }
        });
    }

    public void unbind() {
        MediaAdapter.MediaViewHolder target = this.holder;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        // Every bound field is cleared, including those that have no listener.
        target.nativeAd = null;
        target.ads_layout = null;
        target.layoutSelected = null;
        target.mediaName = null;
        target.mediaView = null;
        target.rl = null;
        target.rootView = null;
        target.waterMarkDoc = null;
        target.waterMarkVideo = null;
        target.watermarkVoice = null;

        // Detaching the listeners releases the holder captured in each one.
        mediaClickView.setOnClickListener(null);
        mediaClickView = null;
        docView.setOnClickListener(null);
        docView = null;
        voiceView.setOnClickListener(null);
        voiceView = null;
    }
}
