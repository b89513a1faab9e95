/*
 * Binds the hx_wt_transaction_component_booking_transaction layout, an HXUIConstraintLayout root
 * with seventeen child views: buttons, key-value rows, step inputs, text views, a stock name view,
 * a position selector and a plain View. Callers inflate the layout or hand an existing view to
 * bind. bind looks the children up one by one in a fixed order, and it builds an instance only
 * when every one is found. The public fields can therefore be used without null checks once a
 * binding exists.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIKeyValueView;
import com.evtanix.lib.hxui.widget.HXUIStepInputView;
import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.business.HXUIPositionSelectorView;
import com.evtanix.lib.hxui.widget.business.HXUIStockNameView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionComponentBookingTransactionBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIButton btnClearance;

  /**
   * Declared as HXUITextView, not HXUIButton, despite its prefix; the view with id btn_order_type
   * must be an HXUITextView or the lookup below fails with ClassCastException.
   */
  @NonNull
  public final HXUITextView btnOrderType;

  @NonNull
  public final HXUIButton btnTransaction;

  @NonNull
  public final HXUIStockNameView componentStockCode;

  @NonNull
  public final HXUIImageView ivStarLimitTip;

  @NonNull
  public final HXUIKeyValueView kvvLimitQuantity;

  @NonNull
  public final HXUIKeyValueView kvvStockPriceMax;

  @NonNull
  public final HXUIKeyValueView kvvStockPriceMin;

  @NonNull
  public final HXUIPositionSelectorView psv;

  @NonNull
  public final HXUIStepInputView sivQuantity;

  @NonNull
  public final HXUIStepInputView sivStockPrice;

  @NonNull
  public final HXUIStepInputView sivStockPriceProtect;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvPriceType;

  @NonNull
  public final HXUITextView tvStockNumSum;

  @NonNull
  public final HXUITextView tvStockPriceDateTitle;

  @NonNull
  public final HXUITextView tvStockPricePercent;

  /**
   * Held as a plain View, so the layout may use any view type for v_stock_price.
   */
  @NonNull
  public final View vStockPrice;

  /**
   * Private; the only caller is bind, which reaches this only after all seventeen lookups return
   * non-null views, in the same order as the parameters.
   */
  private HxWtTransactionComponentBookingTransactionBinding(
      @NonNull HXUIConstraintLayout rootView, @NonNull HXUIButton btnClearance,
      @NonNull HXUITextView btnOrderType, @NonNull HXUIButton btnTransaction,
      @NonNull HXUIStockNameView componentStockCode, @NonNull HXUIImageView ivStarLimitTip,
      @NonNull HXUIKeyValueView kvvLimitQuantity, @NonNull HXUIKeyValueView kvvStockPriceMax,
      @NonNull HXUIKeyValueView kvvStockPriceMin, @NonNull HXUIPositionSelectorView psv,
      @NonNull HXUIStepInputView sivQuantity, @NonNull HXUIStepInputView sivStockPrice,
      @NonNull HXUIStepInputView sivStockPriceProtect,
      @NonNull HXUIAutoAdaptContentTextView tvPriceType, @NonNull HXUITextView tvStockNumSum,
      @NonNull HXUITextView tvStockPriceDateTitle, @NonNull HXUITextView tvStockPricePercent,
      @NonNull View vStockPrice) {
    this.rootView = rootView;
    this.btnClearance = btnClearance;
    this.btnOrderType = btnOrderType;
    this.btnTransaction = btnTransaction;
    this.componentStockCode = componentStockCode;
    this.ivStarLimitTip = ivStarLimitTip;
    this.kvvLimitQuantity = kvvLimitQuantity;
    this.kvvStockPriceMax = kvvStockPriceMax;
    this.kvvStockPriceMin = kvvStockPriceMin;
    this.psv = psv;
    this.sivQuantity = sivQuantity;
    this.sivStockPrice = sivStockPrice;
    this.sivStockPriceProtect = sivStockPriceProtect;
    this.tvPriceType = tvPriceType;
    this.tvStockNumSum = tvStockNumSum;
    this.tvStockPriceDateTitle = tvStockPriceDateTitle;
    this.tvStockPricePercent = tvStockPricePercent;
    this.vStockPrice = vStockPrice;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionComponentBookingTransactionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionComponentBookingTransactionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false, so parent only contributes layout parameters and the returned
    // view is the inflated root rather than parent.
    View root = inflater.inflate(R.layout.hx_wt_transaction_component_booking_transaction, parent, false);
    if (attachToParent) {
      // Runs only for a true attachToParent, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionComponentBookingTransactionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is reassigned before every lookup, so any break leaves it holding the id whose lookup
    // returned null. The lookups run in this fixed order and stop at the first null. For example,
    // if both kvv_stock_price_max and siv_quantity are absent, the message names
    // kvv_stock_price_max because it is checked earlier.
    missingId: {
      id = R.id.btn_clearance;
      // findChildViewById searches the views below rootView, and its generic result is cast to the
      // declared type here. A view with the right id but another type throws ClassCastException
      // instead of breaking out.
      HXUIButton btnClearance = ViewBindings.findChildViewById(rootView, id);
      if (btnClearance == null) {
        break missingId;
      }

      id = R.id.btn_order_type;
      HXUITextView btnOrderType = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderType == null) {
        break missingId;
      }

      id = R.id.btn_transaction;
      HXUIButton btnTransaction = ViewBindings.findChildViewById(rootView, id);
      if (btnTransaction == null) {
        break missingId;
      }

      id = R.id.component_stock_code;
      HXUIStockNameView componentStockCode = ViewBindings.findChildViewById(rootView, id);
      if (componentStockCode == null) {
        break missingId;
      }

      id = R.id.iv_star_limit_tip;
      HXUIImageView ivStarLimitTip = ViewBindings.findChildViewById(rootView, id);
      if (ivStarLimitTip == null) {
        break missingId;
      }

      id = R.id.kvv_limit_quantity;
      HXUIKeyValueView kvvLimitQuantity = ViewBindings.findChildViewById(rootView, id);
      if (kvvLimitQuantity == null) {
        break missingId;
      }

      id = R.id.kvv_stock_price_max;
      HXUIKeyValueView kvvStockPriceMax = ViewBindings.findChildViewById(rootView, id);
      if (kvvStockPriceMax == null) {
        break missingId;
      }

      id = R.id.kvv_stock_price_min;
      HXUIKeyValueView kvvStockPriceMin = ViewBindings.findChildViewById(rootView, id);
      if (kvvStockPriceMin == null) {
        break missingId;
      }

      id = R.id.psv;
      HXUIPositionSelectorView psv = ViewBindings.findChildViewById(rootView, id);
      if (psv == null) {
        break missingId;
      }

      id = R.id.siv_quantity;
      HXUIStepInputView sivQuantity = ViewBindings.findChildViewById(rootView, id);
      if (sivQuantity == null) {
        break missingId;
      }

      id = R.id.siv_stock_price;
      HXUIStepInputView sivStockPrice = ViewBindings.findChildViewById(rootView, id);
      if (sivStockPrice == null) {
        break missingId;
      }

      id = R.id.siv_stock_price_protect;
      HXUIStepInputView sivStockPriceProtect = ViewBindings.findChildViewById(rootView, id);
      if (sivStockPriceProtect == null) {
        break missingId;
      }

      id = R.id.tv_price_type;
      HXUIAutoAdaptContentTextView tvPriceType = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceType == null) {
        break missingId;
      }

      id = R.id.tv_stock_num_sum;
      HXUITextView tvStockNumSum = ViewBindings.findChildViewById(rootView, id);
      if (tvStockNumSum == null) {
        break missingId;
      }

      id = R.id.tv_stock_price_date_title;
      HXUITextView tvStockPriceDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStockPriceDateTitle == null) {
        break missingId;
      }

      id = R.id.tv_stock_price_percent;
      HXUITextView tvStockPricePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvStockPricePercent == null) {
        break missingId;
      }

      id = R.id.v_stock_price;
      // Last lookup; a null here still breaks out, even though the type accepts any View.
      View vStockPrice = ViewBindings.findChildViewById(rootView, id);
      if (vStockPrice == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not an HXUIConstraintLayout throws
      // ClassCastException even after every child was found.
      return new HxWtTransactionComponentBookingTransactionBinding((HXUIConstraintLayout) rootView,
          btnClearance, btnOrderType, btnTransaction, componentStockCode, ivStarLimitTip,
          kvvLimitQuantity, kvvStockPriceMax, kvvStockPriceMin, psv, sivQuantity, sivStockPrice,
          sivStockPriceProtect, tvPriceType, tvStockNumSum, tvStockPriceDateTitle,
          tvStockPricePercent, vStockPrice);
    }
    // Turns the failing id into its full resource name for the message. Because of the early
    // breaks, only one missing view is reported per call, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
