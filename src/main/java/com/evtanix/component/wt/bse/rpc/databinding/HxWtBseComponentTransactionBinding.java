/*
 * Binds the views of the hx_wt_bse_component_transaction layout to typed final fields, so callers
 * reach each view without their own lookups. inflate builds the layout, optionally attaches it,
 * and passes it to bind. bind looks up every view by id in a fixed order and builds the binding
 * only if all of them are found; otherwise it throws NullPointerException naming the first missing
 * id. The root must be an HXUIConstraintLayout, and getRoot returns it; view references are fixed
 * at construction and no other state is held.
 */
package com.evtanix.component.wt.bse.rpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.evtanix.component.stockprice.StockPriceView;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIKeyValueView;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.HXUIStepInputView;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.business.HXUIStockNameView;
import com.evtanix.plat.android.R;

/**
 * 交易组件
 */
public final class HxWtBseComponentTransactionBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same View passed to bind, cast to
   * HXUIConstraintLayout.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

  /**
   * The button fields are plain HXUITextView references; this class attaches no listeners, so any
   * click handling is set by the caller.
   */
  @NonNull
  public final HXUITextView btnOrderType;

  @NonNull
  public final HXUITextView btnPositionAll;

  @NonNull
  public final HXUITextView btnPositionHalf;

  @NonNull
  public final HXUITextView btnPositionOneThird;

  @NonNull
  public final HXUITextView btnPositionQuarter;

  @NonNull
  public final HXUIStockNameView componentStockCode;

  /**
   * etAppointmentNumber, etOtherAccount and etOtherSeat are bound by reference only; this class
   * neither reads nor checks their input.
   */
  @NonNull
  public final HXUIEditText etAppointmentNumber;

  @NonNull
  public final HXUIEditText etOtherAccount;

  @NonNull
  public final HXUIEditText etOtherSeat;

  @NonNull
  public final HXUIFrameLayout flTransaction;

  /**
   * Each of these is a ConstraintLayout Group, which applies its visibility to the views it
   * references, letting a caller show or hide a whole block with one call.
   */
  @NonNull
  public final Group groupAppointmentNumber;

  @NonNull
  public final Group groupOtherAccount;

  @NonNull
  public final Group groupOtherSeat;

  /**
   * Both image views are bound by reference only; no drawable or handler is set here.
   */
  @NonNull
  public final HXUIImageView ivStarLimitTip;

  @NonNull
  public final HXUIImageView ivTransactionArrowDown;

  /**
   * kvvStockPriceMax and kvvStockPriceMin share a type, so swapping their ids in bind would still
   * compile and quietly exchange the two views.
   */
  @NonNull
  public final HXUIKeyValueView kvvStockPriceMax;

  @NonNull
  public final HXUIKeyValueView kvvStockPriceMin;

  /**
   * This class sets no adapter on the list; whatever fills it comes from the caller.
   */
  @NonNull
  public final HXUIRecyclerView rvInfo;

  /**
   * The three HXUIStepInputView fields share one type, so a mix-up between them compiles cleanly.
   * Check each against its id in bind when editing.
   */
  @NonNull
  public final HXUIStepInputView sivQuantity;

  @NonNull
  public final HXUIStepInputView sivStockPrice;

  @NonNull
  public final HXUIStepInputView sivStockPriceProtect;

  /**
   * The tv* fields are HXUITextView except tvPriceType; their text stays as the layout defines it
   * until a caller sets it.
   */
  @NonNull
  public final HXUITextView tvAppointmentMust;

  @NonNull
  public final HXUITextView tvAppointmentNumber;

  @NonNull
  public final HXUITextView tvCouldBuy;

  @NonNull
  public final HXUITextView tvOtherAccount;

  @NonNull
  public final HXUITextView tvOtherAccountMust;

  @NonNull
  public final HXUITextView tvOtherSeat;

  @NonNull
  public final HXUITextView tvOtherSeatMust;

  /**
   * Its declared type differs from the other text fields, so the view under tv_price_type must be
   * an HXUIAutoAdaptContentTextView or bind fails with ClassCastException.
   */
  @NonNull
  public final HXUIAutoAdaptContentTextView tvPriceType;

  @NonNull
  public final HXUITextView tvStockNumSum;

  @NonNull
  public final HXUITextView tvStockPriceDateTitle;

  @NonNull
  public final HXUITextView tvStockPriceLimitTips;

  @NonNull
  public final HXUITextView tvStockPricePercent;

  @NonNull
  public final HXUITextView tvStockPriceProtectLimitTips;

  @NonNull
  public final HXUITextView tvStratificationType;

  @NonNull
  public final HXUITextView tvTimeTip;

  @NonNull
  public final HXUITextView tvTransaction;

  @NonNull
  public final HXUITextView tvTransferType;

  /**
   * Typed as plain View, so any view class under v_stock_price is accepted.
   */
  @NonNull
  public final View vStockPrice;

  @NonNull
  public final StockPriceView wd;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Parameter order must match the call at the end of bind, and because many parameters share a
   * type, a swapped pair would compile without error.
   */
  private HxWtBseComponentTransactionBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUITextView btnOrderType, @NonNull HXUITextView btnPositionAll,
      @NonNull HXUITextView btnPositionHalf, @NonNull HXUITextView btnPositionOneThird,
      @NonNull HXUITextView btnPositionQuarter, @NonNull HXUIStockNameView componentStockCode,
      @NonNull HXUIEditText etAppointmentNumber, @NonNull HXUIEditText etOtherAccount,
      @NonNull HXUIEditText etOtherSeat, @NonNull HXUIFrameLayout flTransaction,
      @NonNull Group groupAppointmentNumber, @NonNull Group groupOtherAccount,
      @NonNull Group groupOtherSeat, @NonNull HXUIImageView ivStarLimitTip,
      @NonNull HXUIImageView ivTransactionArrowDown, @NonNull HXUIKeyValueView kvvStockPriceMax,
      @NonNull HXUIKeyValueView kvvStockPriceMin, @NonNull HXUIRecyclerView rvInfo,
      @NonNull HXUIStepInputView sivQuantity, @NonNull HXUIStepInputView sivStockPrice,
      @NonNull HXUIStepInputView sivStockPriceProtect, @NonNull HXUITextView tvAppointmentMust,
      @NonNull HXUITextView tvAppointmentNumber, @NonNull HXUITextView tvCouldBuy,
      @NonNull HXUITextView tvOtherAccount, @NonNull HXUITextView tvOtherAccountMust,
      @NonNull HXUITextView tvOtherSeat, @NonNull HXUITextView tvOtherSeatMust,
      @NonNull HXUIAutoAdaptContentTextView tvPriceType, @NonNull HXUITextView tvStockNumSum,
      @NonNull HXUITextView tvStockPriceDateTitle, @NonNull HXUITextView tvStockPriceLimitTips,
      @NonNull HXUITextView tvStockPricePercent,
      @NonNull HXUITextView tvStockPriceProtectLimitTips,
      @NonNull HXUITextView tvStratificationType, @NonNull HXUITextView tvTimeTip,
      @NonNull HXUITextView tvTransaction, @NonNull HXUITextView tvTransferType,
      @NonNull View vStockPrice, @NonNull StockPriceView wd) {
    this.rootView = rootView;
    this.btnOrderType = btnOrderType;
    this.btnPositionAll = btnPositionAll;
    this.btnPositionHalf = btnPositionHalf;
    this.btnPositionOneThird = btnPositionOneThird;
    this.btnPositionQuarter = btnPositionQuarter;
    this.componentStockCode = componentStockCode;
    this.etAppointmentNumber = etAppointmentNumber;
    this.etOtherAccount = etOtherAccount;
    this.etOtherSeat = etOtherSeat;
    this.flTransaction = flTransaction;
    this.groupAppointmentNumber = groupAppointmentNumber;
    this.groupOtherAccount = groupOtherAccount;
    this.groupOtherSeat = groupOtherSeat;
    this.ivStarLimitTip = ivStarLimitTip;
    this.ivTransactionArrowDown = ivTransactionArrowDown;
    this.kvvStockPriceMax = kvvStockPriceMax;
    this.kvvStockPriceMin = kvvStockPriceMin;
    this.rvInfo = rvInfo;
    this.sivQuantity = sivQuantity;
    this.sivStockPrice = sivStockPrice;
    this.sivStockPriceProtect = sivStockPriceProtect;
    this.tvAppointmentMust = tvAppointmentMust;
    this.tvAppointmentNumber = tvAppointmentNumber;
    this.tvCouldBuy = tvCouldBuy;
    this.tvOtherAccount = tvOtherAccount;
    this.tvOtherAccountMust = tvOtherAccountMust;
    this.tvOtherSeat = tvOtherSeat;
    this.tvOtherSeatMust = tvOtherSeatMust;
    this.tvPriceType = tvPriceType;
    this.tvStockNumSum = tvStockNumSum;
    this.tvStockPriceDateTitle = tvStockPriceDateTitle;
    this.tvStockPriceLimitTips = tvStockPriceLimitTips;
    this.tvStockPricePercent = tvStockPricePercent;
    this.tvStockPriceProtectLimitTips = tvStockPriceProtectLimitTips;
    this.tvStratificationType = tvStratificationType;
    this.tvTimeTip = tvTimeTip;
    this.tvTransaction = tvTransaction;
    this.tvTransferType = tvTransferType;
    this.vStockPrice = vStockPrice;
    this.wd = wd;
  }

  /**
   * Returns the root the binding was built on; if inflate attached it, it is already a child of
   * that parent.
   */
  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater ignores the root's layout_ attributes, and the returned root is
   * attached nowhere.
   */
  @NonNull
  public static HxWtBseComponentTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtBseComponentTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false lets LayoutInflater build layout params from the
    // parent's type without attaching. Attaching separately below means the root, not the parent,
    // is what gets bound in both cases.
    View root = inflater.inflate(R.layout.hx_wt_bse_component_transaction, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtBseComponentTransactionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the failed
    // lookup, which the message below reports.
    int id;
    // Every lookup follows one pattern: set id, find the view, and break on null. The first
    // missing view in this order ends the scan, so later gaps go unreported; if tv_could_buy and
    // v_stock_price are both absent, only tv_could_buy is named.
    missingId: {
      id = R.id.btn_order_type;
      // findViewById searches rootView and its descendants. The assignment type fixes the expected
      // class, so a view of the wrong class under this id throws ClassCastException instead of
      // reaching the null check.
      HXUITextView btnOrderType = rootView.findViewById(id);
      if (btnOrderType == null) {
        break missingId;
      }

      id = R.id.btn_position_all;
      HXUITextView btnPositionAll = rootView.findViewById(id);
      if (btnPositionAll == null) {
        break missingId;
      }

      id = R.id.btn_position_half;
      HXUITextView btnPositionHalf = rootView.findViewById(id);
      if (btnPositionHalf == null) {
        break missingId;
      }

      id = R.id.btn_position_one_third;
      HXUITextView btnPositionOneThird = rootView.findViewById(id);
      if (btnPositionOneThird == null) {
        break missingId;
      }

      id = R.id.btn_position_quarter;
      HXUITextView btnPositionQuarter = rootView.findViewById(id);
      if (btnPositionQuarter == null) {
        break missingId;
      }

      id = R.id.component_stock_code;
      HXUIStockNameView componentStockCode = rootView.findViewById(id);
      if (componentStockCode == null) {
        break missingId;
      }

      id = R.id.et_appointment_number;
      HXUIEditText etAppointmentNumber = rootView.findViewById(id);
      if (etAppointmentNumber == null) {
        break missingId;
      }

      id = R.id.et_other_account;
      HXUIEditText etOtherAccount = rootView.findViewById(id);
      if (etOtherAccount == null) {
        break missingId;
      }

      id = R.id.et_other_seat;
      HXUIEditText etOtherSeat = rootView.findViewById(id);
      if (etOtherSeat == null) {
        break missingId;
      }

      id = R.id.fl_transaction;
      HXUIFrameLayout flTransaction = rootView.findViewById(id);
      if (flTransaction == null) {
        break missingId;
      }

      // Groups are found like any other view, because a Group is itself a View inside the
      // ConstraintLayout.
      id = R.id.group_appointment_number;
      Group groupAppointmentNumber = rootView.findViewById(id);
      if (groupAppointmentNumber == null) {
        break missingId;
      }

      id = R.id.group_other_account;
      Group groupOtherAccount = rootView.findViewById(id);
      if (groupOtherAccount == null) {
        break missingId;
      }

      id = R.id.group_other_seat;
      Group groupOtherSeat = rootView.findViewById(id);
      if (groupOtherSeat == null) {
        break missingId;
      }

      id = R.id.iv_star_limit_tip;
      HXUIImageView ivStarLimitTip = rootView.findViewById(id);
      if (ivStarLimitTip == null) {
        break missingId;
      }

      id = R.id.iv_transaction_arrow_down;
      HXUIImageView ivTransactionArrowDown = rootView.findViewById(id);
      if (ivTransactionArrowDown == null) {
        break missingId;
      }

      id = R.id.kvv_stock_price_max;
      HXUIKeyValueView kvvStockPriceMax = rootView.findViewById(id);
      if (kvvStockPriceMax == null) {
        break missingId;
      }

      id = R.id.kvv_stock_price_min;
      HXUIKeyValueView kvvStockPriceMin = rootView.findViewById(id);
      if (kvvStockPriceMin == null) {
        break missingId;
      }

      id = R.id.rv_info;
      HXUIRecyclerView rvInfo = rootView.findViewById(id);
      if (rvInfo == null) {
        break missingId;
      }

      // siv_quantity is checked before both price inputs, so a missing quantity input is reported
      // first.
      id = R.id.siv_quantity;
      HXUIStepInputView sivQuantity = rootView.findViewById(id);
      if (sivQuantity == null) {
        break missingId;
      }

      id = R.id.siv_stock_price;
      HXUIStepInputView sivStockPrice = rootView.findViewById(id);
      if (sivStockPrice == null) {
        break missingId;
      }

      id = R.id.siv_stock_price_protect;
      HXUIStepInputView sivStockPriceProtect = rootView.findViewById(id);
      if (sivStockPriceProtect == null) {
        break missingId;
      }

      id = R.id.tv_appointment_must;
      HXUITextView tvAppointmentMust = rootView.findViewById(id);
      if (tvAppointmentMust == null) {
        break missingId;
      }

      id = R.id.tv_appointment_number;
      HXUITextView tvAppointmentNumber = rootView.findViewById(id);
      if (tvAppointmentNumber == null) {
        break missingId;
      }

      id = R.id.tv_could_buy;
      HXUITextView tvCouldBuy = rootView.findViewById(id);
      if (tvCouldBuy == null) {
        break missingId;
      }

      id = R.id.tv_other_account;
      HXUITextView tvOtherAccount = rootView.findViewById(id);
      if (tvOtherAccount == null) {
        break missingId;
      }

      id = R.id.tv_other_account_must;
      HXUITextView tvOtherAccountMust = rootView.findViewById(id);
      if (tvOtherAccountMust == null) {
        break missingId;
      }

      id = R.id.tv_other_seat;
      HXUITextView tvOtherSeat = rootView.findViewById(id);
      if (tvOtherSeat == null) {
        break missingId;
      }

      id = R.id.tv_other_seat_must;
      HXUITextView tvOtherSeatMust = rootView.findViewById(id);
      if (tvOtherSeatMust == null) {
        break missingId;
      }

      id = R.id.tv_price_type;
      HXUIAutoAdaptContentTextView tvPriceType = rootView.findViewById(id);
      if (tvPriceType == null) {
        break missingId;
      }

      id = R.id.tv_stock_num_sum;
      HXUITextView tvStockNumSum = rootView.findViewById(id);
      if (tvStockNumSum == null) {
        break missingId;
      }

      id = R.id.tv_stock_price_date_title;
      HXUITextView tvStockPriceDateTitle = rootView.findViewById(id);
      if (tvStockPriceDateTitle == null) {
        break missingId;
      }

      id = R.id.tv_stock_price_limit_tips;
      HXUITextView tvStockPriceLimitTips = rootView.findViewById(id);
      if (tvStockPriceLimitTips == null) {
        break missingId;
      }

      id = R.id.tv_stock_price_percent;
      HXUITextView tvStockPricePercent = rootView.findViewById(id);
      if (tvStockPricePercent == null) {
        break missingId;
      }

      id = R.id.tv_stock_price_protect_limit_tips;
      HXUITextView tvStockPriceProtectLimitTips = rootView.findViewById(id);
      if (tvStockPriceProtectLimitTips == null) {
        break missingId;
      }

      id = R.id.tv_stratification_type;
      HXUITextView tvStratificationType = rootView.findViewById(id);
      if (tvStratificationType == null) {
        break missingId;
      }

      id = R.id.tv_time_tip;
      HXUITextView tvTimeTip = rootView.findViewById(id);
      if (tvTimeTip == null) {
        break missingId;
      }

      id = R.id.tv_transaction;
      HXUITextView tvTransaction = rootView.findViewById(id);
      if (tvTransaction == null) {
        break missingId;
      }

      id = R.id.tv_transfer_type;
      HXUITextView tvTransferType = rootView.findViewById(id);
      if (tvTransferType == null) {
        break missingId;
      }

      // Only absence can fail here, since any View type matches the declared type.
      id = R.id.v_stock_price;
      View vStockPrice = rootView.findViewById(id);
      if (vStockPrice == null) {
        break missingId;
      }

      id = R.id.wd;
      StockPriceView wd = rootView.findViewById(id);
      if (wd == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout root to be an
      // HXUIConstraintLayout; any other root type throws ClassCastException here even though all
      // children were found.
      return new HxWtBseComponentTransactionBinding((HXUIConstraintLayout) rootView, btnOrderType,
          btnPositionAll, btnPositionHalf, btnPositionOneThird, btnPositionQuarter,
          componentStockCode, etAppointmentNumber, etOtherAccount, etOtherSeat, flTransaction,
          groupAppointmentNumber, groupOtherAccount, groupOtherSeat, ivStarLimitTip,
          ivTransactionArrowDown, kvvStockPriceMax, kvvStockPriceMin, rvInfo, sivQuantity,
          sivStockPrice, sivStockPriceProtect, tvAppointmentMust, tvAppointmentNumber, tvCouldBuy,
          tvOtherAccount, tvOtherAccountMust, tvOtherSeat, tvOtherSeatMust, tvPriceType,
          tvStockNumSum, tvStockPriceDateTitle, tvStockPriceLimitTips, tvStockPricePercent,
          tvStockPriceProtectLimitTips, tvStratificationType, tvTimeTip, tvTransaction,
          tvTransferType, vStockPrice, wd);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: callers of bind and inflate get either a complete binding or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
