/*
 * Turns the transaction layout into one object that holds typed references to its
 * constraint-layout root and nineteen child views, so callers reach the order buttons, step
 * inputs, key-value rows and price widgets without their own lookups. inflate builds the tree from
 * the layout resource, may add it to a parent, and then passes it to bind; bind can also be called
 * alone on a tree built elsewhere. bind finds each child in a fixed order and either returns a
 * fully populated binding or throws, so no field of a returned object is null. The private
 * constructor is reached only from bind.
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

import com.evtanix.component.stockprice.StockPriceViewWDMMCommon;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIKeyValueView;
import com.evtanix.lib.hxui.widget.HXUIStepInputView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.business.HXUIPositionSelectorView;
import com.evtanix.lib.hxui.widget.business.HXUIStockNameView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionComponentTransactionBinding implements ViewBinding {

  /**
   * Kept private and read through getRoot, which returns it with its concrete constraint-layout
   * type.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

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
   * Declared as plain View, so bind accepts a view of any class under the id v_stock_price.
   */
  @NonNull
  public final View vStockPrice;

  @NonNull
  public final StockPriceViewWDMMCommon wd;

  /**
   * bind calls this only after every lookup has returned non-null, which keeps the NonNull
   * annotations on the public fields true.
   */
  private HxWtTransactionComponentTransactionBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUITextView btnOrderType, @NonNull HXUITextView btnTransaction,
      @NonNull HXUIStockNameView componentStockCode, @NonNull ImageView ivStarLimitTip,
      @NonNull HXUIKeyValueView kvvLimitQuantity,
      @NonNull HXUIKeyValueView kvvSingleStockPosition,
      @NonNull HXUIKeyValueView kvvStockPriceMax, @NonNull HXUIKeyValueView kvvStockPriceMin,
      @NonNull HXUIKeyValueView kvvTotalStockPosition, @NonNull HXUIPositionSelectorView psv,
      @NonNull HXUIStepInputView sivQuantity, @NonNull HXUIStepInputView sivStockPrice,
      @NonNull HXUIStepInputView sivStockPriceProtect,
      @NonNull HXUIAutoAdaptContentTextView tvPriceType, @NonNull HXUITextView tvStockNumSum,
      @NonNull HXUITextView tvStockPriceDateTitle, @NonNull HXUITextView tvStockPricePercent,
      @NonNull View vStockPrice, @NonNull StockPriceViewWDMMCommon wd) {
    this.rootView = rootView;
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
    this.wd = wd;
  }

  /**
   * Narrows the ViewBinding return type to HXUIConstraintLayout, so callers need no cast to use
   * layout-specific methods.
   */
  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionComponentTransactionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the layout's root element are dropped during
    // inflation. Callers who need them should use the three-argument overload with a real parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionComponentTransactionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root but is never attached by the inflater itself.
    // Attaching there would make inflate return the parent, and bind would then search the wrong
    // view.
    View root = inflater.inflate(R.layout.hx_wt_transaction_component_transaction, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent fails here, because addView is called
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's own root. Its descendants are searched for each id, and rootView
   * itself is cast to HXUIConstraintLayout once every lookup passes.
   */
  @NonNull
  public static HxWtTransactionComponentTransactionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.btn_order_type;
      // The return type is inferred from the local variable. A view that has this id but is of
      // another class therefore throws ClassCastException here instead of counting as missing.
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

      // Unlike the other lookups, this one places no class requirement on the found view.
      id = R.id.v_stock_price;
      View vStockPrice = ViewBindings.findChildViewById(rootView, id);
      if (vStockPrice == null) {
        break missingId;
      }

      // This is the last lookup. If it succeeds, all nineteen children are present and the
      // constructor below can be called.
      id = R.id.wd;
      StockPriceViewWDMMCommon wd = ViewBindings.findChildViewById(rootView, id);
      if (wd == null) {
        break missingId;
      }

      // The cast runs only when all lookups have passed. A tree whose root is not an
      // HXUIConstraintLayout fails here even when every child is present.
      return new HxWtTransactionComponentTransactionBinding((HXUIConstraintLayout) rootView,
          btnOrderType, btnTransaction, componentStockCode, ivStarLimitTip, kvvLimitQuantity,
          kvvSingleStockPosition, kvvStockPriceMax, kvvStockPriceMin, kvvTotalStockPosition, psv,
          sivQuantity, sivStockPrice, sivStockPriceProtect, tvPriceType, tvStockNumSum,
          tvStockPriceDateTitle, tvStockPricePercent, vStockPrice, wd);
    }
    // id holds the first lookup that returned null, and the lookups after it are skipped. For
    // example, if btn_transaction and wd are both missing, the message ends in id/btn_transaction,
    // the entry part of the package:type/entry name that getResourceName returns, and the missing
    // wd goes unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
