/*
 * Binds the matching deal withdrawal page layout, rooted at an HXUIConsecutiveScrollerLayout, to
 * its query view. Callers get an instance either from an inflate overload or by calling bind on an
 * existing root. Both paths fail with a NullPointerException naming the resource if the query view
 * is absent.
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
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout;
import com.evtanix.plat.android.R;

public final class PageWtBondTradingMatchingDealWithdrawalBinding implements ViewBinding {
  @NonNull
  private final HXUIConsecutiveScrollerLayout rootView;

  @NonNull
  public final HXBaseQueryView queryView;

  private PageWtBondTradingMatchingDealWithdrawalBinding(
      @NonNull HXUIConsecutiveScrollerLayout rootView, @NonNull HXBaseQueryView queryView) {
    this.rootView = rootView;
    this.queryView = queryView;
  }

  @Override
  @NonNull
  public HXUIConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtBondTradingMatchingDealWithdrawalBinding bind(@NonNull View rootView) {
    // Assigned before the lookup, so it still holds query_view when the block is exited by break.
    int id;
    missingId: {
      id = R.id.query_view;
      // Searches the children of rootView for query_view. A null result means the layout has no
      // such child.
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      // The root is cast without a check, and a different root type throws ClassCastException.
      return new PageWtBondTradingMatchingDealWithdrawalBinding(
          (HXUIConsecutiveScrollerLayout) rootView, queryView);
    }
    // Only reachable after the break. Maps the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PageWtBondTradingMatchingDealWithdrawalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBondTradingMatchingDealWithdrawalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, while parent still shapes
    // its layout params.
    View root = inflater.inflate(R.layout.page_wt_bond_trading_matching_deal_withdrawal, parent, false);
    if (attachToParent) {
      // parent must be non-null when attaching.
      parent.addView(root);
    }
    return bind(root);
  }
}
