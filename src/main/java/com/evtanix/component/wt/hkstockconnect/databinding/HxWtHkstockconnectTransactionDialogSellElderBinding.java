/*
 * Binds the views of the elder variant of the sell dialog layout to typed final fields. This
 * variant has the same ten child IDs and widget types as the standard sell dialog binding. Either
 * inflate overload inflates the elder layout and then calls bind, and callers may also call bind
 * on a root they inflated themselves. bind returns a filled binding only when every child is found
 * and the root is an HXUILinearLayout. Otherwise it throws, naming the first child it could not
 * find.
 */
package com.evtanix.component.wt.hkstockconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.view.HXUISpinnerView;
import com.evtanix.lib.hxui.widget.HXUIKeyValueView;
import com.evtanix.lib.hxui.widget.HXUIStepInputView;
import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.business.HXUIPositionSelectorView;
import com.evtanix.plat.android.R;

public final class HxWtHkstockconnectTransactionDialogSellElderBinding implements ViewBinding {
  /**
   * The root view. Callers get it through getRoot, and its type depends on the cast in bind
   * succeeding.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * The public view fields are written only by the constructor, from lookups that bind checked
   * against null, so none of them is ever null once an instance exists.
   */
  @NonNull
  public final HXUIButton btnSubmit;

  @NonNull
  public final HXUIButton btnTradeOrder;

  @NonNull
  public final HXUIKeyValueView kvvExchangeRate;

  @NonNull
  public final HXUIKeyValueView kvvLimitQuantity;

  @NonNull
  public final HXUIPositionSelectorView psvPosition;

  @NonNull
  public final HXUIStepInputView sivPrice;

  @NonNull
  public final HXUIStepInputView sivQuantity;

  @NonNull
  public final HXUISpinnerView svDelegationMode;

  @NonNull
  public final HXUITextView tvPriceTip;

  @NonNull
  public final HXUITextView tvQuantityTip;

  /**
   * Private, so every instance comes from bind after all ten lookups have succeeded.
   */
  private HxWtHkstockconnectTransactionDialogSellElderBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIButton btnSubmit, @NonNull HXUIButton btnTradeOrder,
      @NonNull HXUIKeyValueView kvvExchangeRate, @NonNull HXUIKeyValueView kvvLimitQuantity,
      @NonNull HXUIPositionSelectorView psvPosition, @NonNull HXUIStepInputView sivPrice,
      @NonNull HXUIStepInputView sivQuantity, @NonNull HXUISpinnerView svDelegationMode,
      @NonNull HXUITextView tvPriceTip, @NonNull HXUITextView tvQuantityTip) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.btnTradeOrder = btnTradeOrder;
    this.kvvExchangeRate = kvvExchangeRate;
    this.kvvLimitQuantity = kvvLimitQuantity;
    this.psvPosition = psvPosition;
    this.sivPrice = sivPrice;
    this.sivQuantity = sivQuantity;
    this.svDelegationMode = svDelegationMode;
    this.tvPriceTip = tvPriceTip;
    this.tvQuantityTip = tvQuantityTip;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtHkstockconnectTransactionDialogSellElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtHkstockconnectTransactionDialogSellElderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attaching is
    // done separately, so inflate returns the inflated root and not parent.
    View root = inflater.inflate(R.layout.hx_wt_hkstockconnect_transaction_dialog_sell_elder, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers must pass a parent
    // whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtHkstockconnectTransactionDialogSellElderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Each null result breaks to the code after this block, leaving id set to the ID just
    // searched. If the first eight children exist but tv_price_tip does not, the exception names
    // tv_price_tip, and tv_quantity_tip is never looked up.
    missingId: {
      id = R.id.btn_submit;
      // findChildViewById looks only below rootView, so an ID carried by the root itself is not
      // matched.
      HXUIButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btn_trade_order;
      HXUIButton btnTradeOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnTradeOrder == null) {
        break missingId;
      }

      id = R.id.kvv_exchange_rate;
      HXUIKeyValueView kvvExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (kvvExchangeRate == null) {
        break missingId;
      }

      id = R.id.kvv_limit_quantity;
      HXUIKeyValueView kvvLimitQuantity = ViewBindings.findChildViewById(rootView, id);
      if (kvvLimitQuantity == null) {
        break missingId;
      }

      id = R.id.psv_position;
      HXUIPositionSelectorView psvPosition = ViewBindings.findChildViewById(rootView, id);
      if (psvPosition == null) {
        break missingId;
      }

      id = R.id.siv_price;
      HXUIStepInputView sivPrice = ViewBindings.findChildViewById(rootView, id);
      if (sivPrice == null) {
        break missingId;
      }

      id = R.id.siv_quantity;
      HXUIStepInputView sivQuantity = ViewBindings.findChildViewById(rootView, id);
      if (sivQuantity == null) {
        break missingId;
      }

      id = R.id.sv_delegation_mode;
      HXUISpinnerView svDelegationMode = ViewBindings.findChildViewById(rootView, id);
      if (svDelegationMode == null) {
        break missingId;
      }

      id = R.id.tv_price_tip;
      HXUITextView tvPriceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTip == null) {
        break missingId;
      }

      id = R.id.tv_quantity_tip;
      HXUITextView tvQuantityTip = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityTip == null) {
        break missingId;
      }

      // Casting to HXUILinearLayout ties this binding to a layout whose root element is that
      // widget. A different root type throws ClassCastException.
      return new HxWtHkstockconnectTransactionDialogSellElderBinding((HXUILinearLayout) rootView,
          btnSubmit, btnTradeOrder, kvvExchangeRate, kvvLimitQuantity, psvPosition, sivPrice,
          sivQuantity, svDelegationMode, tvPriceTip, tvQuantityTip);
    }
    // Reached only through a break. getResourceName converts the ID to a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
