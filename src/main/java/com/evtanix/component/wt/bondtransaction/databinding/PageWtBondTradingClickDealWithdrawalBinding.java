/*
 * Binds a tree built from page_wt_bond_trading_click_deal_withdrawal, exposing its
 * HXUIConsecutiveScrollerLayout root and its one query_view child as an HXBaseQueryView. inflate
 * builds the tree and forwards it to bind. bind checks that single child, casts the root, and only
 * then constructs the binding.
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

public final class PageWtBondTradingClickDealWithdrawalBinding implements ViewBinding {
  @NonNull
  private final HXUIConsecutiveScrollerLayout rootView;

  @NonNull
  public final HXBaseQueryView queryView;

  private PageWtBondTradingClickDealWithdrawalBinding(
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
  public static PageWtBondTradingClickDealWithdrawalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBondTradingClickDealWithdrawalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout params because inflation never attaches. A true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.page_wt_bond_trading_click_deal_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtBondTradingClickDealWithdrawalBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      // Two failures are possible here: a missing query_view gives a NullPointerException, and a
      // root of the wrong type gives a ClassCastException.
      return new PageWtBondTradingClickDealWithdrawalBinding(
          (HXUIConsecutiveScrollerLayout) rootView, queryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
