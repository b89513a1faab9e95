/*
 * Wraps a view tree inflated from page_wt_bond_trading_click_deal_markets as typed, non-null
 * references to its HXUIConsecutiveScrollerLayout root and seven child views. Both inflate
 * overloads build the tree and pass it to bind, and bind can also be called on a tree that already
 * exists. bind resolves each child by id in a fixed order and calls the private constructor only
 * after every lookup succeeds, so any instance it returns has all fields set. The first child that
 * cannot be found ends binding with a NullPointerException that names its resource.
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
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRadioButton;
import com.evtanix.lib.hxui.widget.basic.HXUIRadioGroup;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout;
import com.evtanix.plat.android.R;

public final class PageWtBondTradingClickDealMarketsBinding implements ViewBinding {
  @NonNull
  private final HXUIConsecutiveScrollerLayout rootView;

  @NonNull
  public final HXUIEditText etSearchInput;

  @NonNull
  public final HXUILinearLayout llSearch;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final HXUIRadioButton rbBuy;

  @NonNull
  public final HXUIRadioButton rbSale;

  @NonNull
  public final HXUIRadioGroup rgTransaction;

  @NonNull
  public final HXUIView viewDivide;

  private PageWtBondTradingClickDealMarketsBinding(@NonNull HXUIConsecutiveScrollerLayout rootView,
      @NonNull HXUIEditText etSearchInput, @NonNull HXUILinearLayout llSearch,
      @NonNull HXBaseQueryView queryView, @NonNull HXUIRadioButton rbBuy,
      @NonNull HXUIRadioButton rbSale, @NonNull HXUIRadioGroup rgTransaction,
      @NonNull HXUIView viewDivide) {
    this.rootView = rootView;
    this.etSearchInput = etSearchInput;
    this.llSearch = llSearch;
    this.queryView = queryView;
    this.rbBuy = rbBuy;
    this.rbSale = rbSale;
    this.rgTransaction = rgTransaction;
    this.viewDivide = viewDivide;
  }

  @Override
  @NonNull
  public HXUIConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtBondTradingClickDealMarketsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, inflation has no parent to build the root's layout params from, and the root
    // is added nowhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBondTradingClickDealMarketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so parent only shapes the root's layout params; the addView
    // below does any attaching. A true attachToParent with a null parent makes that addView call
    // on null and throws.
    View root = inflater.inflate(R.layout.page_wt_bond_trading_click_deal_markets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtBondTradingClickDealMarketsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    // id always holds the lookup in progress. If et_search_input, ll_search, query_view and rb_buy
    // are found but rb_sale is not, the block exits with id = R.id.rb_sale, and the message ends
    // in the resource name of rb_sale. Later ids are never checked.
    missingId: {
      id = R.id.et_search_input;
      HXUIEditText etSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (etSearchInput == null) {
        break missingId;
      }

      id = R.id.ll_search;
      HXUILinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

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

      id = R.id.rg_transaction;
      HXUIRadioGroup rgTransaction = ViewBindings.findChildViewById(rootView, id);
      if (rgTransaction == null) {
        break missingId;
      }

      id = R.id.view_divide;
      HXUIView viewDivide = ViewBindings.findChildViewById(rootView, id);
      if (viewDivide == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not an HXUIConsecutiveScrollerLayout,
      // for example a tree from another layout that happens to hold the same ids.
      return new PageWtBondTradingClickDealMarketsBinding((HXUIConsecutiveScrollerLayout) rootView,
          etSearchInput, llSearch, queryView, rbBuy, rbSale, rgTransaction, viewDivide);
    }
    // getResourceName gives the readable "package:type/entry" form of the numeric id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
