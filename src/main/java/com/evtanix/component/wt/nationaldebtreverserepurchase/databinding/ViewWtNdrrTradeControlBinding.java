/*
 * Binds the standard trade control layout: a constraint layout root with thirteen required
 * children, including step inputs, text views, a key-value view, a guideline and a price view.
 * Callers create it through one of the two inflate methods, or through bind when a view tree
 * already exists. bind looks up each child by id in a fixed order and builds the binding only if
 * every lookup succeeds. Otherwise it throws with the resource name of the first missing child.
 * Every field is final and set once in the private constructor.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.stockprice.StockPriceView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIKeyValueView;
import com.evtanix.lib.hxui.widget.HXUIStepInputView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.business.HXUIPositionSelectorView;
import com.evtanix.plat.android.R;

public final class ViewWtNdrrTradeControlBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIConstraintLayout clProfit;

  /**
   * The guideline is stored like any other child, so a layout that drops it makes bind fail even
   * if this field is never read.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final HXUIImageView ivIncomeStatement;

  @NonNull
  public final HXUIKeyValueView kvAvailable;

  @NonNull
  public final HXUIStepInputView layoutMoney;

  @NonNull
  public final HXUIStepInputView layoutRate;

  @NonNull
  public final HXUILinearLayout llMoneyTips;

  @NonNull
  public final HXUIPositionSelectorView llSelector;

  @NonNull
  public final HXUITextView tvActionLend;

  @NonNull
  public final HXUITextView tvExpire;

  @NonNull
  public final HXUITextView tvMoneyTips;

  @NonNull
  public final HXUITextView tvServiceCharge;

  @NonNull
  public final StockPriceView wd;

  /**
   * The constructor is only called from bind, after all thirteen lookups have returned views, so
   * each stored reference is non-null for the life of the binding.
   */
  private ViewWtNdrrTradeControlBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIConstraintLayout clProfit, @NonNull Guideline guideLine,
      @NonNull HXUIImageView ivIncomeStatement, @NonNull HXUIKeyValueView kvAvailable,
      @NonNull HXUIStepInputView layoutMoney, @NonNull HXUIStepInputView layoutRate,
      @NonNull HXUILinearLayout llMoneyTips, @NonNull HXUIPositionSelectorView llSelector,
      @NonNull HXUITextView tvActionLend, @NonNull HXUITextView tvExpire,
      @NonNull HXUITextView tvMoneyTips, @NonNull HXUITextView tvServiceCharge,
      @NonNull StockPriceView wd) {
    this.rootView = rootView;
    this.clProfit = clProfit;
    this.guideLine = guideLine;
    this.ivIncomeStatement = ivIncomeStatement;
    this.kvAvailable = kvAvailable;
    this.layoutMoney = layoutMoney;
    this.layoutRate = layoutRate;
    this.llMoneyTips = llMoneyTips;
    this.llSelector = llSelector;
    this.tvActionLend = tvActionLend;
    this.tvExpire = tvExpire;
    this.tvMoneyTips = tvMoneyTips;
    this.tvServiceCharge = tvServiceCharge;
    this.wd = wd;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload passes no parent and does not attach, so the root ends up with no layout params
   * generated from a parent.
   */
  @NonNull
  public static ViewWtNdrrTradeControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWtNdrrTradeControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to generate layout params; the false flag leaves attaching to the
    // check below.
    View root = inflater.inflate(R.layout.view_wt_ndrr_trade_control, parent, false);
    // When attachToParent is true, parent has to be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the returned object already refers to a view that is in
    // the parent's hierarchy.
    return bind(root);
  }

  @NonNull
  public static ViewWtNdrrTradeControlBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The children are fetched one by one, and each null check breaks out with id still set to
      // the failing lookup; for example, if kv_available is missing, the exception names
      // kv_available, and layout_money and the later ids are never looked up.
      id = R.id.cl_profit;
      HXUIConstraintLayout clProfit = ViewBindings.findChildViewById(rootView, id);
      if (clProfit == null) {
        break missingId;
      }

      // Guideline is a View, so the same by-id lookup finds it under the root like the visible
      // children.
      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_income_statement;
      HXUIImageView ivIncomeStatement = ViewBindings.findChildViewById(rootView, id);
      if (ivIncomeStatement == null) {
        break missingId;
      }

      id = R.id.kv_available;
      HXUIKeyValueView kvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (kvAvailable == null) {
        break missingId;
      }

      id = R.id.layout_money;
      HXUIStepInputView layoutMoney = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoney == null) {
        break missingId;
      }

      id = R.id.layout_rate;
      HXUIStepInputView layoutRate = ViewBindings.findChildViewById(rootView, id);
      if (layoutRate == null) {
        break missingId;
      }

      id = R.id.ll_money_tips;
      HXUILinearLayout llMoneyTips = ViewBindings.findChildViewById(rootView, id);
      if (llMoneyTips == null) {
        break missingId;
      }

      id = R.id.ll_selector;
      // The field's type comes from the layout and not from its name prefix; a different view type
      // under ll_selector makes the assignment throw ClassCastException.
      HXUIPositionSelectorView llSelector = ViewBindings.findChildViewById(rootView, id);
      if (llSelector == null) {
        break missingId;
      }

      id = R.id.tv_action_lend;
      HXUITextView tvActionLend = ViewBindings.findChildViewById(rootView, id);
      if (tvActionLend == null) {
        break missingId;
      }

      id = R.id.tv_expire;
      HXUITextView tvExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvExpire == null) {
        break missingId;
      }

      id = R.id.tv_money_tips;
      HXUITextView tvMoneyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyTips == null) {
        break missingId;
      }

      id = R.id.tv_service_charge;
      HXUITextView tvServiceCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceCharge == null) {
        break missingId;
      }

      // This is the last of the thirteen lookups; reaching the return below means every child was
      // found.
      id = R.id.wd;
      StockPriceView wd = ViewBindings.findChildViewById(rootView, id);
      if (wd == null) {
        break missingId;
      }

      // The root is cast to HXUIConstraintLayout, so passing a view of another type to bind throws
      // ClassCastException after all the lookups have succeeded.
      return new ViewWtNdrrTradeControlBinding((HXUIConstraintLayout) rootView, clProfit,
          guideLine, ivIncomeStatement, kvAvailable, layoutMoney, layoutRate, llMoneyTips,
          llSelector, tvActionLend, tvExpire, tvMoneyTips, tvServiceCharge, wd);
    }
    // Control reaches this point only through a break, with id naming the first child that could
    // not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
