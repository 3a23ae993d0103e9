/*
 * Fills a ChatRoomHolder's view fields from its inflated row and clears them again. The
 * constructor looks up each field by id in source, and after unbind nulls them this binding cannot
 * be used again.
 */
package com.dalbetix.the1app.whatsdelete;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.dalbetix.the1app.R;

public class ChatRoomAdapter$ChatRoomHolder_ViewBinding implements Unbinder {
  private ChatRoomAdapter.ChatRoomHolder target;

  public ChatRoomAdapter$ChatRoomHolder_ViewBinding(ChatRoomAdapter.ChatRoomHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // and the quoted text names the field in that error.
    target.ads_layout = Utils.findRequiredViewAsType(source, R.id.adView, "field 'ads_layout'", AdView.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.ivUserIcon, "field 'ivUserIcon'", ImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.parent, "field 'rootView'", RelativeLayout.class);
    target.tvLastMessage = Utils.findRequiredViewAsType(source, R.id.tvLastMessage, "field 'tvLastMessage'", TextView.class);
    target.tvMessageTime = Utils.findRequiredViewAsType(source, R.id.tvMessageTime, "field 'tvMessageTime'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatRoomAdapter.ChatRoomHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a second unbind call hits the check
    // above and throws.
    this.target = null;

    target.ads_layout = null;
    target.ivUserIcon = null;
    target.rl = null;
    target.rootView = null;
    target.tvLastMessage = null;
    target.tvMessageTime = null;
    target.tvUserName = null;
  }
}
