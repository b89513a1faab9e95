/*
 * Binds the page_wt_bond_trading_quotation_reply layout to a holder with an
 * HXUIConsecutiveScrollerLayout root. The holder also carries a nested
 * ComponentWtBondTradingQuotationReplyBinding for the included component, a query view, and the
 * rb_buy, rb_sale and rg_buy_sale radio views. inflate creates the tree and calls bind. bind
 * resolves the ids in a fixed order and throws a NullPointerException naming the first missing
 * one, so a returned holder never has null fields.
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

public final class PageWtBondTradingQuotationReplyBinding implements ViewBinding {
  @NonNull
  private final HXUIConsecutiveScrollerLayout rootView;

  /**
   * Nested holder built from the view whose id is component_wt_bond_trading, using that
   * component's own bind.
   */
  @NonNull
  public final ComponentWtBondTradingQuotationReplyBinding componentWtBondTrading;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final HXUIRadioButton rbBuy;

  @NonNull
  public final HXUIRadioButton rbSale;

  @NonNull
  public final HXUIRadioGroup rgBuySale;

  private PageWtBondTradingQuotationReplyBinding(@NonNull HXUIConsecutiveScrollerLayout rootView,
      @NonNull ComponentWtBondTradingQuotationReplyBinding componentWtBondTrading,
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
  public static PageWtBondTradingQuotationReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBondTradingQuotationReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null; the root is added only after inflation
    // returns.
    View root = inflater.inflate(R.layout.page_wt_bond_trading_quotation_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtBondTradingQuotationReplyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.component_wt_bond_trading;
      // Only a plain View is needed here, because the nested binding's bind takes it as its root.
      View componentWtBondTrading = ViewBindings.findChildViewById(rootView, id);
      if (componentWtBondTrading == null) {
        break missingId;
      }
      // Built as soon as its root is found, before any of the page's other views are looked up; a
      // failure inside it therefore ends bind first.
      ComponentWtBondTradingQuotationReplyBinding binding_componentWtBondTrading = ComponentWtBondTradingQuotationReplyBinding
          .bind(componentWtBondTrading);

      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      // For example, if the component and query_view resolve but rb_buy does not, id is rb_buy at
      // the break and rb_sale is never looked up.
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

      // Requires the root to be an HXUIConsecutiveScrollerLayout, otherwise the cast throws
      // ClassCastException.
      return new PageWtBondTradingQuotationReplyBinding((HXUIConsecutiveScrollerLayout) rootView,
          binding_componentWtBondTrading, queryView, rbBuy, rbSale, rgBuySale);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
