/*
 * Binds the page_wt_reitsfund_subscription layout to typed fields: the root HXUIConstraintLayout
 * plus nineteen child views (buttons, edit texts, text views, dividers and two ConstraintLayout
 * groups). inflate creates the view tree and may attach it to a parent, then hands the root to
 * bind. bind looks up every child by id and calls the private constructor only once all are found,
 * so any instance has every field non-null. Callers read the public final fields directly, and the
 * binding holds no other state.
 */
package com.evtanix.component.wt.reitsfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class PageWtReitsfundSubscriptionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the layout's top-level container.
   */
  private final HXUIConstraintLayout rootView;

  public final HXUIButton btnTrade;

  public final HXUIEditText etTradePrice;

  public final HXUIEditText etWtPrice;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so the views it
   * lists can be shown or hidden with one call.
   */
  public final Group groupTheFundsRequired;

  /**
   * Another Group; its member views are set in the layout, not in this class.
   */
  public final Group groupWtPrice;

  public final HXUIView topSpace;

  public final HXUITextView tvCnFundAvailableMount;

  public final HXUITextView tvCnFundAvailableTitle;

  public final HXUITextView tvStockCode;

  public final HXUITextView tvStockCodeTitle;

  public final HXUITextView tvStockName;

  public final HXUITextView tvTheFundsRequired;

  public final HXUITextView tvTheFundsRequiredLabel;

  public final HXUITextView tvTradePriceTitle;

  public final HXUITextView tvWtPriceTitle;

  public final HXUIView vDivider1;

  public final HXUIView vDivider2;

  public final HXUIView vDivider3;

  public final HXUIView vDivider4;

  /**
   * Only bind creates instances, and only after each lookup has succeeded. Nine parameters are
   * HXUITextView and several others share a type, so the argument order in bind must match this
   * list exactly or fields end up holding the wrong views.
   */
  private PageWtReitsfundSubscriptionBinding(HXUIConstraintLayout rootView,
      HXUIButton btnTrade, HXUIEditText etTradePrice,
      HXUIEditText etWtPrice, Group groupTheFundsRequired,
      Group groupWtPrice, HXUIView topSpace,
      HXUITextView tvCnFundAvailableMount, HXUITextView tvCnFundAvailableTitle,
      HXUITextView tvStockCode, HXUITextView tvStockCodeTitle,
      HXUITextView tvStockName, HXUITextView tvTheFundsRequired,
      HXUITextView tvTheFundsRequiredLabel, HXUITextView tvTradePriceTitle,
      HXUITextView tvWtPriceTitle, HXUIView vDivider1,
      HXUIView vDivider2, HXUIView vDivider3, HXUIView vDivider4) {
    this.rootView = rootView;
    this.btnTrade = btnTrade;
    this.etTradePrice = etTradePrice;
    this.etWtPrice = etWtPrice;
    this.groupTheFundsRequired = groupTheFundsRequired;
    this.groupWtPrice = groupWtPrice;
    this.topSpace = topSpace;
    this.tvCnFundAvailableMount = tvCnFundAvailableMount;
    this.tvCnFundAvailableTitle = tvCnFundAvailableTitle;
    this.tvStockCode = tvStockCode;
    this.tvStockCodeTitle = tvStockCodeTitle;
    this.tvStockName = tvStockName;
    this.tvTheFundsRequired = tvTheFundsRequired;
    this.tvTheFundsRequiredLabel = tvTheFundsRequiredLabel;
    this.tvTradePriceTitle = tvTradePriceTitle;
    this.tvWtPriceTitle = tvWtPriceTitle;
    this.vDivider1 = vDivider1;
    this.vDivider2 = vDivider2;
    this.vDivider3 = vDivider3;
    this.vDivider4 = vDivider4;
  }

  @Override
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so nothing is attached and the root's layout params are not resolved
   * against a container.
   */
  public static PageWtReitsfundSubscriptionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageWtReitsfundSubscriptionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is not attached by the inflater, so the returned value is the layout's own root,
    // which bind expects.
    View root = inflater.inflate(R.layout.page_wt_reitsfund_subscription, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageWtReitsfundSubscriptionBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of this labelled block skips the constructor call with id still holding the id
    // that failed, so the code after the block runs only when a view is missing.
    missingId: {
      // Each step sets id before the lookup so that, on failure, id names the view that was
      // missing and not the last one found.
      id = R.id.btn_trade;
      HXUIButton btnTrade = ViewBindings.findChildViewById(rootView, id);
      if (btnTrade == null) {
        break missingId;
      }

      id = R.id.et_trade_price;
      HXUIEditText etTradePrice = ViewBindings.findChildViewById(rootView, id);
      if (etTradePrice == null) {
        break missingId;
      }

      id = R.id.et_wt_price;
      HXUIEditText etWtPrice = ViewBindings.findChildViewById(rootView, id);
      if (etWtPrice == null) {
        break missingId;
      }

      // Group is a ConstraintLayout helper and not an HXUI widget, but it is found the same way.
      id = R.id.group_the_funds_required;
      Group groupTheFundsRequired = ViewBindings.findChildViewById(rootView, id);
      if (groupTheFundsRequired == null) {
        break missingId;
      }

      id = R.id.group_wt_price;
      Group groupWtPrice = ViewBindings.findChildViewById(rootView, id);
      if (groupWtPrice == null) {
        break missingId;
      }

      id = R.id.top_space;
      HXUIView topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tv_cn_fund_available_mount;
      HXUITextView tvCnFundAvailableMount = ViewBindings.findChildViewById(rootView, id);
      if (tvCnFundAvailableMount == null) {
        break missingId;
      }

      id = R.id.tv_cn_fund_available_title;
      HXUITextView tvCnFundAvailableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCnFundAvailableTitle == null) {
        break missingId;
      }

      id = R.id.tv_stock_code;
      HXUITextView tvStockCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCode == null) {
        break missingId;
      }

      id = R.id.tv_stock_code_title;
      HXUITextView tvStockCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      HXUITextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_the_funds_required;
      HXUITextView tvTheFundsRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvTheFundsRequired == null) {
        break missingId;
      }

      id = R.id.tv_the_funds_required_label;
      HXUITextView tvTheFundsRequiredLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTheFundsRequiredLabel == null) {
        break missingId;
      }

      id = R.id.tv_trade_price_title;
      HXUITextView tvTradePriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTradePriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_wt_price_title;
      HXUITextView tvWtPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWtPriceTitle == null) {
        break missingId;
      }

      // The four dividers are checked last; a layout lacking only one of them still fails the
      // whole bind.
      id = R.id.v_divider_1;
      HXUIView vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      id = R.id.v_divider_2;
      HXUIView vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      id = R.id.v_divider_3;
      HXUIView vDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider3 == null) {
        break missingId;
      }

      id = R.id.v_divider_4;
      HXUIView vDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider4 == null) {
        break missingId;
      }

      // The root cast happens only after all nineteen lookups succeed, so a root of the wrong type
      // throws a ClassCastException instead of the missing-view error.
      return new PageWtReitsfundSubscriptionBinding((HXUIConstraintLayout) rootView, btnTrade,
          etTradePrice, etWtPrice, groupTheFundsRequired, groupWtPrice, topSpace,
          tvCnFundAvailableMount, tvCnFundAvailableTitle, tvStockCode, tvStockCodeTitle,
          tvStockName, tvTheFundsRequired, tvTheFundsRequiredLabel, tvTradePriceTitle,
          tvWtPriceTitle, vDivider1, vDivider2, vDivider3, vDivider4);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, if
    // tv_stock_code is absent, every lookup from btn_trade through tv_cn_fund_available_title
    // succeeds, the break leaves id as R.id.tv_stock_code, and the message ends with that view's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
