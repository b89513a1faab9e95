/*
 * Binds the hx_wt_neeq_page_home_query layout, whose root view is itself the single
 * HXUIMenuListView the binding exposes. bind therefore does no child lookups.
 */
package com.evtanix.component.wt.neeq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.component.base.view.HXUIMenuListView;
import com.evtanix.plat.android.R;

public final class HxWtNeeqPageHomeQueryBinding implements ViewBinding {
  @NonNull
  private final HXUIMenuListView rootView;

  @NonNull
  public final HXUIMenuListView menuList;

  private HxWtNeeqPageHomeQueryBinding(@NonNull HXUIMenuListView rootView,
      @NonNull HXUIMenuListView menuList) {
    this.rootView = rootView;
    this.menuList = menuList;
  }

  @Override
  @NonNull
  public HXUIMenuListView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtNeeqPageHomeQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtNeeqPageHomeQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_neeq_page_home_query, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtNeeqPageHomeQueryBinding bind(@NonNull View rootView) {
    // This explicit guard gives a NullPointerException with the message rootView when null is
    // passed despite the annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // menuList and the root are the same object. The cast throws ClassCastException if the
    // layout's root is any other view type.
    HXUIMenuListView menuList = (HXUIMenuListView) rootView;

    return new HxWtNeeqPageHomeQueryBinding((HXUIMenuListView) rootView, menuList);
  }
}
