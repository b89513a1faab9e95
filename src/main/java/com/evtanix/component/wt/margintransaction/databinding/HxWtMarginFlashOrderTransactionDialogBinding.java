/*
 * Holds typed references to the views of a transaction dialog layout: step inputs, key-value rows,
 * text labels, image icons, a position selector, a holding query view and a trade button. inflate
 * creates the layout and passes it to bind, or callers pass an already inflated view to bind. bind
 * resolves each of the twenty child ids in turn and throws on the first one it cannot find. Only
 * then does it cast the root and build the instance, so every public field of a constructed
 * binding is non-null.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeTypeButton;
import com.evtanix.lib.hxui.widget.HXUIKeyValueView;
import com.evtanix.lib.hxui.widget.HXUIStepInputView;
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.business.HXUIPositionSelectorView;
import com.evtanix.plat.android.R;

public final class HxWtMarginFlashOrderTransactionDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the object getRoot returns; unlike the title binding, no
   * public field here refers to it, and each one is a descendant found by id.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUILinearLayout btGotoTransaction;

  /**
   * findChildViewById returns its result through a generic type parameter, so the view declared
   * under btn_transaction must be an HXUITradeTypeButton or subclass, or this assignment throws
   * ClassCastException. The same holds for each typed lookup below.
   */
  @NonNull
  public final HXUITradeTypeButton btnTransaction;

  @NonNull
  public final HXUIFrameLayout flHolding;

  @NonNull
  public final HXUIImageView ivHoldingRefresh;

  @NonNull
  public final HXUIImageView ivStarLimitTip;

  @NonNull
  public final HXUIKeyValueView kvvDebet;

  @NonNull
  public final HXUIKeyValueView kvvLimitQuantity;

  @NonNull
  public final HXUIKeyValueView kvvStockPriceMax;

  @NonNull
  public final HXUIKeyValueView kvvStockPriceMin;

  @NonNull
  public final HXUIRelativeLayout llSwitchWtType;

  @NonNull
  public final HXUIPositionSelectorView psvPosition;

  @NonNull
  public final HXBaseQueryView qvHolding;

  @NonNull
  public final HXUIRelativeLayout rlOne;

  /**
   * Each of the three step inputs has its own id and its own check in bind, so removing any one of
   * them from the layout makes bind throw.
   */
  @NonNull
  public final HXUIStepInputView sivQuantity;

  @NonNull
  public final HXUIStepInputView sivStockPrice;

  @NonNull
  public final HXUIStepInputView sivStockProtectPrice;

  @NonNull
  public final HXUITextView tvBtText;

  @NonNull
  public final HXUITextView tvStockNumSum;

  @NonNull
  public final HXUITextView tvStockPricePercent;

  @NonNull
  public final HXUITextView tvWtType;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * fields are public and final, so callers read them directly and cannot reassign them.
   */
  private HxWtMarginFlashOrderTransactionDialogBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUILinearLayout btGotoTransaction, @NonNull HXUITradeTypeButton btnTransaction,
      @NonNull HXUIFrameLayout flHolding, @NonNull HXUIImageView ivHoldingRefresh,
      @NonNull HXUIImageView ivStarLimitTip, @NonNull HXUIKeyValueView kvvDebet,
      @NonNull HXUIKeyValueView kvvLimitQuantity, @NonNull HXUIKeyValueView kvvStockPriceMax,
      @NonNull HXUIKeyValueView kvvStockPriceMin, @NonNull HXUIRelativeLayout llSwitchWtType,
      @NonNull HXUIPositionSelectorView psvPosition, @NonNull HXBaseQueryView qvHolding,
      @NonNull HXUIRelativeLayout rlOne, @NonNull HXUIStepInputView sivQuantity,
      @NonNull HXUIStepInputView sivStockPrice, @NonNull HXUIStepInputView sivStockProtectPrice,
      @NonNull HXUITextView tvBtText, @NonNull HXUITextView tvStockNumSum,
      @NonNull HXUITextView tvStockPricePercent, @NonNull HXUITextView tvWtType) {
    this.rootView = rootView;
    this.btGotoTransaction = btGotoTransaction;
    this.btnTransaction = btnTransaction;
    this.flHolding = flHolding;
    this.ivHoldingRefresh = ivHoldingRefresh;
    this.ivStarLimitTip = ivStarLimitTip;
    this.kvvDebet = kvvDebet;
    this.kvvLimitQuantity = kvvLimitQuantity;
    this.kvvStockPriceMax = kvvStockPriceMax;
    this.kvvStockPriceMin = kvvStockPriceMin;
    this.llSwitchWtType = llSwitchWtType;
    this.psvPosition = psvPosition;
    this.qvHolding = qvHolding;
    this.rlOne = rlOne;
    this.sivQuantity = sivQuantity;
    this.sivStockPrice = sivStockPrice;
    this.sivStockProtectPrice = sivStockProtectPrice;
    this.tvBtText = tvBtText;
    this.tvStockNumSum = tvStockNumSum;
    this.tvStockPricePercent = tvStockPricePercent;
    this.tvWtType = tvWtType;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtMarginFlashOrderTransactionDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtMarginFlashOrderTransactionDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater even when attaching; the parent only supplies layout params,
    // and addView below attaches the view. A null parent with attachToParent set throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.hx_wt_margin_flash_order_transaction_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtMarginFlashOrderTransactionDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name, and that order decides which id is reported
      // when several are missing. For example, with both kvv_debet and tv_wt_type absent, the
      // exception names kvv_debet.
      id = R.id.bt_goto_transaction;
      HXUILinearLayout btGotoTransaction = ViewBindings.findChildViewById(rootView, id);
      if (btGotoTransaction == null) {
        break missingId;
      }

      id = R.id.btn_transaction;
      HXUITradeTypeButton btnTransaction = ViewBindings.findChildViewById(rootView, id);
      if (btnTransaction == null) {
        break missingId;
      }

      id = R.id.fl_holding;
      HXUIFrameLayout flHolding = ViewBindings.findChildViewById(rootView, id);
      if (flHolding == null) {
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

      id = R.id.ll_switch_wt_type;
      HXUIRelativeLayout llSwitchWtType = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchWtType == null) {
        break missingId;
      }

      id = R.id.psv_position;
      HXUIPositionSelectorView psvPosition = ViewBindings.findChildViewById(rootView, id);
      if (psvPosition == null) {
        break missingId;
      }

      // findChildViewById searches each child subtree in turn and returns the first match, so if
      // an id occurs twice below the root, only the first one found is bound.
      id = R.id.qv_holding;
      HXBaseQueryView qvHolding = ViewBindings.findChildViewById(rootView, id);
      if (qvHolding == null) {
        break missingId;
      }

      id = R.id.rl_one;
      HXUIRelativeLayout rlOne = ViewBindings.findChildViewById(rootView, id);
      if (rlOne == null) {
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

      id = R.id.siv_stock_protect_price;
      HXUIStepInputView sivStockProtectPrice = ViewBindings.findChildViewById(rootView, id);
      if (sivStockProtectPrice == null) {
        break missingId;
      }

      id = R.id.tv_bt_text;
      HXUITextView tvBtText = ViewBindings.findChildViewById(rootView, id);
      if (tvBtText == null) {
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

      id = R.id.tv_wt_type;
      HXUITextView tvWtType = ViewBindings.findChildViewById(rootView, id);
      if (tvWtType == null) {
        break missingId;
      }

      // The root is cast only after all twenty lookups succeed, so a root that is not an
      // HXUILinearLayout shows up as ClassCastException only when every child is present.
      return new HxWtMarginFlashOrderTransactionDialogBinding((HXUILinearLayout) rootView,
          btGotoTransaction, btnTransaction, flHolding, ivHoldingRefresh, ivStarLimitTip,
          kvvDebet, kvvLimitQuantity, kvvStockPriceMax, kvvStockPriceMin, llSwitchWtType,
          psvPosition, qvHolding, rlOne, sivQuantity, sivStockPrice, sivStockProtectPrice,
          tvBtText, tvStockNumSum, tvStockPricePercent, tvWtType);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName turns
    // it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
