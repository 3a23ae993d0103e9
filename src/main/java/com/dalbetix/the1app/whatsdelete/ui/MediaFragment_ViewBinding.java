/*
 * Fills MediaFragment's four view fields from the inflated layout when ButterKnife.bind constructs
 * this object, and clears them on unbind. findRequiredViewAsType fails if an id is missing or has
 * another type, naming the field in the message.
 */
package com.dalbetix.the1app.whatsdelete.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbetix.the1app.R;

public class MediaFragment_ViewBinding implements Unbinder {
    private MediaFragment target;

    public MediaFragment_ViewBinding(MediaFragment mediaFragment, View view) {
        this.target = mediaFragment;
        mediaFragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        mediaFragment.parentEmpty = Utils.findRequiredViewAsType(view, R.id.parentEmpty, "field 'parentEmpty'", LinearLayout.class);
        mediaFragment.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        mediaFragment.spinner = Utils.findRequiredViewAsType(view, R.id.spinner, "field 'spinner'", Spinner.class);
    }

    @Override
    public void unbind() {
        // One unbind per binding: the target is nulled first, so a second call finds null and
        // throws IllegalStateException.
        MediaFragment mediaFragment = this.target;
        if (mediaFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        mediaFragment.mRecyclerView = null;
        mediaFragment.parentEmpty = null;
        mediaFragment.refreshLayout = null;
        mediaFragment.spinner = null;
    }
}
