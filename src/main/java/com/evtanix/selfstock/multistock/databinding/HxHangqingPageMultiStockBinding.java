/*
 * Binds the hx_hangqing_page_multi_stock page: an HXUIFrameLayout root holding two recycler views
 * and three included layouts, each wrapped in its own binding. bind looks up the five children by
 * id in a fixed order and hands each included view to that binding's bind. One call therefore
 * gives typed access to the whole page, including the period views and zoom containers. A missing
 * child, whether at this level or inside an included layout, aborts the whole bind with a
 * NullPointerException.
 */
package com.evtanix.selfstock.multistock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.plat.android.R;

public final class HxHangqingPageMultiStockBinding implements ViewBinding {
  @NonNull
  private final HXUIFrameLayout rootView;

  /**
   * Nested binding whose root is the empty_view view itself, cast to HXUILinearLayout.
   */
  @NonNull
  public final HxHangqingLayoutMultiStockEmptyViewBinding emptyView;

  @NonNull
  public final HXUIRecyclerView groupList;

  @NonNull
  public final HxHangqingLayoutMultiStockKlineZoomBinding klineZoom;

  @NonNull
  public final HxHangqingLayoutMultiStockPeriodBinding periodLayout;

  /**
   * Typed as a plain RecyclerView, unlike groupList, so any RecyclerView under rv_curve is
   * accepted.
   */
  @NonNull
  public final RecyclerView rvCurve;

  private HxHangqingPageMultiStockBinding(@NonNull HXUIFrameLayout rootView,
      @NonNull HxHangqingLayoutMultiStockEmptyViewBinding emptyView,
      @NonNull HXUIRecyclerView groupList,
      @NonNull HxHangqingLayoutMultiStockKlineZoomBinding klineZoom,
      @NonNull HxHangqingLayoutMultiStockPeriodBinding periodLayout,
      @NonNull RecyclerView rvCurve) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.groupList = groupList;
    this.klineZoom = klineZoom;
    this.periodLayout = periodLayout;
    this.rvCurve = rvCurve;
  }

  @Override
  @NonNull
  public HXUIFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingPageMultiStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingPageMultiStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_hangqing_page_multi_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingPageMultiStockBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as empty_view, group_list, kline_zoom, period_layout, rv_curve. Each nested bind
    // runs right after its view is found, so a fault inside an included layout surfaces before
    // later top-level ids are checked.
    missingId: {
      id = R.id.empty_view;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      HxHangqingLayoutMultiStockEmptyViewBinding binding0 = HxHangqingLayoutMultiStockEmptyViewBinding.bind(emptyView);

      id = R.id.group_list;
      HXUIRecyclerView groupList = rootView.findViewById(id);
      if (groupList == null) {
        break missingId;
      }

      id = R.id.kline_zoom;
      View klineZoom = rootView.findViewById(id);
      if (klineZoom == null) {
        break missingId;
      }
      HxHangqingLayoutMultiStockKlineZoomBinding binding1 = HxHangqingLayoutMultiStockKlineZoomBinding.bind(klineZoom);

      id = R.id.period_layout;
      View periodLayout = rootView.findViewById(id);
      if (periodLayout == null) {
        break missingId;
      }
      // If period_layout is present but lacks kline_week, the nested bind throws naming
      // id/kline_week and rv_curve is never looked up.
      HxHangqingLayoutMultiStockPeriodBinding binding2 = HxHangqingLayoutMultiStockPeriodBinding.bind(periodLayout);

      id = R.id.rv_curve;
      RecyclerView rvCurve = rootView.findViewById(id);
      if (rvCurve == null) {
        break missingId;
      }

      return new HxHangqingPageMultiStockBinding((HXUIFrameLayout) rootView, binding0, groupList,
          binding1, binding2, rvCurve);
    }
    // Only top-level ids reach this path; nested binds report their own missing children.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
