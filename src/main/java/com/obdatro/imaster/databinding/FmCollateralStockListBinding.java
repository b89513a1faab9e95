/*
 * Binds the fm_collateral_stock_list layout: a LinearLayout root holding a PullToRefreshListView
 * and a LinearLayout container. Each inflate overload builds the tree and passes it to bind. bind
 * requires both children and reports the first missing ID in a NullPointerException.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefreshmain.library.PullToRefreshListView;
import com.obdatro.imaster.R;

public final class FmCollateralStockListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshListView fragmentTradeCommonLv;

  @NonNull
  public final LinearLayout fragmentTradeCommonViewContainer;

  private FmCollateralStockListBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshListView fragmentTradeCommonLv,
      @NonNull LinearLayout fragmentTradeCommonViewContainer) {
    this.rootView = rootView;
    this.fragmentTradeCommonLv = fragmentTradeCommonLv;
    this.fragmentTradeCommonViewContainer = fragmentTradeCommonViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmCollateralStockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmCollateralStockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams from that parent and
    // keeps the root as the value passed to bind; a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fm_collateral_stock_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmCollateralStockListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_trade_common_lv;
      // findChildViewById walks rootView's descendants; a null result means the list ID is absent,
      // and a view of another class with this ID throws ClassCastException on assignment.
      PullToRefreshListView fragmentTradeCommonLv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTradeCommonLv == null) {
        break missingId;
      }

      id = R.id.fragment_trade_common_view_container;
      LinearLayout fragmentTradeCommonViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTradeCommonViewContainer == null) {
        break missingId;
      }

      // Both children are known to be non-null at this point, but the root is cast without a check
      // and throws ClassCastException unless it is a LinearLayout.
      return new FmCollateralStockListBinding((LinearLayout) rootView, fragmentTradeCommonLv,
          fragmentTradeCommonViewContainer);
    }
    // The failing ID is turned into its resource name, for example ending in
    // id/fragment_trade_common_view_container when only the container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
