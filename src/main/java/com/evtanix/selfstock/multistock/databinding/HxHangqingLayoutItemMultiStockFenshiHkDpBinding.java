/*
 * Binds the fenshi Hk Dp item layout: a linear-layout root holding a SingleCurveView (curve) and a
 * SurfaceViewContainer (fenshicontainer), with no bid view. Either inflate overload goes through
 * bind, which finds curve and then fenshicontainer. It returns a binding only when both are
 * present and throws otherwise.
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

public final class HxHangqingLayoutItemMultiStockFenshiHkDpBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final SingleCurveView curve;

  @NonNull
  public final SurfaceViewContainer fenshicontainer;

  private HxHangqingLayoutItemMultiStockFenshiHkDpBinding(@NonNull HXUILinearLayout rootView,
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
  public static HxHangqingLayoutItemMultiStockFenshiHkDpBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingLayoutItemMultiStockFenshiHkDpBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. Attaching follows below and fails with
    // NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.hx_hangqing_layout_item_multi_stock_fenshi_hk_dp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingLayoutItemMultiStockFenshiHkDpBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id in "id".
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

      // Both children were found. The root cast throws ClassCastException unless the root is an
      // HXUILinearLayout.
      return new HxHangqingLayoutItemMultiStockFenshiHkDpBinding((HXUILinearLayout) rootView, curve,
          fenshicontainer);
    }
    // If curve is missing, fenshicontainer is never looked up and the message names curve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
