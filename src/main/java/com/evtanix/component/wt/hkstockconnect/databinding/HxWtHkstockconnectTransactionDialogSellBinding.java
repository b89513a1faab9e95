/*
 * Binds the views of the sell dialog layout to typed fields so that callers can reach each one
 * without looking it up again. Both inflate overloads end in bind, and callers can also hand an
 * already-inflated root straight to bind. bind finds all ten required child views, casts the root
 * to HXUILinearLayout and passes everything to the private constructor. If any child is absent it
 * throws rather than return a partly filled binding.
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

public final class HxWtHkstockconnectTransactionDialogSellBinding implements ViewBinding {
  /**
   * Reached only through getRoot. Its type is fixed by the cast in bind.
   */
  @NonNull
  private final HXUILinearLayout rootView;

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
   * The constructor is private, so bind is the only way to get an instance, and every argument has
   * therefore been found in the layout.
   */
  private HxWtHkstockconnectTransactionDialogSellBinding(@NonNull HXUILinearLayout rootView,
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
  public static HxWtHkstockconnectTransactionDialogSellBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtHkstockconnectTransactionDialogSellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to
    // parent without adding the view. Adding the view here instead would make inflate return
    // parent, not the new root that bind needs.
    View root = inflater.inflate(R.layout.hx_wt_hkstockconnect_transaction_dialog_sell, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtHkstockconnectTransactionDialogSellBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, and id still holds
    // the ID that was being looked up. For example, if btn_submit is found but btn_trade_order is
    // not, id equals R.id.btn_trade_order when control leaves the block.
    missingId: {
      id = R.id.btn_submit;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null when no view has the ID.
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

      // The cast requires the layout's root to be an HXUILinearLayout. Any other root type throws
      // ClassCastException here.
      return new HxWtHkstockconnectTransactionDialogSellBinding((HXUILinearLayout) rootView,
          btnSubmit, btnTradeOrder, kvvExchangeRate, kvvLimitQuantity, psvPosition, sivPrice,
          sivQuantity, svDelegationMode, tvPriceTip, tvQuantityTip);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the exception
    // message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
