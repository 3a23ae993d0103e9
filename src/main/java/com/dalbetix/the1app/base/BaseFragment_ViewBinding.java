/*
 * Binds and clears BaseFragment's progressBar. The constructor looks it up by id in the source
 * view, and unbind nulls it once.
 */
package com.dalbetix.the1app.base;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.dalbetix.the1app.R;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    target.progressBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BaseFragment target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
