/*
 * Connects DownloadedStatusFragment's four view fields to views found by id under the given root
 * view, and clears them again in unbind. The constructor fills the fields at once. unbind nulls
 * both the target reference and the fields, so it may run only once.
 */
package com.dalbetix.the1app.view.whatsapp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbetix.the1app.R;

public class DownloadedStatusFragment_ViewBinding implements Unbinder {
  private DownloadedStatusFragment target;

  public DownloadedStatusFragment_ViewBinding(DownloadedStatusFragment target, View source) {
    this.target = target;

    target.mStatusRecyclerView = Utils.findRequiredViewAsType(source, R.id.scrollView_top, "field 'mStatusRecyclerView'", RecyclerView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLL, "field 'statusLayout'", LinearLayout.class);
    target.howToTv = Utils.findRequiredViewAsType(source, R.id.howToTv, "field 'howToTv'", TextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DownloadedStatusFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusRecyclerView = null;
    target.statusLayout = null;
    target.howToTv = null;
    target.progress_bar = null;
  }
}
