/*
 * Wraps a layout whose top view is a HXUIFrameLayout and exposes that same view both as the root
 * and as headerLayout; the inflate overloads end in bind, which looks up no children.
 */
package com.evtanix.selfstock.multistock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.plat.android.R;

public final class HxHangqingLayoutItemMultiStockHeaderBinding implements ViewBinding {
  @NonNull
  private final HXUIFrameLayout rootView;

  @NonNull
  public final HXUIFrameLayout headerLayout;

  private HxHangqingLayoutItemMultiStockHeaderBinding(@NonNull HXUIFrameLayout rootView,
      @NonNull HXUIFrameLayout headerLayout) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
  }

  @Override
  @NonNull
  public HXUIFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingLayoutItemMultiStockHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingLayoutItemMultiStockHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_hangqing_layout_item_multi_stock_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingLayoutItemMultiStockHeaderBinding bind(@NonNull View rootView) {
    // With no child lookups, the only failures are a null root, reported as rootView, or a root of
    // another type throwing ClassCastException on the next cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // headerLayout and the root are the same object, so changes through either field act on one
    // view.
    HXUIFrameLayout headerLayout = (HXUIFrameLayout) rootView;

    return new HxHangqingLayoutItemMultiStockHeaderBinding((HXUIFrameLayout) rootView, headerLayout
        );
  }
}
