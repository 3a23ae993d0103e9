/*
 * Binds and releases the WebView field of an InstaLoginActivity. The constructor finds
 * R.id.webview in the given source view and assigns it. unbind drops both that field and the held
 * activity.
 */
package com.dalbetix.the1app.view.insta;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalbetix.the1app.R;

public class InstaLoginActivity_ViewBinding implements Unbinder {
  private InstaLoginActivity target;

  public InstaLoginActivity_ViewBinding(InstaLoginActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    InstaLoginActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
