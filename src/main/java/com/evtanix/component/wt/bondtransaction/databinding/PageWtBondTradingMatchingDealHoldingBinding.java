/*
 * Binds the matching deal holding page layout to its query view, with an HXUILinearLayout as the
 * root. Either inflate overload inflates the layout and calls bind on its root. bind throws a
 * NullPointerException naming the missing resource when the query view is not found.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class PageWtBondTradingMatchingDealHoldingBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXBaseQueryView queryView;

  private PageWtBondTradingMatchingDealHoldingBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXBaseQueryView queryView) {
    this.rootView = rootView;
    this.queryView = queryView;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtBondTradingMatchingDealHoldingBinding bind(@NonNull View rootView) {
    // Holds the id under lookup so the error path can name it.
    int id;
    missingId: {
      // This is the only child this page needs, so it is the only id that can appear in the
      // failure message.
      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not an HXUILinearLayout.
      return new PageWtBondTradingMatchingDealHoldingBinding((HXUILinearLayout) rootView, queryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PageWtBondTradingMatchingDealHoldingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBondTradingMatchingDealHoldingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value. The parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.page_wt_bond_trading_matching_deal_holding, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
