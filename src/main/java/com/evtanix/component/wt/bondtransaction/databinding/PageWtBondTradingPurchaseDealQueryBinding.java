/*
 * Binds the page_wt_bond_trading_purchase_deal_query layout to a typed holder. inflate builds the
 * view tree under an HXUILinearLayout root and hands it to bind. bind looks up the single
 * menu_list child. If that child is absent, bind throws a NullPointerException naming the id
 * instead of returning a holder.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.view.HXUIMenuListView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class PageWtBondTradingPurchaseDealQueryBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIMenuListView menuList;

  private PageWtBondTradingPurchaseDealQueryBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIMenuListView menuList) {
    this.rootView = rootView;
    this.menuList = menuList;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtBondTradingPurchaseDealQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBondTradingPurchaseDealQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false keeps it from
    // attaching during inflation. When attachToParent is true, parent must be non-null because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.page_wt_bond_trading_purchase_deal_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtBondTradingPurchaseDealQueryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.menu_list;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when nothing matches.
      HXUIMenuListView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be an HXUILinearLayout; any other root type throws
      // ClassCastException here.
      return new PageWtBondTradingPurchaseDealQueryBinding((HXUILinearLayout) rootView, menuList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
