/*
 * Connects InstaPostPreviewActivity's @BindView fields to their views. The constructor looks up
 * each id in the source view and assigns the result to the matching field, and unbind sets those
 * fields back to null.
 */
package com.dalbetix.the1app.view.insta.model;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbetix.the1app.R;

public class InstaPostPreviewActivity_ViewBinding implements Unbinder {
    private InstaPostPreviewActivity target;

    /**
     * Each lookup fails with an exception that names the field if the id is missing or the view
     * has another type, so a layout change shows up at bind time.
     */
    public InstaPostPreviewActivity_ViewBinding(InstaPostPreviewActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vpg, "field 'mViewPager'", ViewPager.class);
        target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_button, "field 'saveBtn'", Button.class);
        target.viewBtn = Utils.findRequiredViewAsType(source, R.id.view_button, "field 'viewBtn'", Button.class);
        target.ivHelp = Utils.findRequiredViewAsType(source, R.id.ivHelp, "field 'ivHelp'", ImageView.class);
        target.pri_back = Utils.findRequiredViewAsType(source, R.id.pri_back, "field 'pri_back'", ImageView.class);
        target.tvCaption = Utils.findRequiredViewAsType(source, R.id.caption_text_view, "field 'tvCaption'", TextView.class);
        target.tvRepost = Utils.findRequiredViewAsType(source, R.id.repost, "field 'tvRepost'", Button.class);
        target.layoutIndicator = Utils.findRequiredViewAsType(source, R.id.viewPagerCountDots, "field 'layoutIndicator'", LinearLayout.class);
        target.copyCaptionSwitch = Utils.findRequiredViewAsType(source, R.id.copy_caption_switch, "field 'copyCaptionSwitch'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
        InstaPostPreviewActivity target = this.target;
        // A second unbind throws because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.mViewPager = null;
        target.saveBtn = null;
        target.viewBtn = null;
        target.ivHelp = null;
        target.pri_back = null;
        target.tvCaption = null;
        target.tvRepost = null;
        target.layoutIndicator = null;
        target.copyCaptionSwitch = null;
    }
}
