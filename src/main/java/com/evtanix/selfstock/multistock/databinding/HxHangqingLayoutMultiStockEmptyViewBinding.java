/*
 * Wraps the hx_hangqing_layout_multi_stock_empty_view layout, whose root is itself the empty view,
 * so binding needs no child lookups.
 */
package com.evtanix.selfstock.multistock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxHangqingLayoutMultiStockEmptyViewBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * Refers to the same object as rootView; both come from the same cast in bind.
   */
  @NonNull
  public final HXUILinearLayout emptyView;

  private HxHangqingLayoutMultiStockEmptyViewBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUILinearLayout emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingLayoutMultiStockEmptyViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingLayoutMultiStockEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_hangqing_layout_multi_stock_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingLayoutMultiStockEmptyViewBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would pass the casts below
    // and yield a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an HXUILinearLayout, for example when a view
    // from a different layout is passed.
    HXUILinearLayout emptyView = (HXUILinearLayout) rootView;

    return new HxHangqingLayoutMultiStockEmptyViewBinding((HXUILinearLayout) rootView, emptyView);
  }
}
