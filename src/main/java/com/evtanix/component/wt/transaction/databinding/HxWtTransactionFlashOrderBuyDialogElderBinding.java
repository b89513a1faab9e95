/*
 * Gives typed access to the nineteen required child views of the layout
 * hx_wt_transaction_flash_order_buy_dialog_elder. The two inflate overloads build the tree from
 * that layout and hand its root to bind. bind fetches each id in turn, throws on the first one
 * that is absent, and otherwise passes the root and all views to the private constructor. The
 * resulting object only stores final references and exposes the root through getRoot.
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

public final class HxWtTransactionFlashOrderBuyDialogElderBinding implements ViewBinding {
  /**
   * Holds the root bind received, cast to HXUILinearLayout; the child lookups never return it, so
   * it is kept apart from the public fields.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * Each public field is final and holds the view bind found under the matching id, such as
   * tvMarketOrder under R.id.tv_market_order; none is ever null because bind throws first.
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
   * Private, so instances come only from bind. It stores the arguments without checks, and the
   * several HXUITextView and HXUIStepInputView parameters are matched only by position, so the
   * call in bind must follow this order.
   */
  private HxWtTransactionFlashOrderBuyDialogElderBinding(@NonNull HXUILinearLayout rootView,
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

  /**
   * No lookup or inflation happens here; the same root instance is returned every time.
   */
  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent: the root keeps no parent-based layout params and is not attached.
   */
  @NonNull
  public static HxWtTransactionFlashOrderBuyDialogElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches, then binds; with attachToParent true, parent must be non-null.
   */
  @NonNull
  public static HxWtTransactionFlashOrderBuyDialogElderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the inflater still uses parent to
    // build layout params but returns the layout root, which bind needs; the addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.hx_wt_transaction_flash_order_buy_dialog_elder, parent, false);
    if (attachToParent) {
      // This runs before bind, so a tree that then fails to bind is still left attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree, inflated here or elsewhere, as long as every id below sits under rootView
   * and rootView itself is an HXUILinearLayout.
   */
  @NonNull
  public static HxWtTransactionFlashOrderBuyDialogElderBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // The block ends either in the return at its bottom or in a break; only a break reaches the
    // exception.
    missingId: {
      // Assigning id before the lookup is what lets the exception name the failed view.
      id = R.id.btn_go_trade;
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

      // Checked after sv_order_type and before tv_stock_num_sum. If svOrderType is found but
      // tv_market_order is absent, id is R.id.tv_market_order when the block is left, and that
      // name appears in the message.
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

      // All nineteen lookups succeeded here; the only error left is the cast, which surfaces as
      // ClassCastException if the root is not an HXUILinearLayout.
      return new HxWtTransactionFlashOrderBuyDialogElderBinding((HXUILinearLayout) rootView,
          btnGoTrade, btnSubmit, flHolding, flPrice, ivHoldingRefresh, ivStarLimitTip,
          kvvLimitQuantity, kvvStockPriceMax, kvvStockPriceMin, psvPosition, qvHolding, sivQuantity,
          sivStockPrice, sivStockPriceProtect, svOrderType, tvMarketOrder, tvStockNumSum,
          tvStockPricePercent, vTitleLine);
    }
    // Turns the int id into its package:type/entry resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind or inflate never get a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
