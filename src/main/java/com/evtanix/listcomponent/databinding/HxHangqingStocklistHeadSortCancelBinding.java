/*
 * Binds the hx_hangqing_stocklist_head_sort_cancel layout, whose root is itself an HXUITextView,
 * so the binding holds only that root and does no child lookups.
 */
package com.evtanix.listcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingStocklistHeadSortCancelBinding implements ViewBinding {
  @NonNull
  private final HXUITextView rootView;

  private HxHangqingStocklistHeadSortCancelBinding(@NonNull HXUITextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUITextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingStocklistHeadSortCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingStocklistHeadSortCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_hangqing_stocklist_head_sort_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingStocklistHeadSortCancelBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so without this check a null root would give a binding
    // whose getRoot returns null; instead it throws with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    return new HxHangqingStocklistHeadSortCancelBinding((HXUITextView) rootView);
  }
}
