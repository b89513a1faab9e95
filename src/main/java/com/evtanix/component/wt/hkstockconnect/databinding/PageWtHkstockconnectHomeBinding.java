/*
 * Binds the views of the page_wt_hkstockconnect_home layout to typed final fields for a page whose
 * root is an HXUIConstraintLayout. Both inflate methods end in bind. bind looks up each required
 * id in a fixed order below the root and stops at the first one it cannot find, throwing an
 * exception that names it. When all are found, it builds the instance through the private
 * constructor. Every public field comes from an id lookup; the root itself is reachable only
 * through getRoot().
 */
package com.evtanix.component.wt.hkstockconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

/**
 * Instances come only from bind through the private constructor, and the 32 public view fields are
 * final, so they keep pointing at the views found at bind time.
 */
public final class PageWtHkstockconnectHomeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(). Unlike the id-bound fields, this one is never found by lookup;
   * it is the view handed to bind, cast to the layout type.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

  /**
   * Bound from R.id.HXUITextView4, the one id in this layout that is not written in snake_case.
   * The field carries that exact name.
   */
  @NonNull
  public final HXUITextView HXUITextView4;

  @NonNull
  public final Guideline glCurrencyBottom;

  @NonNull
  public final Guideline glCurrencyTop;

  @NonNull
  public final HXUIImageView ivBg;

  /**
   * Typed as HXUIView while the matching icon below is an HXUIImageView. Each click area and its
   * icon are separate views found under separate ids.
   */
  @NonNull
  public final HXUIView ivBuyClickArea;

  @NonNull
  public final HXUIImageView ivBuyIcon;

  @NonNull
  public final HXUIImageView ivHgtIcon;

  @NonNull
  public final HXUIImageView ivHgtInfo;

  @NonNull
  public final HXUIView ivHoldingClickArea;

  @NonNull
  public final HXUIImageView ivHoldingIcon;

  @NonNull
  public final HXUIView ivQueryClickArea;

  @NonNull
  public final HXUIImageView ivQueryIcon;

  @NonNull
  public final HXUIView ivSaleClickArea;

  @NonNull
  public final HXUIImageView ivSaleIcon;

  @NonNull
  public final HXUIImageView ivSgtIcon;

  @NonNull
  public final HXUIImageView ivSgtInfo;

  @NonNull
  public final HXUIImageView ivWithdrawIcon;

  @NonNull
  public final HXUIView ivWithdrawalClickArea;

  @NonNull
  public final HXUIRecyclerView rvMenu;

  @NonNull
  public final HXUITextView tvBuy;

  @NonNull
  public final HXUITextView tvHgt;

  @NonNull
  public final HXUITextView tvHgtQuotaLabel;

  @NonNull
  public final HXUITextView tvHgtQuotaValue;

  @NonNull
  public final HXUITextView tvHgtTradeStatus;

  @NonNull
  public final HXUITextView tvHolding;

  @NonNull
  public final HXUITextView tvQuery;

  @NonNull
  public final HXUITextView tvSale;

  @NonNull
  public final HXUITextView tvSgt;

  @NonNull
  public final HXUITextView tvSgtQuotaLabel;

  @NonNull
  public final HXUITextView tvSgtQuotaValue;

  @NonNull
  public final HXUITextView tvSgtTradeStatus;

  @NonNull
  public final HXUIView viewDividerFunction;

  private PageWtHkstockconnectHomeBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUITextView HXUITextView4, @NonNull Guideline glCurrencyBottom,
      @NonNull Guideline glCurrencyTop, @NonNull HXUIImageView ivBg,
      @NonNull HXUIView ivBuyClickArea, @NonNull HXUIImageView ivBuyIcon,
      @NonNull HXUIImageView ivHgtIcon, @NonNull HXUIImageView ivHgtInfo,
      @NonNull HXUIView ivHoldingClickArea, @NonNull HXUIImageView ivHoldingIcon,
      @NonNull HXUIView ivQueryClickArea, @NonNull HXUIImageView ivQueryIcon,
      @NonNull HXUIView ivSaleClickArea, @NonNull HXUIImageView ivSaleIcon,
      @NonNull HXUIImageView ivSgtIcon, @NonNull HXUIImageView ivSgtInfo,
      @NonNull HXUIImageView ivWithdrawIcon, @NonNull HXUIView ivWithdrawalClickArea,
      @NonNull HXUIRecyclerView rvMenu, @NonNull HXUITextView tvBuy, @NonNull HXUITextView tvHgt,
      @NonNull HXUITextView tvHgtQuotaLabel, @NonNull HXUITextView tvHgtQuotaValue,
      @NonNull HXUITextView tvHgtTradeStatus, @NonNull HXUITextView tvHolding,
      @NonNull HXUITextView tvQuery, @NonNull HXUITextView tvSale, @NonNull HXUITextView tvSgt,
      @NonNull HXUITextView tvSgtQuotaLabel, @NonNull HXUITextView tvSgtQuotaValue,
      @NonNull HXUITextView tvSgtTradeStatus, @NonNull HXUIView viewDividerFunction) {
    // Plain assignment with no checks. bind calls this only after all 32 lookups have returned
    // non-null views, which is what makes the @NonNull annotations hold.
    this.rootView = rootView;
    this.HXUITextView4 = HXUITextView4;
    this.glCurrencyBottom = glCurrencyBottom;
    this.glCurrencyTop = glCurrencyTop;
    this.ivBg = ivBg;
    this.ivBuyClickArea = ivBuyClickArea;
    this.ivBuyIcon = ivBuyIcon;
    this.ivHgtIcon = ivHgtIcon;
    this.ivHgtInfo = ivHgtInfo;
    this.ivHoldingClickArea = ivHoldingClickArea;
    this.ivHoldingIcon = ivHoldingIcon;
    this.ivQueryClickArea = ivQueryClickArea;
    this.ivQueryIcon = ivQueryIcon;
    this.ivSaleClickArea = ivSaleClickArea;
    this.ivSaleIcon = ivSaleIcon;
    this.ivSgtIcon = ivSgtIcon;
    this.ivSgtInfo = ivSgtInfo;
    this.ivWithdrawIcon = ivWithdrawIcon;
    this.ivWithdrawalClickArea = ivWithdrawalClickArea;
    this.rvMenu = rvMenu;
    this.tvBuy = tvBuy;
    this.tvHgt = tvHgt;
    this.tvHgtQuotaLabel = tvHgtQuotaLabel;
    this.tvHgtQuotaValue = tvHgtQuotaValue;
    this.tvHgtTradeStatus = tvHgtTradeStatus;
    this.tvHolding = tvHolding;
    this.tvQuery = tvQuery;
    this.tvSale = tvSale;
    this.tvSgt = tvSgt;
    this.tvSgtQuotaLabel = tvSgtQuotaLabel;
    this.tvSgtQuotaValue = tvSgtQuotaValue;
    this.tvSgtTradeStatus = tvSgtTradeStatus;
    this.viewDividerFunction = viewDividerFunction;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    // Returns the narrowed HXUIConstraintLayout type rather than View, so callers need no cast to
    // use ConstraintLayout features on the root.
    return rootView;
  }

  @NonNull
  public static PageWtHkstockconnectHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root is neither attached nor given parent-derived layout
    // params, and the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtHkstockconnectHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is passed only so the inflater can create
    // layout params for the root, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.page_wt_hkstockconnect_home, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach happens before bind, so a missing view raises the exception with the root already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static PageWtHkstockconnectHomeBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id of the view that was absent,
    // and the code after the block can name it.
    int id;
    // The first null breaks out of this labelled block and skips every later lookup. The end of
    // the block is reached only on failure, because success returns from inside it.
    missingId: {
      id = R.id.HXUITextView4;
      // The result's type is inferred from the variable. A view under this id that is not an
      // HXUITextView fails with a ClassCastException instead of the missing-view exception.
      HXUITextView HXUITextView4 = ViewBindings.findChildViewById(rootView, id);
      if (HXUITextView4 == null) {
        break missingId;
      }

      id = R.id.gl_currency_bottom;
      Guideline glCurrencyBottom = ViewBindings.findChildViewById(rootView, id);
      if (glCurrencyBottom == null) {
        break missingId;
      }

      id = R.id.gl_currency_top;
      Guideline glCurrencyTop = ViewBindings.findChildViewById(rootView, id);
      if (glCurrencyTop == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      HXUIImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // Example: if iv_buy_click_area is absent, the check breaks with id equal to
      // R.id.iv_buy_click_area, and the 27 lookups after it never run.
      id = R.id.iv_buy_click_area;
      HXUIView ivBuyClickArea = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyClickArea == null) {
        break missingId;
      }

      id = R.id.iv_buy_icon;
      HXUIImageView ivBuyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyIcon == null) {
        break missingId;
      }

      id = R.id.iv_hgt_icon;
      HXUIImageView ivHgtIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHgtIcon == null) {
        break missingId;
      }

      id = R.id.iv_hgt_info;
      HXUIImageView ivHgtInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivHgtInfo == null) {
        break missingId;
      }

      id = R.id.iv_holding_click_area;
      HXUIView ivHoldingClickArea = ViewBindings.findChildViewById(rootView, id);
      if (ivHoldingClickArea == null) {
        break missingId;
      }

      id = R.id.iv_holding_icon;
      HXUIImageView ivHoldingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHoldingIcon == null) {
        break missingId;
      }

      id = R.id.iv_query_click_area;
      HXUIView ivQueryClickArea = ViewBindings.findChildViewById(rootView, id);
      if (ivQueryClickArea == null) {
        break missingId;
      }

      id = R.id.iv_query_icon;
      HXUIImageView ivQueryIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivQueryIcon == null) {
        break missingId;
      }

      id = R.id.iv_sale_click_area;
      HXUIView ivSaleClickArea = ViewBindings.findChildViewById(rootView, id);
      if (ivSaleClickArea == null) {
        break missingId;
      }

      id = R.id.iv_sale_icon;
      HXUIImageView ivSaleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSaleIcon == null) {
        break missingId;
      }

      id = R.id.iv_sgt_icon;
      HXUIImageView ivSgtIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSgtIcon == null) {
        break missingId;
      }

      id = R.id.iv_sgt_info;
      HXUIImageView ivSgtInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivSgtInfo == null) {
        break missingId;
      }

      id = R.id.iv_withdraw_icon;
      HXUIImageView ivWithdrawIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWithdrawIcon == null) {
        break missingId;
      }

      id = R.id.iv_withdrawal_click_area;
      HXUIView ivWithdrawalClickArea = ViewBindings.findChildViewById(rootView, id);
      if (ivWithdrawalClickArea == null) {
        break missingId;
      }

      // The menu list is required like every other view here. Its absence ends bind with the
      // missing-view exception, just as a missing label would.
      id = R.id.rv_menu;
      HXUIRecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      HXUITextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_hgt;
      HXUITextView tvHgt = ViewBindings.findChildViewById(rootView, id);
      if (tvHgt == null) {
        break missingId;
      }

      id = R.id.tv_hgt_quota_label;
      HXUITextView tvHgtQuotaLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHgtQuotaLabel == null) {
        break missingId;
      }

      id = R.id.tv_hgt_quota_value;
      HXUITextView tvHgtQuotaValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHgtQuotaValue == null) {
        break missingId;
      }

      id = R.id.tv_hgt_trade_status;
      HXUITextView tvHgtTradeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvHgtTradeStatus == null) {
        break missingId;
      }

      id = R.id.tv_holding;
      HXUITextView tvHolding = ViewBindings.findChildViewById(rootView, id);
      if (tvHolding == null) {
        break missingId;
      }

      id = R.id.tv_query;
      HXUITextView tvQuery = ViewBindings.findChildViewById(rootView, id);
      if (tvQuery == null) {
        break missingId;
      }

      id = R.id.tv_sale;
      HXUITextView tvSale = ViewBindings.findChildViewById(rootView, id);
      if (tvSale == null) {
        break missingId;
      }

      id = R.id.tv_sgt;
      HXUITextView tvSgt = ViewBindings.findChildViewById(rootView, id);
      if (tvSgt == null) {
        break missingId;
      }

      id = R.id.tv_sgt_quota_label;
      HXUITextView tvSgtQuotaLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSgtQuotaLabel == null) {
        break missingId;
      }

      id = R.id.tv_sgt_quota_value;
      HXUITextView tvSgtQuotaValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSgtQuotaValue == null) {
        break missingId;
      }

      id = R.id.tv_sgt_trade_status;
      HXUITextView tvSgtTradeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSgtTradeStatus == null) {
        break missingId;
      }

      id = R.id.view_divider_function;
      HXUIView viewDividerFunction = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerFunction == null) {
        break missingId;
      }

      // Reached only after all 32 lookups succeed. The root is cast only at this point, so a root
      // of another layout type passes every lookup and then fails here with a ClassCastException.
      return new PageWtHkstockconnectHomeBinding((HXUIConstraintLayout) rootView, HXUITextView4,
          glCurrencyBottom, glCurrencyTop, ivBg, ivBuyClickArea, ivBuyIcon, ivHgtIcon, ivHgtInfo,
          ivHoldingClickArea, ivHoldingIcon, ivQueryClickArea, ivQueryIcon, ivSaleClickArea,
          ivSaleIcon, ivSgtIcon, ivSgtInfo, ivWithdrawIcon, ivWithdrawalClickArea, rvMenu, tvBuy,
          tvHgt, tvHgtQuotaLabel, tvHgtQuotaValue, tvHgtTradeStatus, tvHolding, tvQuery, tvSale,
          tvSgt, tvSgtQuotaLabel, tvSgtQuotaValue, tvSgtTradeStatus, viewDividerFunction);
    }
    // getResourceName maps the numeric id back to its package:type/entry name. For the
    // iv_buy_click_area case, the message therefore ends in id/iv_buy_click_area.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException. Code that calls bind or inflate on an unsuitable layout
    // sees this type, not a resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
