/*
 * Wraps a multi-stock item layout whose root view is itself a SurfaceViewContainer, and exposes
 * that one view both as the root and as fenshicontainer. The inflate overloads build the view and
 * hand it to bind, which does no child lookup.
 */
package com.evtanix.selfstock.multistock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.curve.view.SurfaceViewContainer;
import com.evtanix.plat.android.R;

public final class HxHangqingLayoutItemMultiStockBinding implements ViewBinding {
  @NonNull
  private final SurfaceViewContainer rootView;

  @NonNull
  public final SurfaceViewContainer fenshicontainer;

  private HxHangqingLayoutItemMultiStockBinding(@NonNull SurfaceViewContainer rootView,
      @NonNull SurfaceViewContainer fenshicontainer) {
    this.rootView = rootView;
    this.fenshicontainer = fenshicontainer;
  }

  @Override
  @NonNull
  public SurfaceViewContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingLayoutItemMultiStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingLayoutItemMultiStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.hx_hangqing_layout_item_multi_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingLayoutItemMultiStockBinding bind(@NonNull View rootView) {
    // Only null is checked here; a root of any other type fails at the cast with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no lookup by id: the container is the root, so both fields hold the same object.
    SurfaceViewContainer fenshicontainer = (SurfaceViewContainer) rootView;

    return new HxHangqingLayoutItemMultiStockBinding((SurfaceViewContainer) rootView, fenshicontainer);
  }
}
