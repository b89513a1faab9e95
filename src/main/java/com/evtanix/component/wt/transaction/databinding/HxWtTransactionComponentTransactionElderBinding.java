/*
 * Turns the elder transaction layout into one object that holds typed references to its
 * constraint-layout root and nineteen child views. Compared with the transaction binding in this
 * package, it adds btnClearance and has no wd field, and it inflates its own layout resource.
 * inflate creates the tree, may add it to a parent, and hands it to bind. bind finds every child
 * in a fixed order and either builds a binding with all fields set or throws, so a returned object
 * never holds null.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIKeyValueView;
import com.evtanix.lib.hxui.widget.HXUIStepInputView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.business.HXUIPositionSelectorView;
import com.evtanix.lib.hxui.widget.business.HXUIStockNameView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionComponentTransactionElderBinding implements ViewBinding {

  /**
   * Private, and exposed only through getRoot with its concrete constraint-layout type.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

  /**
   * This field exists in this binding but not in the other transaction binding, so code shared
   * between the two cannot rely on it.
   */
  @NonNull
  public final HXUITextView btnClearance;

  @NonNull
  public final HXUITextView btnOrderType;

  @NonNull
  public final HXUITextView btnTransaction;

  @NonNull
  public final HXUIStockNameView componentStockCode;

  @NonNull
  public final ImageView ivStarLimitTip;

  @NonNull
  public final HXUIKeyValueView kvvLimitQuantity;

  @NonNull
  public final HXUIKeyValueView kvvSingleStockPosition;

  @NonNull
  public final HXUIKeyValueView kvvStockPriceMax;

  @NonNull
  public final HXUIKeyValueView kvvStockPriceMin;

  @NonNull
  public final HXUIKeyValueView kvvTotalStockPosition;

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
   * Typed as plain View, so any widget class under the id v_stock_price is accepted.
   */
  @NonNull
  public final View vStockPrice;

  /**
   * Only bind calls this, after each of the nineteen lookups has succeeded, so the NonNull
   * annotations on the public fields hold for every instance.
   */
  private HxWtTransactionComponentTransactionElderBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUITextView btnClearance, @NonNull HXUITextView btnOrderType,
      @NonNull HXUITextView btnTransaction, @NonNull HXUIStockNameView componentStockCode,
      @NonNull ImageView ivStarLimitTip, @NonNull HXUIKeyValueView kvvLimitQuantity,
      @NonNull HXUIKeyValueView kvvSingleStockPosition, @NonNull HXUIKeyValueView kvvStockPriceMax,
      @NonNull HXUIKeyValueView kvvStockPriceMin,
      @NonNull HXUIKeyValueView kvvTotalStockPosition, @NonNull HXUIPositionSelectorView psv,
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
    this.kvvSingleStockPosition = kvvSingleStockPosition;
    this.kvvStockPriceMax = kvvStockPriceMax;
    this.kvvStockPriceMin = kvvStockPriceMin;
    this.kvvTotalStockPosition = kvvTotalStockPosition;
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

  /**
   * The covariant return type spares callers a cast from View to HXUIConstraintLayout.
   */
  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionComponentTransactionElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the layout_ attributes on the layout's root element are ignored during
    // inflation, and attachToParent is false so nothing is added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionComponentTransactionElderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater stays false, so the call returns the inflated root
    // rather than the parent, which is the view bind expects. The parent still lets the inflater
    // build the root's layout params.
    View root = inflater.inflate(R.layout.hx_wt_transaction_component_transaction_elder, parent, false);
    if (attachToParent) {
      // This needs a non-null parent, because addView is called on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must be the layout's root. Children are searched below it, and it is itself
   * cast to HXUIConstraintLayout at the end.
   */
  @NonNull
  public static HxWtTransactionComponentTransactionElderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // The lookup order sets which id is reported when several views are missing, and
      // btn_clearance is checked first.
      id = R.id.btn_clearance;
      // The target type is inferred from this variable. A view with the id but of a different
      // class raises ClassCastException at this assignment instead of being reported as missing.
      HXUITextView btnClearance = ViewBindings.findChildViewById(rootView, id);
      if (btnClearance == null) {
        break missingId;
      }

      id = R.id.btn_order_type;
      HXUITextView btnOrderType = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderType == null) {
        break missingId;
      }

      id = R.id.btn_transaction;
      HXUITextView btnTransaction = ViewBindings.findChildViewById(rootView, id);
      if (btnTransaction == null) {
        break missingId;
      }

      id = R.id.component_stock_code;
      HXUIStockNameView componentStockCode = ViewBindings.findChildViewById(rootView, id);
      if (componentStockCode == null) {
        break missingId;
      }

      id = R.id.iv_star_limit_tip;
      ImageView ivStarLimitTip = ViewBindings.findChildViewById(rootView, id);
      if (ivStarLimitTip == null) {
        break missingId;
      }

      id = R.id.kvv_limit_quantity;
      HXUIKeyValueView kvvLimitQuantity = ViewBindings.findChildViewById(rootView, id);
      if (kvvLimitQuantity == null) {
        break missingId;
      }

      id = R.id.kvv_single_stock_position;
      HXUIKeyValueView kvvSingleStockPosition = ViewBindings.findChildViewById(rootView, id);
      if (kvvSingleStockPosition == null) {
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

      id = R.id.kvv_total_stock_position;
      HXUIKeyValueView kvvTotalStockPosition = ViewBindings.findChildViewById(rootView, id);
      if (kvvTotalStockPosition == null) {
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

      // This is the last lookup. Passing it means all nineteen children were found, and control
      // reaches the return below instead of the exception.
      id = R.id.v_stock_price;
      View vStockPrice = ViewBindings.findChildViewById(rootView, id);
      if (vStockPrice == null) {
        break missingId;
      }

      // The root cast happens only after all the lookups. A root of another class throws
      // ClassCastException here even though each child exists.
      return new HxWtTransactionComponentTransactionElderBinding((HXUIConstraintLayout) rootView,
          btnClearance, btnOrderType, btnTransaction, componentStockCode, ivStarLimitTip,
          kvvLimitQuantity, kvvSingleStockPosition, kvvStockPriceMax, kvvStockPriceMin,
          kvvTotalStockPosition, psv, sivQuantity, sivStockPrice, sivStockPriceProtect, tvPriceType,
          tvStockNumSum, tvStockPriceDateTitle, tvStockPricePercent, vStockPrice);
    }
    // Only a break reaches this line, so id is the first lookup that came back null. For example,
    // with btn_order_type and tv_price_type both absent, the message names btn_order_type, because
    // the lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
