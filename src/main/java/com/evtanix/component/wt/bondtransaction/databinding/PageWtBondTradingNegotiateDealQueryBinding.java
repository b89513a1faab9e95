/*
 * Wraps the negotiated-deal query page layout in a typed holder. The layout's root is an
 * HXUILinearLayout that holds one menu list. Either inflate overload reads the layout and hands
 * its root to bind. bind looks up menu_list, throws if it is absent and otherwise builds the
 * holder, whose getRoot and menuList then expose those views.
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

public final class PageWtBondTradingNegotiateDealQueryBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIMenuListView menuList;

  private PageWtBondTradingNegotiateDealQueryBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIMenuListView menuList) {
    this.rootView = rootView;
    this.menuList = menuList;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be an HXUILinearLayout, or the cast on return throws ClassCastException. The
   * lookup searches the views below rootView, so an id set on rootView itself does not count.
   */
  @NonNull
  public static PageWtBondTradingNegotiateDealQueryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.menu_list;
      HXUIMenuListView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      return new PageWtBondTradingNegotiateDealQueryBinding((HXUILinearLayout) rootView, menuList);
    }
    // Only a break reaches this line, so id still holds menu_list's id. getResourceName turns that
    // number into the full resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PageWtBondTradingNegotiateDealQueryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to resolve against, so the
    // caller sets layout parameters when adding the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBondTradingNegotiateDealQueryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only lends layout parameters and the returned view is the
    // page root itself, which is what bind casts.
    View root = inflater.inflate(R.layout.page_wt_bond_trading_negotiate_deal_query, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
