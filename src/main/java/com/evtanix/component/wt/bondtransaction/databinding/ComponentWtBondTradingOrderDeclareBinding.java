/*
 * Inflates the order declaration layout and binds thirteen child views to public final fields.
 * These are drop-down choices for anonymity, settlement and trade method, a time setter, code,
 * amount and price step inputs, the min-amount row with its divider, the own-side info view and
 * the declare button. bind checks them in a fixed order and throws a NullPointerException naming
 * the first one absent. Otherwise it casts the root to HXUILinearLayout and passes every view to
 * the private constructor. Callers reach each widget through the fields and place the whole layout
 * through getRoot.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.bondtransaction.widget.HXUIBondTradingCodeInput;
import com.evtanix.component.wt.bondtransaction.widget.HXUIBondTradingDropDownChoose;
import com.evtanix.component.wt.bondtransaction.widget.HXUIBondTradingOurInfo;
import com.evtanix.component.wt.bondtransaction.widget.SimpleTimeSetView;
import com.evtanix.lib.hxui.widget.HXUIStepInputView;
import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

/**
 * 订单申报页
 */
public final class ComponentWtBondTradingOrderDeclareBinding implements ViewBinding {
  /**
   * Root of the inflated tree; every field below is a descendant of it, since bind searches only
   * under this view.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIButton btnDeclare;

  @NonNull
  public final HXUIBondTradingDropDownChoose chooseAnonymous;

  @NonNull
  public final HXUIBondTradingDropDownChoose chooseSettlementMethod;

  @NonNull
  public final SimpleTimeSetView chooseTime;

  @NonNull
  public final HXUIBondTradingDropDownChoose chooseTradeMethod;

  /**
   * Required like the rest: a layout without divider_min_amount makes bind throw, even though this
   * is a plain HXUIView.
   */
  @NonNull
  public final HXUIView dividerMinAmount;

  @NonNull
  public final HXUIStepInputView etAmount;

  @NonNull
  public final HXUIBondTradingCodeInput etCodeInput;

  @NonNull
  public final HXUILinearLayout llMinAmount;

  @NonNull
  public final HXUIStepInputView maxPrice;

  @NonNull
  public final HXUIStepInputView minAmount;

  @NonNull
  public final HXUIStepInputView minPrice;

  @NonNull
  public final HXUIBondTradingOurInfo ourInfo;

  /**
   * Private and reached only from bind once all thirteen lookups returned non-null views, so no
   * field is ever null.
   */
  private ComponentWtBondTradingOrderDeclareBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIButton btnDeclare, @NonNull HXUIBondTradingDropDownChoose chooseAnonymous,
      @NonNull HXUIBondTradingDropDownChoose chooseSettlementMethod,
      @NonNull SimpleTimeSetView chooseTime,
      @NonNull HXUIBondTradingDropDownChoose chooseTradeMethod,
      @NonNull HXUIView dividerMinAmount, @NonNull HXUIStepInputView etAmount,
      @NonNull HXUIBondTradingCodeInput etCodeInput, @NonNull HXUILinearLayout llMinAmount,
      @NonNull HXUIStepInputView maxPrice, @NonNull HXUIStepInputView minAmount,
      @NonNull HXUIStepInputView minPrice, @NonNull HXUIBondTradingOurInfo ourInfo) {
    this.rootView = rootView;
    this.btnDeclare = btnDeclare;
    this.chooseAnonymous = chooseAnonymous;
    this.chooseSettlementMethod = chooseSettlementMethod;
    this.chooseTime = chooseTime;
    this.chooseTradeMethod = chooseTradeMethod;
    this.dividerMinAmount = dividerMinAmount;
    this.etAmount = etAmount;
    this.etCodeInput = etCodeInput;
    this.llMinAmount = llMinAmount;
    this.maxPrice = maxPrice;
    this.minAmount = minAmount;
    this.minPrice = minPrice;
    this.ourInfo = ourInfo;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the returned root has no parent.
   */
  @NonNull
  public static ComponentWtBondTradingOrderDeclareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentWtBondTradingOrderDeclareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the parent only supplies layout params. addView below
    // attaches it when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.component_wt_bond_trading_order_declare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWtBondTradingOrderDeclareBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      // First of thirteen lookups; the order here decides which id the exception names when
      // several views are absent.
      id = R.id.btn_declare;
      HXUIButton btnDeclare = ViewBindings.findChildViewById(rootView, id);
      if (btnDeclare == null) {
        break missingId;
      }

      id = R.id.choose_anonymous;
      HXUIBondTradingDropDownChoose chooseAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (chooseAnonymous == null) {
        break missingId;
      }

      id = R.id.choose_settlement_method;
      HXUIBondTradingDropDownChoose chooseSettlementMethod = ViewBindings.findChildViewById(rootView, id);
      if (chooseSettlementMethod == null) {
        break missingId;
      }

      // findChildViewById returns the declared type, so a view with this id but a class other than
      // SimpleTimeSetView fails with a ClassCastException instead of the missing-view error.
      id = R.id.choose_time;
      SimpleTimeSetView chooseTime = ViewBindings.findChildViewById(rootView, id);
      if (chooseTime == null) {
        break missingId;
      }

      id = R.id.choose_trade_method;
      HXUIBondTradingDropDownChoose chooseTradeMethod = ViewBindings.findChildViewById(rootView, id);
      if (chooseTradeMethod == null) {
        break missingId;
      }

      id = R.id.divider_min_amount;
      HXUIView dividerMinAmount = ViewBindings.findChildViewById(rootView, id);
      if (dividerMinAmount == null) {
        break missingId;
      }

      id = R.id.et_amount;
      HXUIStepInputView etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_code_input;
      HXUIBondTradingCodeInput etCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (etCodeInput == null) {
        break missingId;
      }

      // The min-amount row is looked up by its own id, separate from min_amount further down, so
      // both must be present.
      id = R.id.ll_min_amount;
      HXUILinearLayout llMinAmount = ViewBindings.findChildViewById(rootView, id);
      if (llMinAmount == null) {
        break missingId;
      }

      id = R.id.max_price;
      HXUIStepInputView maxPrice = ViewBindings.findChildViewById(rootView, id);
      if (maxPrice == null) {
        break missingId;
      }

      id = R.id.min_amount;
      HXUIStepInputView minAmount = ViewBindings.findChildViewById(rootView, id);
      if (minAmount == null) {
        break missingId;
      }

      id = R.id.min_price;
      HXUIStepInputView minPrice = ViewBindings.findChildViewById(rootView, id);
      if (minPrice == null) {
        break missingId;
      }

      id = R.id.our_info;
      HXUIBondTradingOurInfo ourInfo = ViewBindings.findChildViewById(rootView, id);
      if (ourInfo == null) {
        break missingId;
      }

      // All thirteen views have been found here; the root cast to HXUILinearLayout is the last
      // step that can fail.
      return new ComponentWtBondTradingOrderDeclareBinding((HXUILinearLayout) rootView, btnDeclare,
          chooseAnonymous, chooseSettlementMethod, chooseTime, chooseTradeMethod, dividerMinAmount,
          etAmount, etCodeInput, llMinAmount, maxPrice, minAmount, minPrice, ourInfo);
    }
    // If max_price is absent, lookups stop right after ll_min_amount succeeds. id then holds
    // R.id.max_price, the message ends in id/max_price, and min_amount, min_price and our_info are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
