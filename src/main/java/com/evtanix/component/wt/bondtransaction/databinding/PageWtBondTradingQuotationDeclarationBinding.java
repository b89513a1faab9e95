/*
 * Binds the page_wt_bond_trading_quotation_declaration layout. Its HXUIConsecutiveScrollerLayout
 * root holds an included sub-layout, a query view, and a buy/sale radio group with its two
 * buttons. bind finds the include's root and at once wraps it in
 * ComponentWtBondTradingQuotationDeclarationBinding, then resolves the remaining views. The first
 * id not found ends bind with a NullPointerException naming it. inflate funnels into bind after
 * creating the view tree.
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

public final class PageWtBondTradingQuotationDeclarationBinding implements ViewBinding {
  @NonNull
  private final HXUIConsecutiveScrollerLayout rootView;

  /**
   * Holder for the included component's views, produced by its own bind from the view found at
   * component_wt_bond_trading.
   */
  @NonNull
  public final ComponentWtBondTradingQuotationDeclarationBinding componentWtBondTrading;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final HXUIRadioButton rbBuy;

  @NonNull
  public final HXUIRadioButton rbSale;

  @NonNull
  public final HXUIRadioGroup rgBuySale;

  private PageWtBondTradingQuotationDeclarationBinding(
      @NonNull HXUIConsecutiveScrollerLayout rootView,
      @NonNull ComponentWtBondTradingQuotationDeclarationBinding componentWtBondTrading,
      @NonNull HXBaseQueryView queryView, @NonNull HXUIRadioButton rbBuy,
      @NonNull HXUIRadioButton rbSale, @NonNull HXUIRadioGroup rgBuySale) {
    this.rootView = rootView;
    this.componentWtBondTrading = componentWtBondTrading;
    this.queryView = queryView;
    this.rbBuy = rbBuy;
    this.rbSale = rbSale;
    this.rgBuySale = rgBuySale;
  }

  @Override
  @NonNull
  public HXUIConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtBondTradingQuotationDeclarationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBondTradingQuotationDeclarationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching needs a non-null parent, because addView is called on it without a check.
    View root = inflater.inflate(R.layout.page_wt_bond_trading_quotation_declaration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtBondTradingQuotationDeclarationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.component_wt_bond_trading;
      // Typed as a plain View since it is only passed on to the nested binding's bind.
      View componentWtBondTrading = ViewBindings.findChildViewById(rootView, id);
      if (componentWtBondTrading == null) {
        break missingId;
      }
      // The nested bind runs before query_view and the radio views are looked up, so a failure
      // inside it stops bind before those checks.
      ComponentWtBondTradingQuotationDeclarationBinding binding_componentWtBondTrading = ComponentWtBondTradingQuotationDeclarationBinding
          .bind(componentWtBondTrading);

      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      // rb_buy, rb_sale and rg_buy_sale are separate lookups below the root; nothing here checks
      // that the buttons sit inside the group.
      id = R.id.rb_buy;
      HXUIRadioButton rbBuy = ViewBindings.findChildViewById(rootView, id);
      if (rbBuy == null) {
        break missingId;
      }

      id = R.id.rb_sale;
      HXUIRadioButton rbSale = ViewBindings.findChildViewById(rootView, id);
      if (rbSale == null) {
        break missingId;
      }

      id = R.id.rg_buy_sale;
      HXUIRadioGroup rgBuySale = ViewBindings.findChildViewById(rootView, id);
      if (rgBuySale == null) {
        break missingId;
      }

      // The cast requires an HXUIConsecutiveScrollerLayout root; any other type throws
      // ClassCastException.
      return new PageWtBondTradingQuotationDeclarationBinding((HXUIConsecutiveScrollerLayout) rootView,
          binding_componentWtBondTrading, queryView, rbBuy, rbSale, rgBuySale);
    }
    // Reached only via a break. id names the first view not found, in the order component, query
    // view, buy, sale, group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
