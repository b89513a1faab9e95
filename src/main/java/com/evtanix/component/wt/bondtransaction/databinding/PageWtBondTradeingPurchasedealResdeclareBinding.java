/*
 * Binds page_wt_bond_tradeing_purchasedeal_resdeclare, an HXUILinearLayout form with an
 * et_stock_code text field, et_price and et_amount step inputs, four kvv key-value views, a
 * chooseAnonymous drop-down chooser, an our_info widget and a btn_inquiry button. The inflate
 * overloads create the tree and pass it to bind, which resolves the ten children one at a time and
 * constructs the holder only if all of them are found. The holder's fields are final and set once,
 * so callers read the same view objects for the holder's whole lifetime.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.bondtransaction.widget.HXUIBondTradingDropDownChoose;
import com.evtanix.component.wt.bondtransaction.widget.HXUIBondTradingOurInfo;
import com.evtanix.lib.hxui.widget.HXUIKeyValueView;
import com.evtanix.lib.hxui.widget.HXUIStepInputView;
import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class PageWtBondTradeingPurchasedealResdeclareBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIButton btnInquiry;

  @NonNull
  public final HXUIBondTradingDropDownChoose chooseAnonymous;

  /**
   * etAmount and etPrice share the HXUIStepInputView type, so only the id tells them apart.
   * Swapping the ids in the layout would swap the fields without any error.
   */
  @NonNull
  public final HXUIStepInputView etAmount;

  @NonNull
  public final HXUIStepInputView etPrice;

  @NonNull
  public final HXUIEditText etStockCode;

  @NonNull
  public final HXUIKeyValueView kvvAmountMax;

  @NonNull
  public final HXUIKeyValueView kvvAmountMin;

  @NonNull
  public final HXUIKeyValueView kvvLimitDown;

  @NonNull
  public final HXUIKeyValueView kvvLimitUp;

  @NonNull
  public final HXUIBondTradingOurInfo ourInfo;

  private PageWtBondTradeingPurchasedealResdeclareBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIButton btnInquiry, @NonNull HXUIBondTradingDropDownChoose chooseAnonymous,
      @NonNull HXUIStepInputView etAmount, @NonNull HXUIStepInputView etPrice,
      @NonNull HXUIEditText etStockCode, @NonNull HXUIKeyValueView kvvAmountMax,
      @NonNull HXUIKeyValueView kvvAmountMin, @NonNull HXUIKeyValueView kvvLimitDown,
      @NonNull HXUIKeyValueView kvvLimitUp, @NonNull HXUIBondTradingOurInfo ourInfo) {
    this.rootView = rootView;
    this.btnInquiry = btnInquiry;
    this.chooseAnonymous = chooseAnonymous;
    this.etAmount = etAmount;
    this.etPrice = etPrice;
    this.etStockCode = etStockCode;
    this.kvvAmountMax = kvvAmountMax;
    this.kvvAmountMin = kvvAmountMin;
    this.kvvLimitDown = kvvLimitDown;
    this.kvvLimitUp = kvvLimitUp;
    this.ourInfo = ourInfo;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtBondTradeingPurchasedealResdeclareBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller is responsible for attaching getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBondTradeingPurchasedealResdeclareBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens by hand so that the view
    // passed to bind is the page root rather than the parent.
    View root = inflater.inflate(R.layout.page_wt_bond_tradeing_purchasedeal_resdeclare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtBondTradeingPurchasedealResdeclareBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Checks follow this sequence, ten lookups in all. For example, if kvv_limit_down and
      // our_info are both absent, the break happens at kvv_limit_down after seven successful
      // lookups, and the message names only that id.
      id = R.id.btn_inquiry;
      HXUIButton btnInquiry = ViewBindings.findChildViewById(rootView, id);
      if (btnInquiry == null) {
        break missingId;
      }

      id = R.id.choose_anonymous;
      HXUIBondTradingDropDownChoose chooseAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (chooseAnonymous == null) {
        break missingId;
      }

      id = R.id.et_amount;
      HXUIStepInputView etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_price;
      HXUIStepInputView etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.et_stock_code;
      HXUIEditText etStockCode = ViewBindings.findChildViewById(rootView, id);
      if (etStockCode == null) {
        break missingId;
      }

      id = R.id.kvv_amount_max;
      HXUIKeyValueView kvvAmountMax = ViewBindings.findChildViewById(rootView, id);
      if (kvvAmountMax == null) {
        break missingId;
      }

      id = R.id.kvv_amount_min;
      HXUIKeyValueView kvvAmountMin = ViewBindings.findChildViewById(rootView, id);
      if (kvvAmountMin == null) {
        break missingId;
      }

      id = R.id.kvv_limit_down;
      HXUIKeyValueView kvvLimitDown = ViewBindings.findChildViewById(rootView, id);
      if (kvvLimitDown == null) {
        break missingId;
      }

      id = R.id.kvv_limit_up;
      HXUIKeyValueView kvvLimitUp = ViewBindings.findChildViewById(rootView, id);
      if (kvvLimitUp == null) {
        break missingId;
      }

      id = R.id.our_info;
      // our_info is the last child checked, so getting past this check means the other nine were
      // found.
      HXUIBondTradingOurInfo ourInfo = ViewBindings.findChildViewById(rootView, id);
      if (ourInfo == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the layout root is not an HXUILinearLayout.
      return new PageWtBondTradeingPurchasedealResdeclareBinding((HXUILinearLayout) rootView,
          btnInquiry, chooseAnonymous, etAmount, etPrice, etStockCode, kvvAmountMax, kvvAmountMin,
          kvvLimitDown, kvvLimitUp, ourInfo);
    }
    // Only a break from the block above reaches here, with id set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
