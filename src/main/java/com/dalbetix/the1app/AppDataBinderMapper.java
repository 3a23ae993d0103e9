/*
 * Maps layout ids and view tags to binding classes for the one layout handled here,
 * activity_insta_profile. A view whose layout id is in LAYOUT_IDS must carry the tag
 * layout/activity_insta_profile_0, or the lookup throws. Layouts that are not mapped return null,
 * and the base adapters mapper is listed as a dependency.
 */
package com.dalbetix.the1app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.dalbetix.the1app.databinding.ActivityInstaProfileBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class AppDataBinderMapper extends androidx.databinding.DataBinderMapper {

  /**
   * Local key for the layout. It must be above zero, because SparseIntArray.get returns 0 for ids
   * it does not hold.
   */
  private static final int LAYOUT_ACTIVITYINSTAPROFILE = 1;

  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(1);

  static {
    LAYOUT_IDS.put(R.layout.activity_insta_profile, LAYOUT_ACTIVITYINSTAPROFILE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // Zero means the layout is not mapped here, so the method falls through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYINSTAPROFILE: {
          // A mapped layout with any other tag throws IllegalArgumentException instead of
          // returning null.
          if ("layout/activity_insta_profile_0".equals(tag)) {
            return new ActivityInstaProfileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_insta_profile is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup. For the mapped layout, only a missing
    // tag on the first view throws, and every path ends in null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/activity_insta_profile_0".equals(tag) ? R.layout.activity_insta_profile : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The ids the binding notifies: 1 privateAccount, 2 user.
    return localId == 1 ? "privateAccount" : localId == 2 ? "user" : localId == 0 ? "_all" : null;
  }
}
