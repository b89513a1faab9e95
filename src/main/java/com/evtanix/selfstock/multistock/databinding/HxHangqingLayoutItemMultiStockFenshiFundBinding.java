/*
 * Binds the fenshi fund item layout: a linear-layout root holding a SingleBidView, a
 * SingleCurveView and a SurfaceViewContainer, found under ids bid, curve and fenshicontainer. Each
 * inflate overload builds the tree and passes it to bind. bind checks the three in that order and
 * builds the binding only once all are found, so its public fields are never null.
 */
package com.evtanix.selfstock.multistock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.biz_selfstock.multistock.stocklist.SingleBidView;
import com.evtanix.android.biz_selfstock.multistock.stocklist.SingleCurveView;
import com.evtanix.android.component.curve.view.SurfaceViewContainer;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxHangqingLayoutItemMultiStockFenshiFundBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final SingleBidView bid;

  @NonNull
  public final SingleCurveView curve;

  @NonNull
  public final SurfaceViewContainer fenshicontainer;

  private HxHangqingLayoutItemMultiStockFenshiFundBinding(@NonNull HXUILinearLayout rootView,
      @NonNull SingleBidView bid, @NonNull SingleCurveView curve,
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
  public static HxHangqingLayoutItemMultiStockFenshiFundBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingLayoutItemMultiStockFenshiFundBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent if one is given. Attaching happens afterwards, and with
    // attachToParent true a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.hx_hangqing_layout_item_multi_stock_fenshi_fund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingLayoutItemMultiStockFenshiFundBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id in "id".
    int id;
    missingId: {
      id = R.id.bid;
      SingleBidView bid = rootView.findViewById(id);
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

      // The root is cast to HXUILinearLayout; a layout with another root type fails here with
      // ClassCastException.
      return new HxHangqingLayoutItemMultiStockFenshiFundBinding((HXUILinearLayout) rootView, bid,
          curve, fenshicontainer);
    }
    // For example, a layout lacking only fenshicontainer passes the first two checks and reports
    // fenshicontainer's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
