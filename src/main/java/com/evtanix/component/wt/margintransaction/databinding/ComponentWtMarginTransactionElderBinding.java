/*
 * Holds the inflated elder variant of the margin-transaction layout and exposes its required child
 * widgets as typed final fields. Its children match the other margin-transaction binding, except
 * that it adds a clearance button, checked first, and has no wd view. Both inflate overloads load
 * the elder layout and hand the root to bind. bind looks up every child in a fixed order and
 * constructs the holder only when all are present, otherwise it throws with the first missing id.
 * An instance is immutable once built.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeTypeButton;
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

public final class ComponentWtMarginTransactionElderBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it as the concrete container type
   * that bind cast it to.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

  /**
   * Each public field is assigned exactly once from a view found by bind, so none is ever null
   * while the binding exists. This first field has no counterpart in the other margin-transaction
   * binding, and the elder layout must define it or bind fails before any other lookup.
   */
  @NonNull
  public final HXUIButton btnClearance;

  @NonNull
  public final HXUITextView btnOrderType;

  @NonNull
  public final HXUITradeTypeButton btnTransaction;

  @NonNull
  public final HXUIStockNameView componentStockCode;

  @NonNull
  public final HXUIStepInputView componentStockNum;

  @NonNull
  public final HXUIStepInputView componentStockPrice;

  @NonNull
  public final HXUIStepInputView componentStockPriceProtect;

  /**
   * Though it only helps position other views, the guideline is a required id here too, and
   * removing it from the elder layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final HXUIImageView ivStarLimitTip;

  @NonNull
  public final HXUIKeyValueView kvvBuyDbpAvailable;

  @NonNull
  public final HXUIKeyValueView kvvDbpConversionPercent;

  @NonNull
  public final HXUIKeyValueView kvvDebet;

  @NonNull
  public final HXUIKeyValueView kvvLimitQuantity;

  @NonNull
  public final HXUIKeyValueView kvvStockPriceMax;

  @NonNull
  public final HXUIKeyValueView kvvStockPriceMin;

  @NonNull
  public final HXUIPositionSelectorView psvPosition;

  @NonNull
  public final HXUITextView tvPositionAll;

  @NonNull
  public final HXUITextView tvPositionStock;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvPriceType;

  @NonNull
  public final HXUITextView tvStockNumSum;

  @NonNull
  public final HXUITextView tvStockPriceDateTitle;

  @NonNull
  public final HXUITextView tvStockPricePercent;

  /**
   * Declared as plain View, so only the id's presence is checked, and no widget-specific methods
   * are available through this field.
   */
  @NonNull
  public final View vStockPrice;

  /**
   * Private, so bind is the sole creator. The arguments follow bind's lookup order, beginning with
   * the clearance button, and are stored without validation.
   */
  private ComponentWtMarginTransactionElderBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIButton btnClearance, @NonNull HXUITextView btnOrderType,
      @NonNull HXUITradeTypeButton btnTransaction, @NonNull HXUIStockNameView componentStockCode,
      @NonNull HXUIStepInputView componentStockNum, @NonNull HXUIStepInputView componentStockPrice,
      @NonNull HXUIStepInputView componentStockPriceProtect, @NonNull Guideline guidelineCenter,
      @NonNull HXUIImageView ivStarLimitTip, @NonNull HXUIKeyValueView kvvBuyDbpAvailable,
      @NonNull HXUIKeyValueView kvvDbpConversionPercent, @NonNull HXUIKeyValueView kvvDebet,
      @NonNull HXUIKeyValueView kvvLimitQuantity, @NonNull HXUIKeyValueView kvvStockPriceMax,
      @NonNull HXUIKeyValueView kvvStockPriceMin,
      @NonNull HXUIPositionSelectorView psvPosition, @NonNull HXUITextView tvPositionAll,
      @NonNull HXUITextView tvPositionStock,
      @NonNull HXUIAutoAdaptContentTextView tvPriceType, @NonNull HXUITextView tvStockNumSum,
      @NonNull HXUITextView tvStockPriceDateTitle, @NonNull HXUITextView tvStockPricePercent,
      @NonNull View vStockPrice) {
    this.rootView = rootView;
    this.btnClearance = btnClearance;
    this.btnOrderType = btnOrderType;
    this.btnTransaction = btnTransaction;
    this.componentStockCode = componentStockCode;
    this.componentStockNum = componentStockNum;
    this.componentStockPrice = componentStockPrice;
    this.componentStockPriceProtect = componentStockPriceProtect;
    this.guidelineCenter = guidelineCenter;
    this.ivStarLimitTip = ivStarLimitTip;
    this.kvvBuyDbpAvailable = kvvBuyDbpAvailable;
    this.kvvDbpConversionPercent = kvvDbpConversionPercent;
    this.kvvDebet = kvvDebet;
    this.kvvLimitQuantity = kvvLimitQuantity;
    this.kvvStockPriceMax = kvvStockPriceMax;
    this.kvvStockPriceMin = kvvStockPriceMin;
    this.psvPosition = psvPosition;
    this.tvPositionAll = tvPositionAll;
    this.tvPositionStock = tvPositionStock;
    this.tvPriceType = tvPriceType;
    this.tvStockNumSum = tvStockNumSum;
    this.tvStockPriceDateTitle = tvStockPriceDateTitle;
    this.tvStockPricePercent = tvStockPricePercent;
    this.vStockPrice = vStockPrice;
  }

  /**
   * Returns the root with its HXUIConstraintLayout type, which bind enforced by casting before
   * calling the constructor.
   */
  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a view with no parent, so no container supplies layout params, and the caller must
   * attach the returned root itself.
   */
  @NonNull
  public static ComponentWtMarginTransactionElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the elder layout with attachToRoot always false, so the returned view is the layout
   * root rather than the parent. A non-null parent still lets LayoutInflater derive proper layout
   * params for that root.
   */
  @NonNull
  public static ComponentWtMarginTransactionElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_wt_margin_transaction_elder, parent, false);
    // Attaching manually after inflation keeps the return value the layout's own root. Asking to
    // attach while passing a null parent throws NullPointerException at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required child absent from the elder layout is reported here through the exception from
    // bind.
    return bind(root);
  }

  /**
   * Works on any root already inflated from the elder layout and never inflates. Lookups run in a
   * fixed order, and the first null result stops the search. Example: if btn_clearance and
   * kvv_debet were both missing, the message would name only btn_clearance, since it is looked up
   * before every other child.
   */
  @NonNull
  public static ComponentWtMarginTransactionElderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The single labeled block gives all lookups one shared exit to the error path. id is
    // reassigned before each lookup, so after a break it always names the view that was not found.
    missingId: {
      id = R.id.btn_clearance;
      // The declared local type drives the generic return type. A view with the right id but an
      // incompatible class throws ClassCastException here instead of returning null.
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
      HXUITradeTypeButton btnTransaction = ViewBindings.findChildViewById(rootView, id);
      if (btnTransaction == null) {
        break missingId;
      }

      id = R.id.component_stock_code;
      HXUIStockNameView componentStockCode = ViewBindings.findChildViewById(rootView, id);
      if (componentStockCode == null) {
        break missingId;
      }

      id = R.id.component_stock_num;
      HXUIStepInputView componentStockNum = ViewBindings.findChildViewById(rootView, id);
      if (componentStockNum == null) {
        break missingId;
      }

      id = R.id.component_stock_price;
      HXUIStepInputView componentStockPrice = ViewBindings.findChildViewById(rootView, id);
      if (componentStockPrice == null) {
        break missingId;
      }

      id = R.id.component_stock_price_protect;
      HXUIStepInputView componentStockPriceProtect = ViewBindings.findChildViewById(rootView, id);
      if (componentStockPriceProtect == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.iv_star_limit_tip;
      HXUIImageView ivStarLimitTip = ViewBindings.findChildViewById(rootView, id);
      if (ivStarLimitTip == null) {
        break missingId;
      }

      id = R.id.kvv_buy_dbp_available;
      HXUIKeyValueView kvvBuyDbpAvailable = ViewBindings.findChildViewById(rootView, id);
      if (kvvBuyDbpAvailable == null) {
        break missingId;
      }

      id = R.id.kvv_dbp_conversion_percent;
      HXUIKeyValueView kvvDbpConversionPercent = ViewBindings.findChildViewById(rootView, id);
      if (kvvDbpConversionPercent == null) {
        break missingId;
      }

      id = R.id.kvv_debet;
      HXUIKeyValueView kvvDebet = ViewBindings.findChildViewById(rootView, id);
      if (kvvDebet == null) {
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

      id = R.id.psv_position;
      HXUIPositionSelectorView psvPosition = ViewBindings.findChildViewById(rootView, id);
      if (psvPosition == null) {
        break missingId;
      }

      id = R.id.tv_position_all;
      HXUITextView tvPositionAll = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionAll == null) {
        break missingId;
      }

      id = R.id.tv_position_stock;
      HXUITextView tvPositionStock = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionStock == null) {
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
      View vStockPrice = ViewBindings.findChildViewById(rootView, id);
      if (vStockPrice == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded. Casting the root requires the elder layout's top
      // element to be an HXUIConstraintLayout, and any other class throws ClassCastException
      // despite all children being present.
      return new ComponentWtMarginTransactionElderBinding((HXUIConstraintLayout) rootView,
          btnClearance, btnOrderType, btnTransaction, componentStockCode, componentStockNum,
          componentStockPrice, componentStockPriceProtect, guidelineCenter, ivStarLimitTip,
          kvvBuyDbpAvailable, kvvDbpConversionPercent, kvvDebet, kvvLimitQuantity,
          kvvStockPriceMax, kvvStockPriceMin, psvPosition, tvPositionAll, tvPositionStock,
          tvPriceType, tvStockNumSum, tvStockPriceDateTitle, tvStockPricePercent, vStockPrice);
    }
    // Converts the numeric id into its package:type/entry resource name, so the failure names the
    // missing layout entry instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A mismatch between the elder layout and these fields always ends here, so callers never
    // receive a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
