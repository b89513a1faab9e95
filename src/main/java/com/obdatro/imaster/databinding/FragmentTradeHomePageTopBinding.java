/*
 * Wraps one inflated copy of the fragment_trade_home_page_top layout in an object whose final
 * fields point at its root LinearLayout and seventeen child views. These include image views, text
 * views, two LinearLayouts and two RelativeLayouts. Both inflate overloads build the tree and pass
 * its root to bind. bind looks up each child by id in a fixed order and either builds the binding
 * with every view non-null or throws, naming the first missing id. The fields are set once in the
 * private constructor and only read afterwards.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

/**
 * Each instance belongs to a single inflated tree; a second inflate yields new view objects and a
 * separate binding.
 */
public final class FragmentTradeHomePageTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFundTradeBannar;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llLogin;

  /**
   * Declared as RelativeLayout, so the view under ll_no_account must be a RelativeLayout or
   * subclass, or the assignment in bind throws ClassCastException instead of the missing-view
   * error.
   */
  @NonNull
  public final RelativeLayout llNoAccount;

  @NonNull
  public final TextView todayYkTip;

  @NonNull
  public final TextView tradeAvailableMoney;

  @NonNull
  public final TextView tradeAvailableMoneyTip;

  @NonNull
  public final TextView tradeGainedOrLoss;

  @NonNull
  public final RelativeLayout tradeGainorlossLay;

  @NonNull
  public final ImageView tradeHelp;

  @NonNull
  public final TextView tradeLoginBtn;

  @NonNull
  public final TextView tradeTotalFloatingValue;

  @NonNull
  public final TextView tradeTotalFloatingValueTip;

  @NonNull
  public final TextView tradeTotalMarketValue;

  @NonNull
  public final TextView tradeTotalMarketValueTip;

  @NonNull
  public final TextView tradeTotalMoney;

  @NonNull
  public final TextView tradeTotalMoneyTip;

  /**
   * Only bind calls this, and only after all seventeen lookups succeeded, so no field here is ever
   * null.
   */
  private FragmentTradeHomePageTopBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFundTradeBannar, @NonNull LinearLayout llData,
      @NonNull LinearLayout llLogin, @NonNull RelativeLayout llNoAccount,
      @NonNull TextView todayYkTip, @NonNull TextView tradeAvailableMoney,
      @NonNull TextView tradeAvailableMoneyTip, @NonNull TextView tradeGainedOrLoss,
      @NonNull RelativeLayout tradeGainorlossLay, @NonNull ImageView tradeHelp,
      @NonNull TextView tradeLoginBtn, @NonNull TextView tradeTotalFloatingValue,
      @NonNull TextView tradeTotalFloatingValueTip, @NonNull TextView tradeTotalMarketValue,
      @NonNull TextView tradeTotalMarketValueTip, @NonNull TextView tradeTotalMoney,
      @NonNull TextView tradeTotalMoneyTip) {
    this.rootView = rootView;
    this.ivFundTradeBannar = ivFundTradeBannar;
    this.llData = llData;
    this.llLogin = llLogin;
    this.llNoAccount = llNoAccount;
    this.todayYkTip = todayYkTip;
    this.tradeAvailableMoney = tradeAvailableMoney;
    this.tradeAvailableMoneyTip = tradeAvailableMoneyTip;
    this.tradeGainedOrLoss = tradeGainedOrLoss;
    this.tradeGainorlossLay = tradeGainorlossLay;
    this.tradeHelp = tradeHelp;
    this.tradeLoginBtn = tradeLoginBtn;
    this.tradeTotalFloatingValue = tradeTotalFloatingValue;
    this.tradeTotalFloatingValueTip = tradeTotalFloatingValueTip;
    this.tradeTotalMarketValue = tradeTotalMarketValue;
    this.tradeTotalMarketValueTip = tradeTotalMarketValueTip;
    this.tradeTotalMoney = tradeTotalMoney;
    this.tradeTotalMoneyTip = tradeTotalMoneyTip;
  }

  /**
   * Returns the LinearLayout cast in bind, the same object on every call; the caller attaches it
   * when inflate was told not to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so no layout params are built for the root and its layout_ attributes are
   * not applied until the caller places it.
   */
  @NonNull
  public static FragmentTradeHomePageTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeHomePageTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater on purpose: with true the inflater would return the parent,
    // not the layout's root, and bind would search and cast the parent. The parent still shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.fragment_trade_home_page_top, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException, so a parent
    // is required whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from any source as long as it is a LinearLayout holding all seventeen ids among
   * its descendants.
   */
  @NonNull
  public static FragmentTradeHomePageTopBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      // Order decides which id is reported: with ll_login and trade_total_money both absent, the
      // break at ll_login leaves id set to R.id.ll_login, and that name goes into the message.
      id = R.id.iv_fund_trade_bannar;
      ImageView ivFundTradeBannar = ViewBindings.findChildViewById(rootView, id);
      if (ivFundTradeBannar == null) {
        break missingId;
      }

      id = R.id.ll_data;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.ll_login;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.ll_no_account;
      RelativeLayout llNoAccount = ViewBindings.findChildViewById(rootView, id);
      if (llNoAccount == null) {
        break missingId;
      }

      id = R.id.today_yk_tip;
      TextView todayYkTip = ViewBindings.findChildViewById(rootView, id);
      if (todayYkTip == null) {
        break missingId;
      }

      id = R.id.trade_available_money;
      TextView tradeAvailableMoney = ViewBindings.findChildViewById(rootView, id);
      if (tradeAvailableMoney == null) {
        break missingId;
      }

      id = R.id.trade_available_money_tip;
      TextView tradeAvailableMoneyTip = ViewBindings.findChildViewById(rootView, id);
      if (tradeAvailableMoneyTip == null) {
        break missingId;
      }

      id = R.id.trade_gained_or_loss;
      TextView tradeGainedOrLoss = ViewBindings.findChildViewById(rootView, id);
      if (tradeGainedOrLoss == null) {
        break missingId;
      }

      id = R.id.trade_gainorloss_lay;
      RelativeLayout tradeGainorlossLay = ViewBindings.findChildViewById(rootView, id);
      if (tradeGainorlossLay == null) {
        break missingId;
      }

      id = R.id.trade_help;
      ImageView tradeHelp = ViewBindings.findChildViewById(rootView, id);
      if (tradeHelp == null) {
        break missingId;
      }

      id = R.id.trade_login_btn;
      TextView tradeLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (tradeLoginBtn == null) {
        break missingId;
      }

      id = R.id.trade_total_floating_value;
      TextView tradeTotalFloatingValue = ViewBindings.findChildViewById(rootView, id);
      if (tradeTotalFloatingValue == null) {
        break missingId;
      }

      id = R.id.trade_total_floating_value_tip;
      TextView tradeTotalFloatingValueTip = ViewBindings.findChildViewById(rootView, id);
      if (tradeTotalFloatingValueTip == null) {
        break missingId;
      }

      id = R.id.trade_total_market_value;
      TextView tradeTotalMarketValue = ViewBindings.findChildViewById(rootView, id);
      if (tradeTotalMarketValue == null) {
        break missingId;
      }

      id = R.id.trade_total_market_value_tip;
      TextView tradeTotalMarketValueTip = ViewBindings.findChildViewById(rootView, id);
      if (tradeTotalMarketValueTip == null) {
        break missingId;
      }

      id = R.id.trade_total_money;
      TextView tradeTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (tradeTotalMoney == null) {
        break missingId;
      }

      id = R.id.trade_total_money_tip;
      TextView tradeTotalMoneyTip = ViewBindings.findChildViewById(rootView, id);
      if (tradeTotalMoneyTip == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a correct subtree under a
      // non-LinearLayout root ends in ClassCastException here.
      return new FragmentTradeHomePageTopBinding((LinearLayout) rootView, ivFundTradeBannar,
          llData, llLogin, llNoAccount, todayYkTip, tradeAvailableMoney, tradeAvailableMoneyTip,
          tradeGainedOrLoss, tradeGainorlossLay, tradeHelp, tradeLoginBtn, tradeTotalFloatingValue,
          tradeTotalFloatingValueTip, tradeTotalMarketValue, tradeTotalMarketValueTip,
          tradeTotalMoney, tradeTotalMoneyTip);
    }
    // id is still the value set just before the failed lookup. getResourceName turns it into a
    // name such as "com.obdatro.imaster:id/trade_help" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so nothing in the signatures warns callers; bind gives no partial
    // binding on failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
