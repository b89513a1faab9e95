/*
 * Wraps the elder-mode sell dialog layout so callers get typed references to its root linear
 * layout and nineteen child views, including a market-order text view. An inflate overload
 * inflates the layout and passes the result to bind; bind can also be called directly on a view
 * already holding this layout. bind looks up each required child by id in a fixed order and throws
 * on the first one absent. The private constructor only stores the results in final fields, so a
 * binding stays tied to one view tree.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.component.base.view.HXUISpinnerView;
import com.evtanix.lib.hxui.widget.HXUIKeyValueView;
import com.evtanix.lib.hxui.widget.HXUIStepInputView;
import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.lib.hxui.widget.business.HXUIPositionSelectorView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionFlashOrderSellDialogElderBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot; it is the same object bind was given, cast to
   * HXUILinearLayout.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * Every public field below is filled from the view with the matching id. None can be null after
   * construction, since bind throws instead of constructing when any lookup fails.
   */
  @NonNull
  public final HXUIButton btnGoTrade;

  @NonNull
  public final HXUIButton btnSubmit;

  @NonNull
  public final HXUIFrameLayout flHolding;

  @NonNull
  public final HXUIFrameLayout flPrice;

  @NonNull
  public final HXUIImageView ivHoldingRefresh;

  @NonNull
  public final HXUIImageView ivStarLimitTip;

  @NonNull
  public final HXUIKeyValueView kvvLimitQuantity;

  @NonNull
  public final HXUIKeyValueView kvvStockPriceMax;

  @NonNull
  public final HXUIKeyValueView kvvStockPriceMin;

  @NonNull
  public final HXUIPositionSelectorView psvPosition;

  @NonNull
  public final HXBaseQueryView qvHolding;

  @NonNull
  public final HXUIStepInputView sivQuantity;

  @NonNull
  public final HXUIStepInputView sivStockPrice;

  @NonNull
  public final HXUIStepInputView sivStockPriceProtect;

  @NonNull
  public final HXUISpinnerView svOrderType;

  @NonNull
  public final HXUITextView tvMarketOrder;

  @NonNull
  public final HXUITextView tvStockNumSum;

  @NonNull
  public final HXUITextView tvStockPricePercent;

  @NonNull
  public final HXUIView vTitleLine;

  /**
   * Private, so the only way to get an instance is through bind, which has already found every
   * view; no checks are repeated here.
   */
  private HxWtTransactionFlashOrderSellDialogElderBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIButton btnGoTrade, @NonNull HXUIButton btnSubmit,
      @NonNull HXUIFrameLayout flHolding, @NonNull HXUIFrameLayout flPrice,
      @NonNull HXUIImageView ivHoldingRefresh, @NonNull HXUIImageView ivStarLimitTip,
      @NonNull HXUIKeyValueView kvvLimitQuantity, @NonNull HXUIKeyValueView kvvStockPriceMax,
      @NonNull HXUIKeyValueView kvvStockPriceMin,
      @NonNull HXUIPositionSelectorView psvPosition, @NonNull HXBaseQueryView qvHolding,
      @NonNull HXUIStepInputView sivQuantity, @NonNull HXUIStepInputView sivStockPrice,
      @NonNull HXUIStepInputView sivStockPriceProtect, @NonNull HXUISpinnerView svOrderType,
      @NonNull HXUITextView tvMarketOrder, @NonNull HXUITextView tvStockNumSum,
      @NonNull HXUITextView tvStockPricePercent, @NonNull HXUIView vTitleLine) {
    this.rootView = rootView;
    this.btnGoTrade = btnGoTrade;
    this.btnSubmit = btnSubmit;
    this.flHolding = flHolding;
    this.flPrice = flPrice;
    this.ivHoldingRefresh = ivHoldingRefresh;
    this.ivStarLimitTip = ivStarLimitTip;
    this.kvvLimitQuantity = kvvLimitQuantity;
    this.kvvStockPriceMax = kvvStockPriceMax;
    this.kvvStockPriceMin = kvvStockPriceMin;
    this.psvPosition = psvPosition;
    this.qvHolding = qvHolding;
    this.sivQuantity = sivQuantity;
    this.sivStockPrice = sivStockPrice;
    this.sivStockPriceProtect = sivStockPriceProtect;
    this.svOrderType = svOrderType;
    this.tvMarketOrder = tvMarketOrder;
    this.tvStockNumSum = tvStockNumSum;
    this.tvStockPricePercent = tvStockPricePercent;
    this.vTitleLine = vTitleLine;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionFlashOrderSellDialogElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because addView is called on it without a
   * check.
   */
  @NonNull
  public static HxWtTransactionFlashOrderSellDialogElderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so LayoutInflater can create matching layout params
    // for the root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.hx_wt_transaction_flash_order_sell_dialog_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the lookups either way, so a layout resource that lacks a required id fails here.
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionFlashOrderSellDialogElderBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so that after a break it still names the failed lookup.
    int id;
    // A break exits this block past the return and into the error path below. Only the first
    // missing view in this order is reported.
    missingId: {
      id = R.id.btn_go_trade;
      // findChildViewById searches the descendants of rootView, excluding rootView itself, and
      // returns null if no view has this id.
      HXUIButton btnGoTrade = ViewBindings.findChildViewById(rootView, id);
      if (btnGoTrade == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      HXUIButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.fl_holding;
      HXUIFrameLayout flHolding = ViewBindings.findChildViewById(rootView, id);
      if (flHolding == null) {
        break missingId;
      }

      id = R.id.fl_price;
      HXUIFrameLayout flPrice = ViewBindings.findChildViewById(rootView, id);
      if (flPrice == null) {
        break missingId;
      }

      id = R.id.iv_holding_refresh;
      HXUIImageView ivHoldingRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivHoldingRefresh == null) {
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

      id = R.id.psv_position;
      HXUIPositionSelectorView psvPosition = ViewBindings.findChildViewById(rootView, id);
      if (psvPosition == null) {
        break missingId;
      }

      id = R.id.qv_holding;
      HXBaseQueryView qvHolding = ViewBindings.findChildViewById(rootView, id);
      if (qvHolding == null) {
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

      id = R.id.sv_order_type;
      HXUISpinnerView svOrderType = ViewBindings.findChildViewById(rootView, id);
      if (svOrderType == null) {
        break missingId;
      }

      // This lookup sits between sv_order_type and tv_stock_num_sum, so if tv_market_order is
      // missing, an error about it is raised before the later ids are checked.
      id = R.id.tv_market_order;
      HXUITextView tvMarketOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketOrder == null) {
        break missingId;
      }

      id = R.id.tv_stock_num_sum;
      HXUITextView tvStockNumSum = ViewBindings.findChildViewById(rootView, id);
      if (tvStockNumSum == null) {
        break missingId;
      }

      id = R.id.tv_stock_price_percent;
      HXUITextView tvStockPricePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvStockPricePercent == null) {
        break missingId;
      }

      id = R.id.v_title_line;
      HXUIView vTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (vTitleLine == null) {
        break missingId;
      }

      // Only reached once every lookup above returned non-null.
      return new HxWtTransactionFlashOrderSellDialogElderBinding((HXUILinearLayout) rootView,
          btnGoTrade, btnSubmit, flHolding, flPrice, ivHoldingRefresh, ivStarLimitTip,
          kvvLimitQuantity, kvvStockPriceMax, kvvStockPriceMin, psvPosition, qvHolding,
          sivQuantity, sivStockPrice, sivStockPriceProtect, svOrderType, tvMarketOrder,
          tvStockNumSum, tvStockPricePercent, vTitleLine);
    }
    // Turns the failed id into its package:type/name form. For example, a missing fl_price yields
    // a message ending in :id/fl_price.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for a layout lacking a required view, not for a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
