/*
 * Binds the fenshi Dp item layout, a linear-layout root with a SingleCurveView under id curve and
 * a SurfaceViewContainer under id fenshicontainer. The inflate overloads create the tree and
 * delegate to bind, so every binding from this class holds non-null references to both children
 * and to the root.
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

public final class HxHangqingLayoutItemMultiStockFenshiDpBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final SingleCurveView curve;

  @NonNull
  public final SurfaceViewContainer fenshicontainer;

  private HxHangqingLayoutItemMultiStockFenshiDpBinding(@NonNull HXUILinearLayout rootView,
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
  public static HxHangqingLayoutItemMultiStockFenshiDpBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingLayoutItemMultiStockFenshiDpBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. attachToParent is honored below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.hx_hangqing_layout_item_multi_stock_fenshi_dp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingLayoutItemMultiStockFenshiDpBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id in "id".
    int id;
    missingId: {
      id = R.id.curve;
      // findViewById searches the root and its descendants, so curve may sit at any depth.
      SingleCurveView curve = rootView.findViewById(id);
      if (curve == null) {
        break missingId;
      }

      id = R.id.fenshicontainer;
      SurfaceViewContainer fenshicontainer = rootView.findViewById(id);
      if (fenshicontainer == null) {
        break missingId;
      }

      // The root must be an HXUILinearLayout or the cast throws ClassCastException.
      return new HxHangqingLayoutItemMultiStockFenshiDpBinding((HXUILinearLayout) rootView, curve,
          fenshicontainer);
    }
    // getResourceName yields the full resource name for the id, which is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
