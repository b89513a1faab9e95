/*
 * Holds the negotiated-deal withdrawal page, whose root HXUIConsecutiveScrollerLayout contains a
 * single required HXBaseQueryView. inflate reads the layout and passes its root to bind. bind
 * finds query_view below the root, throws NullPointerException naming it if it is absent, and
 * otherwise returns a holder exposing the root and the query view.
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

public final class PageWtBondTradingNegotiateDealWithdrawalBinding implements ViewBinding {
  @NonNull
  private final HXUIConsecutiveScrollerLayout rootView;

  @NonNull
  public final HXBaseQueryView queryView;

  private PageWtBondTradingNegotiateDealWithdrawalBinding(
      @NonNull HXUIConsecutiveScrollerLayout rootView, @NonNull HXBaseQueryView queryView) {
    this.rootView = rootView;
    this.queryView = queryView;
  }

  @Override
  @NonNull
  public HXUIConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  /**
   * The cast happens after the lookup, so a root of the wrong type that does have a query_view
   * child fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static PageWtBondTradingNegotiateDealWithdrawalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      return new PageWtBondTradingNegotiateDealWithdrawalBinding(
          (HXUIConsecutiveScrollerLayout) rootView, queryView);
    }
    // getResourceName converts the failed query_view id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PageWtBondTradingNegotiateDealWithdrawalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBondTradingNegotiateDealWithdrawalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the layout root and not parent;
    // that is what lets bind cast it.
    View root = inflater.inflate(R.layout.page_wt_bond_trading_negotiate_deal_withdrawal, parent,
        false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
