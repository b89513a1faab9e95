/*
 * Binds the elder variant of the trade control layout: a constraint layout root with fifteen
 * required children. Compared with ViewWtNdrrTradeControlBinding it has no guideline, adds a rate
 * title, a service charge unit text and a line view, and holds wd as a StockPriceViewWDMMCommon
 * instead of a StockPriceView. The inflate methods build the tree and delegate to bind. bind
 * resolves every child by id in a fixed order and returns a binding only when all fifteen are
 * present, otherwise it throws with the first missing id. The two bindings are separate types, so
 * code that handles both layouts has to use each one's own fields.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.stockprice.StockPriceViewWDMMCommon;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIKeyValueView;
import com.evtanix.lib.hxui.widget.HXUIStepInputView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.lib.hxui.widget.business.HXUIPositionSelectorView;
import com.evtanix.plat.android.R;

public final class ViewWtNdrrTradeControlElderBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIConstraintLayout clProfit;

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
  public final HXUITextView tvRateTitle;

  @NonNull
  public final HXUITextView tvServiceCharge;

  @NonNull
  public final HXUITextView tvServiceChargeUnit;

  @NonNull
  public final HXUIView vwLine;

  /**
   * Its type differs from the wd field of the non-elder binding, so a layout that puts the other
   * price view class under this id throws ClassCastException in bind.
   */
  @NonNull
  public final StockPriceViewWDMMCommon wd;

  /**
   * The constructor is private, and bind calls it only after all fifteen lookups have succeeded,
   * so every public field is set and non-null.
   */
  private ViewWtNdrrTradeControlElderBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIConstraintLayout clProfit, @NonNull HXUIImageView ivIncomeStatement,
      @NonNull HXUIKeyValueView kvAvailable, @NonNull HXUIStepInputView layoutMoney,
      @NonNull HXUIStepInputView layoutRate, @NonNull HXUILinearLayout llMoneyTips,
      @NonNull HXUIPositionSelectorView llSelector, @NonNull HXUITextView tvActionLend,
      @NonNull HXUITextView tvExpire, @NonNull HXUITextView tvMoneyTips,
      @NonNull HXUITextView tvRateTitle, @NonNull HXUITextView tvServiceCharge,
      @NonNull HXUITextView tvServiceChargeUnit, @NonNull HXUIView vwLine,
      @NonNull StockPriceViewWDMMCommon wd) {
    this.rootView = rootView;
    this.clProfit = clProfit;
    this.ivIncomeStatement = ivIncomeStatement;
    this.kvAvailable = kvAvailable;
    this.layoutMoney = layoutMoney;
    this.layoutRate = layoutRate;
    this.llMoneyTips = llMoneyTips;
    this.llSelector = llSelector;
    this.tvActionLend = tvActionLend;
    this.tvExpire = tvExpire;
    this.tvMoneyTips = tvMoneyTips;
    this.tvRateTitle = tvRateTitle;
    this.tvServiceCharge = tvServiceCharge;
    this.tvServiceChargeUnit = tvServiceChargeUnit;
    this.vwLine = vwLine;
    this.wd = wd;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload inflates without a parent and without attaching; the caller has to add the
   * returned root to a container itself.
   */
  @NonNull
  public static ViewWtNdrrTradeControlElderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * This is the general form: the parent may be null only when attachToParent is false.
   */
  @NonNull
  public static ViewWtNdrrTradeControlElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent produce layout params from
    // the root's layout_ attributes before the optional manual attach.
    View root = inflater.inflate(R.layout.view_wt_ndrr_trade_control_elder, parent, false);
    // Attaching calls addView on parent, so a true flag with a null parent fails here before any
    // binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so attaching has no effect on which
    // children are found.
    return bind(root);
  }

  @NonNull
  public static ViewWtNdrrTradeControlElderBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The lookups follow declaration order, and a null result breaks out at once; if cl_profit
      // is missing, the exception names cl_profit and none of the other fourteen lookups run.
      id = R.id.cl_profit;
      HXUIConstraintLayout clProfit = ViewBindings.findChildViewById(rootView, id);
      if (clProfit == null) {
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

      // This lookup and the next one exist only in the elder layout, so binding a non-elder trade
      // control tree here fails at tv_rate_title unless an earlier lookup has already failed.
      id = R.id.tv_rate_title;
      HXUITextView tvRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRateTitle == null) {
        break missingId;
      }

      id = R.id.tv_service_charge;
      HXUITextView tvServiceCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceCharge == null) {
        break missingId;
      }

      // If tv_service_charge is present but tv_service_charge_unit is absent, the error names
      // tv_service_charge_unit, because the ids are checked one after another.
      id = R.id.tv_service_charge_unit;
      HXUITextView tvServiceChargeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceChargeUnit == null) {
        break missingId;
      }

      // The line view is required like the others, and a layout without vw_line cannot be bound
      // even though it has no text.
      id = R.id.vw_line;
      HXUIView vwLine = ViewBindings.findChildViewById(rootView, id);
      if (vwLine == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all fifteen children have been found.
      id = R.id.wd;
      StockPriceViewWDMMCommon wd = ViewBindings.findChildViewById(rootView, id);
      if (wd == null) {
        break missingId;
      }

      // The root is cast to HXUIConstraintLayout here, so a root of a different type throws
      // ClassCastException only after every child lookup has succeeded.
      return new ViewWtNdrrTradeControlElderBinding((HXUIConstraintLayout) rootView, clProfit,
          ivIncomeStatement, kvAvailable, layoutMoney, layoutRate, llMoneyTips, llSelector,
          tvActionLend, tvExpire, tvMoneyTips, tvRateTitle, tvServiceCharge, tvServiceChargeUnit,
          vwLine, wd);
    }
    // The only way to get here is a break, with id still holding the resource id of the child that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as an exception and not as a null return, so callers never
    // receive a binding with absent children.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
