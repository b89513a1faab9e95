/*
 * Holds the views of one inflated item layout, a HXUILinearLayout root with a SingleCurveView and
 * a SurfaceViewContainer, in final fields so callers skip their own lookups. Both inflate
 * overloads end in bind, which checks each child before the constructor runs, so a built instance
 * has no null view.
 */
package com.evtanix.selfstock.multistock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.biz_selfstock.multistock.stocklist.SingleCurveView;
import com.evtanix.android.component.curve.view.SurfaceViewContainer;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxHangqingLayoutItemMultiStockFenshiUsBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final SingleCurveView curve;

  @NonNull
  public final SurfaceViewContainer fenshicontainer;

  private HxHangqingLayoutItemMultiStockFenshiUsBinding(@NonNull HXUILinearLayout rootView,
      @NonNull SingleCurveView curve, @NonNull SurfaceViewContainer fenshicontainer) {
    this.rootView = rootView;
    this.curve = curve;
    this.fenshicontainer = fenshicontainer;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingLayoutItemMultiStockFenshiUsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingLayoutItemMultiStockFenshiUsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching happens below, so with
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.hx_hangqing_layout_item_multi_stock_fenshi_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingLayoutItemMultiStockFenshiUsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.curve;
      SingleCurveView curve = rootView.findViewById(id);
      if (curve == null) {
        break missingId;
      }

      id = R.id.fenshicontainer;
      SurfaceViewContainer fenshicontainer = rootView.findViewById(id);
      if (fenshicontainer == null) {
        break missingId;
      }

      // Any root that is not a HXUILinearLayout throws ClassCastException here instead of the
      // missing-view error.
      return new HxHangqingLayoutItemMultiStockFenshiUsBinding((HXUILinearLayout) rootView, curve,
          fenshicontainer);
    }
    // Lookups run curve then fenshicontainer, so if only the second is absent id holds
    // R.id.fenshicontainer and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
