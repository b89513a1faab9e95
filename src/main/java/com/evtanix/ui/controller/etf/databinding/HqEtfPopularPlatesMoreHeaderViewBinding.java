/*
 * Binds the popular-plates header layout, rooted in a StockAdsorbentLayout, to its tab view and a
 * top divider. Inflation always passes through bind, which finds the two ids under the root in
 * order and throws naming the first absent one. Both public fields are therefore non-null on any
 * returned binding.
 */
package com.evtanix.ui.controller.etf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.listview.stockList.StockAdsorbentLayout;
import com.evtanix.lib.hxui.widget.HXUITabView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HqEtfPopularPlatesMoreHeaderViewBinding implements ViewBinding {
  @NonNull
  private final StockAdsorbentLayout rootView;

  @NonNull
  public final HXUITabView hxTypeTabView;

  @NonNull
  public final HXUIView vTopDivider;

  private HqEtfPopularPlatesMoreHeaderViewBinding(@NonNull StockAdsorbentLayout rootView,
      @NonNull HXUITabView hxTypeTabView, @NonNull HXUIView vTopDivider) {
    this.rootView = rootView;
    this.hxTypeTabView = hxTypeTabView;
    this.vTopDivider = vTopDivider;
  }

  @Override
  @NonNull
  public StockAdsorbentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HqEtfPopularPlatesMoreHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HqEtfPopularPlatesMoreHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the call returns the layout root rather than the parent. The parent,
    // when given, only shapes the root's layout parameters, and attaching is left to addView.
    View root = inflater.inflate(R.layout.hq_etf_popular_plates_more_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HqEtfPopularPlatesMoreHeaderViewBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.hx_type_tab_view;
      HXUITabView hxTypeTabView = rootView.findViewById(id);
      if (hxTypeTabView == null) {
        break missingId;
      }

      // Checked only after the tab view is found, so when both views are absent the message names
      // hx_type_tab_view.
      id = R.id.v_top_divider;
      HXUIView vTopDivider = rootView.findViewById(id);
      if (vTopDivider == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a StockAdsorbentLayout; any other root type
      // raises ClassCastException here.
      return new HqEtfPopularPlatesMoreHeaderViewBinding((StockAdsorbentLayout) rootView,
          hxTypeTabView, vTopDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
