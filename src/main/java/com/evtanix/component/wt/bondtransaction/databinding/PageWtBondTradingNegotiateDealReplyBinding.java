/*
 * Binds the negotiated-deal reply page, rooted at an HXUIConsecutiveScrollerLayout, to a holder of
 * eleven named child views. They are three text inputs, a drop-down filter, the radio group
 * rgBuySale with buttons rbBuy and rbSale and the wrapper llRadioGroup, an info widget, a query
 * view and a query button. Callers get the holder from inflate, which reads the layout and passes
 * its root to bind, or they call bind on a root they already have. bind resolves every id before
 * building anything, so a holder exists only when all eleven views were found.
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
import com.evtanix.component.wt.bondtransaction.widget.HXUIBondTradingDropDownChoose;
import com.evtanix.component.wt.bondtransaction.widget.HXUIBondTradingOurInfo;
import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRadioButton;
import com.evtanix.lib.hxui.widget.basic.HXUIRadioGroup;
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout;
import com.evtanix.plat.android.R;

public final class PageWtBondTradingNegotiateDealReplyBinding implements ViewBinding {
  @NonNull
  private final HXUIConsecutiveScrollerLayout rootView;

  @NonNull
  public final HXUIButton btnQuery;

  @NonNull
  public final HXUIBondTradingDropDownChoose chooseFilter;

  @NonNull
  public final HXUIEditText etDealerCode;

  @NonNull
  public final HXUIEditText etSearchInput;

  @NonNull
  public final HXUIEditText etTraderCode;

  @NonNull
  public final HXUILinearLayout llRadioGroup;

  @NonNull
  public final HXUIBondTradingOurInfo ourInfo;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final HXUIRadioButton rbBuy;

  @NonNull
  public final HXUIRadioButton rbSale;

  @NonNull
  public final HXUIRadioGroup rgBuySale;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null. The final fields are set once here and keep pointing at the same views.
   */
  private PageWtBondTradingNegotiateDealReplyBinding(
      @NonNull HXUIConsecutiveScrollerLayout rootView, @NonNull HXUIButton btnQuery,
      @NonNull HXUIBondTradingDropDownChoose chooseFilter, @NonNull HXUIEditText etDealerCode,
      @NonNull HXUIEditText etSearchInput, @NonNull HXUIEditText etTraderCode,
      @NonNull HXUILinearLayout llRadioGroup, @NonNull HXUIBondTradingOurInfo ourInfo,
      @NonNull HXBaseQueryView queryView, @NonNull HXUIRadioButton rbBuy,
      @NonNull HXUIRadioButton rbSale, @NonNull HXUIRadioGroup rgBuySale) {
    this.rootView = rootView;
    this.btnQuery = btnQuery;
    this.chooseFilter = chooseFilter;
    this.etDealerCode = etDealerCode;
    this.etSearchInput = etSearchInput;
    this.etTraderCode = etTraderCode;
    this.llRadioGroup = llRadioGroup;
    this.ourInfo = ourInfo;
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

  /**
   * Ids are looked up one at a time in the order written, so when several are missing the
   * exception names the earliest. For example, a layout lacking both et_dealer_code and rb_sale
   * reports et_dealer_code. The root is cast to HXUIConsecutiveScrollerLayout only after all
   * lookups pass, so a root of another type throws ClassCastException there rather than the
   * missing-view error.
   */
  @NonNull
  public static PageWtBondTradingNegotiateDealReplyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it still holds the id that
      // failed.
      id = R.id.btn_query;
      // The generic result type is inferred from the variable, so a view of another class under
      // this id throws ClassCastException at the assignment instead of being treated as missing.
      HXUIButton btnQuery = ViewBindings.findChildViewById(rootView, id);
      if (btnQuery == null) {
        break missingId;
      }

      id = R.id.choose_filter;
      HXUIBondTradingDropDownChoose chooseFilter = ViewBindings.findChildViewById(rootView, id);
      if (chooseFilter == null) {
        break missingId;
      }

      id = R.id.et_dealer_code;
      HXUIEditText etDealerCode = ViewBindings.findChildViewById(rootView, id);
      if (etDealerCode == null) {
        break missingId;
      }

      id = R.id.et_search_input;
      HXUIEditText etSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (etSearchInput == null) {
        break missingId;
      }

      id = R.id.et_trader_code;
      HXUIEditText etTraderCode = ViewBindings.findChildViewById(rootView, id);
      if (etTraderCode == null) {
        break missingId;
      }

      id = R.id.ll_radio_group;
      HXUILinearLayout llRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (llRadioGroup == null) {
        break missingId;
      }

      id = R.id.our_info;
      HXUIBondTradingOurInfo ourInfo = ViewBindings.findChildViewById(rootView, id);
      if (ourInfo == null) {
        break missingId;
      }

      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      // rbBuy, rbSale and rgBuySale are fetched as three independent lookups; nothing here checks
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

      return new PageWtBondTradingNegotiateDealReplyBinding((HXUIConsecutiveScrollerLayout) rootView,
          btnQuery, chooseFilter, etDealerCode, etSearchInput, etTraderCode, llRadioGroup, ourInfo,
          queryView, rbBuy, rbSale, rgBuySale);
    }
    // Reached only through a break, so id holds the unresolved id. getResourceName turns it into
    // the package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PageWtBondTradingNegotiateDealReplyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBondTradingNegotiateDealReplyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to supply layout parameters; attaching is done afterwards with
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.page_wt_bond_trading_negotiate_deal_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view is reported with the root already added to
    // parent.
    return bind(root);
  }
}
