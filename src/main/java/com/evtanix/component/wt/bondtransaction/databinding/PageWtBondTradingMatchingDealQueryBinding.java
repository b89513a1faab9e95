/*
 * Binds the matching deal query page layout, rooted at an HXUILinearLayout, to its menu list view.
 * The inflate overloads create the layout and hand its root to bind. bind looks up the menu list
 * and refuses to build the holder without it.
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

public final class PageWtBondTradingMatchingDealQueryBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIMenuListView menuList;

  private PageWtBondTradingMatchingDealQueryBinding(@NonNull HXUILinearLayout rootView,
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
  public static PageWtBondTradingMatchingDealQueryBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so the code after it can still read the id that failed.
    int id;
    missingId: {
      // menu_list is the single required child, so it is the only possible subject of the failure
      // message.
      id = R.id.menu_list;
      HXUIMenuListView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root is not an HXUILinearLayout.
      return new PageWtBondTradingMatchingDealQueryBinding((HXUILinearLayout) rootView, menuList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PageWtBondTradingMatchingDealQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBondTradingMatchingDealQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's root, and attaching is left to the
    // next lines.
    View root = inflater.inflate(R.layout.page_wt_bond_trading_matching_deal_query, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
