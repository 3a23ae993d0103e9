/*
 * Binds the activity's tab strip, pager and floating button from the given root view, and loads
 * the tab titles array from resources. unbind clears the three view references once and rejects
 * any second call.
 */
package com.dalbetix.the1app.whatsdelete.ui;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.dalbetix.the1app.R;

public class WhatsDeletedActivity_ViewBinding implements Unbinder {
  private WhatsDeletedActivity target;

  public WhatsDeletedActivity_ViewBinding(WhatsDeletedActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or has the wrong type, and names the field
    // in the message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.whatsAppBtn = Utils.findRequiredViewAsType(source, R.id.whatsAppBtn, "field 'whatsAppBtn'", FloatingActionButton.class);
    Context context = source.getContext();
    target.mFragmentTitles = context.getResources().getStringArray(R.array.tabTitles);
  }

  @Override
  public void unbind() {
    WhatsDeletedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The titles array is left in place; only the view references are cleared.
    target.tabLayout = null;
    target.viewPager = null;
    target.whatsAppBtn = null;
  }
}
