/*
 * Fills ChatFragment's recycler, empty-state layout and refresh layout from the inflated view by
 * id. findRequiredViewAsType throws if an id is missing or has the wrong view type.
 * ButterKnife.bind in onViewCreated creates this, and unbind in onDestroyView nulls the fields
 * again.
 */
package com.dalbetix.the1app.whatsdelete.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbetix.the1app.R;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  public ChatFragment_ViewBinding(ChatFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.noChatLayout = Utils.findRequiredViewAsType(source, R.id.parentEmpty, "field 'noChatLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChatFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.noChatLayout = null;
    target.refreshLayout = null;
  }
}
