/*
 * Connects WhatsAppStatusActivity's four view fields to views found by id under the given root
 * view, and loads the tab titles from the statusTabTitles string array resource. unbind nulls the
 * target reference and the four views but leaves mFragmentTitles set. A second unbind throws
 * IllegalStateException.
 */
package com.dalbetix.the1app.view.whatsapp;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.dalbetix.the1app.R;

public class WhatsAppStatusActivity_ViewBinding implements Unbinder {
  private WhatsAppStatusActivity target;

  public WhatsAppStatusActivity_ViewBinding(WhatsAppStatusActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.whatsAppBtn = Utils.findRequiredViewAsType(source, R.id.whatsAppBtn, "field 'whatsAppBtn'", FloatingActionButton.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The titles come from the root view's context resources, so they are ready before setUpPager
    // reads them in onCreate.
    target.mFragmentTitles = source.getContext().getResources().getStringArray(R.array.statusTabTitles);
  }

  @Override
  public void unbind() {
    WhatsAppStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.whatsAppBtn = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
