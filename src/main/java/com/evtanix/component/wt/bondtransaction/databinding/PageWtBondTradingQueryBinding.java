/*
 * Binds the page_wt_bond_trading_query layout. inflate turns the layout into views, and bind wraps
 * the HXUILinearLayout root together with its menu_list child. If menu_list cannot be found below
 * the root, bind throws a NullPointerException carrying the id's resource name instead of
 * returning a holder.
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

public final class PageWtBondTradingQueryBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIMenuListView menuList;

  private PageWtBondTradingQueryBinding(@NonNull HXUILinearLayout rootView,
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
  public static PageWtBondTradingQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root built without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBondTradingQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching happens below, and only when asked,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.page_wt_bond_trading_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtBondTradingQueryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.menu_list;
      // Returns null when no view below rootView has menu_list as its id; the root itself is not
      // checked.
      HXUIMenuListView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      // A root that is not an HXUILinearLayout fails this cast with ClassCastException.
      return new PageWtBondTradingQueryBinding((HXUILinearLayout) rootView, menuList);
    }
    // Only reachable after the break, with id still set to menu_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
