/*
 * Holds the inflated margin-transaction layout and exposes each required child widget as a typed
 * final field, so callers need no repeated findViewById lookups. Callers either inflate through
 * one of the two inflate overloads, which both end in bind, or pass an already inflated root
 * straight to bind. bind finds each child by id in a fixed order and builds the holder only when
 * all of them are present. Otherwise it throws, naming the first id that was absent. An instance
 * never changes after construction and holds no other state.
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

import com.evtanix.component.stockprice.StockPriceViewWDMMCommon;
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeTypeButton;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIKeyValueView;
import com.evtanix.lib.hxui.widget.HXUIStepInputView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.business.HXUIPositionSelectorView;
import com.evtanix.lib.hxui.widget.business.HXUIStockNameView;
import com.evtanix.plat.android.R;

public final class ComponentWtMarginTransactionBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot, which gives it back as the layout's concrete
   * container type rather than a plain View.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

  /**
   * Each public field below is set once by the private constructor from a view that bind found.
   * Each is therefore non-null for the life of the binding and points into the root's own view
   * hierarchy.
   */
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
   * The guideline is a ConstraintLayout positioning helper, yet it is bound like every other
   * child, so the layout must keep its id or bind fails.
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
   * Typed as plain View, so bind checks only that a view with this id exists, and callers get no
   * widget-specific methods through this field.
   */
  @NonNull
  public final View vStockPrice;

  @NonNull
  public final StockPriceViewWDMMCommon wd;

  /**
   * Private, so bind is the only way to create an instance. The parameters come in the same order
   * bind looks them up, and the constructor stores them without any checks.
   */
  private ComponentWtMarginTransactionBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUITextView btnOrderType, @NonNull HXUITradeTypeButton btnTransaction,
      @NonNull HXUIStockNameView componentStockCode, @NonNull HXUIStepInputView componentStockNum,
      @NonNull HXUIStepInputView componentStockPrice,
      @NonNull HXUIStepInputView componentStockPriceProtect, @NonNull Guideline guidelineCenter,
      @NonNull HXUIImageView ivStarLimitTip, @NonNull HXUIKeyValueView kvvBuyDbpAvailable,
      @NonNull HXUIKeyValueView kvvDbpConversionPercent, @NonNull HXUIKeyValueView kvvDebet,
      @NonNull HXUIKeyValueView kvvLimitQuantity, @NonNull HXUIKeyValueView kvvStockPriceMax,
      @NonNull HXUIKeyValueView kvvStockPriceMin,
      @NonNull HXUIPositionSelectorView psvPosition, @NonNull HXUITextView tvPositionAll,
      @NonNull HXUITextView tvPositionStock,
      @NonNull HXUIAutoAdaptContentTextView tvPriceType, @NonNull HXUITextView tvStockNumSum,
      @NonNull HXUITextView tvStockPriceDateTitle, @NonNull HXUITextView tvStockPricePercent,
      @NonNull View vStockPrice, @NonNull StockPriceViewWDMMCommon wd) {
    this.rootView = rootView;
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
    this.wd = wd;
  }

  /**
   * Meets the ViewBinding contract with the narrower HXUIConstraintLayout type, which bind makes
   * sure of by casting the root before construction.
   */
  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * For a detached view: no parent is passed, so the root gets no layout params from a container,
   * and the caller must add the returned root to a hierarchy itself.
   */
  @NonNull
  public static ComponentWtMarginTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so the inflater returns the layout's own root instead
   * of the parent. When a parent is given, LayoutInflater still uses it to build matching layout
   * params for that root.
   */
  @NonNull
  public static ComponentWtMarginTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_wt_margin_transaction, parent, false);
    // Adding the view here, after inflation, keeps the returned root the layout's own view.
    // Passing attachToParent true with a null parent makes this call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // A child missing from the freshly inflated layout surfaces here as the exception thrown by
    // bind.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere and never inflates anything itself. The lookups run top to
   * bottom, and the first id that resolves to null ends the search, so later ids are not checked.
   * Example: if both iv_star_limit_tip and psv_position were absent, the message would name only
   * iv_star_limit_tip, because it is tried first.
   */
  @NonNull
  public static ComponentWtMarginTransactionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The labeled block lets every failed lookup jump to the shared error path with one break
    // instead of deeply nested conditionals. At that jump, id always holds the id that was just
    // tried.
    missingId: {
      id = R.id.btn_order_type;
      // The local's declared type sets the generic return type. A view with this id but an
      // incompatible class fails here with ClassCastException rather than coming back null.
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

      id = R.id.wd;
      StockPriceViewWDMMCommon wd = ViewBindings.findChildViewById(rootView, id);
      if (wd == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast assumes the layout's top element is an
      // HXUIConstraintLayout, and any other root class throws ClassCastException even though all
      // children were found.
      return new ComponentWtMarginTransactionBinding((HXUIConstraintLayout) rootView, btnOrderType,
          btnTransaction, componentStockCode, componentStockNum, componentStockPrice,
          componentStockPriceProtect, guidelineCenter, ivStarLimitTip, kvvBuyDbpAvailable,
          kvvDbpConversionPercent, kvvDebet, kvvLimitQuantity, kvvStockPriceMax, kvvStockPriceMin,
          psvPosition, tvPositionAll, tvPositionStock, tvPriceType, tvStockNumSum,
          tvStockPriceDateTitle, tvStockPricePercent, vStockPrice, wd);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // shows which layout entry is missing instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The binding is never returned partly filled: a mismatch between the layout and these fields
    // always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
