/*
 * Binds the page_wt_bond_trading_purchase_deal_withdrawal layout, whose root is an
 * HXUIConsecutiveScrollerLayout, to a holder exposing a query view, a radio group and three radio
 * buttons. inflate creates the tree and passes its root to bind. bind resolves each required id in
 * turn and stops at the first one that is absent, reporting that id's resource name in a
 * NullPointerException. A binding is returned only when all five views are found, so every public
 * field of a returned object is non-null.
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
import com.evtanix.lib.hxui.widget.basic.HXUIRadioButton;
import com.evtanix.lib.hxui.widget.basic.HXUIRadioGroup;
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout;
import com.evtanix.plat.android.R;

public final class PageWtBondTradingPurchaseDealWithdrawalBinding implements ViewBinding {
  @NonNull
  private final HXUIConsecutiveScrollerLayout rootView;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final HXUIRadioButton rbDoDeclaration;

  @NonNull
  public final HXUIRadioButton rbOrderDeclaration;

  @NonNull
  public final HXUIRadioButton rbResDeclaration;

  @NonNull
  public final HXUIRadioGroup rgPurchase;

  /**
   * Private, so instances come only from bind, which has already resolved each view.
   */
  private PageWtBondTradingPurchaseDealWithdrawalBinding(
      @NonNull HXUIConsecutiveScrollerLayout rootView, @NonNull HXBaseQueryView queryView,
      @NonNull HXUIRadioButton rbDoDeclaration, @NonNull HXUIRadioButton rbOrderDeclaration,
      @NonNull HXUIRadioButton rbResDeclaration, @NonNull HXUIRadioGroup rgPurchase) {
    this.rootView = rootView;
    this.queryView = queryView;
    this.rbDoDeclaration = rbDoDeclaration;
    this.rbOrderDeclaration = rbOrderDeclaration;
    this.rbResDeclaration = rbResDeclaration;
    this.rgPurchase = rgPurchase;
  }

  @Override
  @NonNull
  public HXUIConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtBondTradingPurchaseDealWithdrawalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload for a detached root that gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBondTradingPurchaseDealWithdrawalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null. The root is then added as the parent's
    // last child, after inflation and before binding.
    View root = inflater.inflate(R.layout.page_wt_bond_trading_purchase_deal_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtBondTradingPurchaseDealWithdrawalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in a fixed order: query_view, rb_do_declaration, rb_order_declaration,
    // rb_res_declaration, rg_purchase. Only the first missing id is reported. For example, if
    // rb_order_declaration and rg_purchase are both absent, id holds rb_order_declaration at the
    // break and the message names that one.
    missingId: {
      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      id = R.id.rb_do_declaration;
      HXUIRadioButton rbDoDeclaration = ViewBindings.findChildViewById(rootView, id);
      if (rbDoDeclaration == null) {
        break missingId;
      }

      id = R.id.rb_order_declaration;
      HXUIRadioButton rbOrderDeclaration = ViewBindings.findChildViewById(rootView, id);
      if (rbOrderDeclaration == null) {
        break missingId;
      }

      id = R.id.rb_res_declaration;
      HXUIRadioButton rbResDeclaration = ViewBindings.findChildViewById(rootView, id);
      if (rbResDeclaration == null) {
        break missingId;
      }

      id = R.id.rg_purchase;
      HXUIRadioGroup rgPurchase = ViewBindings.findChildViewById(rootView, id);
      if (rgPurchase == null) {
        break missingId;
      }

      // The cast requires the layout's root to be an HXUIConsecutiveScrollerLayout, otherwise
      // ClassCastException is thrown.
      return new PageWtBondTradingPurchaseDealWithdrawalBinding((HXUIConsecutiveScrollerLayout) rootView,
          queryView, rbDoDeclaration, rbOrderDeclaration, rbResDeclaration, rgPurchase);
    }
    // Reached only through a break, so id is the id whose lookup returned null. getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
