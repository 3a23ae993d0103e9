/*
 * Binds the fragment's four view fields to views found by id in the inflated layout and clears
 * them again on unbind. The base class binding runs first on bind and last on unbind.
 */
package com.dalbetix.the1app.home_screen;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.dalbetix.the1app.R;
import com.dalbetix.the1app.base.BaseFragment_ViewBinding;

public class WhatsAppStatusFragment_ViewBinding extends BaseFragment_ViewBinding {
  private WhatsAppStatusFragment target;

  public WhatsAppStatusFragment_ViewBinding(WhatsAppStatusFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, and names the field
    // in the message with the given text.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainRL, "field 'mainLayout'", RelativeLayout.class);
    target.mStatusRecyclerView = Utils.findRequiredViewAsType(source, R.id.scrollView_top, "field 'mStatusRecyclerView'", RecyclerView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLL, "field 'statusLayout'", LinearLayout.class);
    target.howToTv = Utils.findRequiredViewAsType(source, R.id.howToTv, "field 'howToTv'", TextView.class);
  }

  @Override
  public void unbind() {
    WhatsAppStatusFragment target = this.target;
    // A second unbind fails here because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.mStatusRecyclerView = null;
    target.statusLayout = null;
    target.howToTv = null;

    super.unbind();
  }
}
