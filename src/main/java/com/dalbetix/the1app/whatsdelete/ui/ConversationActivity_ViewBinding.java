/*
 * Connects ConversationActivity's list and refresh fields to their views when constructed. The
 * reply view is kept in a field only so that unbind can detach its listener. Unbind nulls the
 * activity's view fields, and a second call throws IllegalStateException.
 */
package com.dalbetix.the1app.whatsdelete.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalbetix.the1app.R;

/**
 * Binds the recycler, the refresh layout and the reply button. Reply clicks pass through a
 * debouncing listener to onReplyClick.
 */
public class ConversationActivity_ViewBinding implements Unbinder {
  private ConversationActivity target;

  private View replyButton;

  public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
    this.target = target;

    View view;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.reply_btn, "method 'onReplyClick'");
    replyButton = view;
    // The debouncing listener ignores a click that follows the previous one too quickly, so a fast
    // double tap calls onReplyClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReplyClick();
      }
    });
  }

  @Override
  public void unbind() {
    ConversationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;

    // Removing the listener drops the activity reference the anonymous listener holds.
    replyButton.setOnClickListener(null);
    replyButton = null;
  }
}
