/*
 * Binds the hx_hangqing_cbond_curve_title layout: a CurveTitleView root with four
 * HXUIDigitalTextView children. bind looks the children up in a fixed order, stops at the first
 * one that is absent and throws with that view's resource name. Otherwise it returns a binding
 * that exposes all four as non-null fields. HxHangqingCbondCurveCardBinding calls this bind on its
 * curve_title child.
 */
package com.evtanix.hq.ui.controller.convertible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.ui.controller.convertible.curve.CurveTitleView;
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.plat.android.R;

public final class HxHangqingCbondCurveTitleBinding implements ViewBinding {
  @NonNull
  private final CurveTitleView rootView;

  @NonNull
  public final HXUIDigitalTextView tvStockName;

  @NonNull
  public final HXUIDigitalTextView tvStockPoint;

  @NonNull
  public final HXUIDigitalTextView tvStockZhangdie;

  @NonNull
  public final HXUIDigitalTextView tvStockZhangdiePer;

  /**
   * Takes views that were already verified; only bind calls it.
   */
  private HxHangqingCbondCurveTitleBinding(@NonNull CurveTitleView rootView,
      @NonNull HXUIDigitalTextView tvStockName, @NonNull HXUIDigitalTextView tvStockPoint,
      @NonNull HXUIDigitalTextView tvStockZhangdie,
      @NonNull HXUIDigitalTextView tvStockZhangdiePer) {
    this.rootView = rootView;
    this.tvStockName = tvStockName;
    this.tvStockPoint = tvStockPoint;
    this.tvStockZhangdie = tvStockZhangdie;
    this.tvStockZhangdiePer = tvStockZhangdiePer;
  }

  @Override
  @NonNull
  public CurveTitleView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingCbondCurveTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingCbondCurveTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachRoot is false lets the root take layout params from parent
    // without being added to it. The addView below does the attaching, and with a null parent it
    // would throw NullPointerException.
    View root = inflater.inflate(R.layout.hx_hangqing_cbond_curve_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingCbondCurveTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in declaration order, so the earliest missing view is the one reported. For
      // example, if only tv_stock_point and tv_stock_zhangdie_per are absent, the exception names
      // tv_stock_point.
      id = R.id.tv_stock_name;
      HXUIDigitalTextView tvStockName = rootView.findViewById(id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_stock_point;
      HXUIDigitalTextView tvStockPoint = rootView.findViewById(id);
      if (tvStockPoint == null) {
        break missingId;
      }

      id = R.id.tv_stock_zhangdie;
      HXUIDigitalTextView tvStockZhangdie = rootView.findViewById(id);
      if (tvStockZhangdie == null) {
        break missingId;
      }

      id = R.id.tv_stock_zhangdie_per;
      HXUIDigitalTextView tvStockZhangdiePer = rootView.findViewById(id);
      if (tvStockZhangdiePer == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a CurveTitleView, even if all four
      // children were found.
      return new HxHangqingCbondCurveTitleBinding((CurveTitleView) rootView, tvStockName,
          tvStockPoint, tvStockZhangdie, tvStockZhangdiePer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
