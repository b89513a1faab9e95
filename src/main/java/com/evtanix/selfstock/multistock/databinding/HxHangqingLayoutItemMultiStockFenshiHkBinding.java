/*
 * Binds the fenshi Hk item layout, a linear-layout root containing a SingleHKBidView (bid), a
 * SingleCurveView (curve) and a SurfaceViewContainer (fenshicontainer). It differs from the A and
 * fund item bindings only in the bid view type. Both inflate overloads create the tree and end in
 * bind. bind checks bid, curve and fenshicontainer in turn and throws for the first missing one
 * instead of returning a partial binding.
 */
package com.evtanix.selfstock.multistock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.biz_selfstock.multistock.stocklist.SingleCurveView;
import com.evtanix.android.biz_selfstock.multistock.stocklist.SingleHKBidView;
import com.evtanix.android.component.curve.view.SurfaceViewContainer;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxHangqingLayoutItemMultiStockFenshiHkBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final SingleHKBidView bid;

  @NonNull
  public final SingleCurveView curve;

  @NonNull
  public final SurfaceViewContainer fenshicontainer;

  private HxHangqingLayoutItemMultiStockFenshiHkBinding(@NonNull HXUILinearLayout rootView,
      @NonNull SingleHKBidView bid, @NonNull SingleCurveView curve,
      @NonNull SurfaceViewContainer fenshicontainer) {
    this.rootView = rootView;
    this.bid = bid;
    this.curve = curve;
    this.fenshicontainer = fenshicontainer;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingLayoutItemMultiStockFenshiHkBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is used, so the returned root is detached and lacks container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingLayoutItemMultiStockFenshiHkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so attaching can follow explicitly below. A true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.hx_hangqing_layout_item_multi_stock_fenshi_hk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingLayoutItemMultiStockFenshiHkBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id in "id".
    int id;
    missingId: {
      id = R.id.bid;
      // The view with id bid must be a SingleHKBidView. The lookup result is assigned to that
      // type, so a view of a different class throws ClassCastException here.
      SingleHKBidView bid = rootView.findViewById(id);
      if (bid == null) {
        break missingId;
      }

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

      // The root must be an HXUILinearLayout for this cast to succeed.
      return new HxHangqingLayoutItemMultiStockFenshiHkBinding((HXUILinearLayout) rootView, bid,
          curve, fenshicontainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
