/*
 * Fills a conversation row holder's root layout, text field and time field by id. It sends clicks
 * on rl_parent through a debouncing listener to onChatCopied, along with the clicked view.
 * ConversationAdapter.ViewHolder's ButterKnife.bind call creates it. Unbind clears the fields and
 * the click listener, and a second unbind throws IllegalStateException.
 */
package com.dalbetix.the1app.whatsdelete.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbetix.the1app.R;

public class ConversationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConversationAdapter.ViewHolder target;

  private View parentView;

  public ConversationAdapter$ViewHolder_ViewBinding(final ConversationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.tv_conversation = Utils.findRequiredViewAsType(source, R.id.tv_conversation, "field 'tv_conversation'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_parent, "method 'onChatCopied'");
    parentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked rl_parent view; onChatCopied uses it for its context.
        target.onChatCopied(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConversationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.tv_conversation = null;
    target.tv_time = null;

    // The listener captures the holder, so it is detached before the view reference is dropped.
    parentView.setOnClickListener(null);
    parentView = null;
  }
}
