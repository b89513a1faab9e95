/*
 * Wraps the transaction layout: inflate builds the view tree, and bind looks up forty views by id
 * and keeps each in a final field beside the root. Callers get an instance only from inflate or
 * bind. bind either finds every view or throws, so a returned object never has a null field.
 * Lookups run in a fixed order and stop at the first missing view, whose resource name goes into
 * the exception message. The root must be an HXUIConstraintLayout, because bind casts it to that
 * type before building the object.
 */
package com.evtanix.component.wt.bse.base.databinding;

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
 * Holds only the references set at construction and never changes them. While the binding is
 * reachable, the whole view tree stays reachable too, so keeping it after the views are gone keeps
 * that tree in memory.
 */
public final class HxWtBseComponentTransactionBinding implements ViewBinding {
  /**
   * The root passed to bind, already cast. getRoot returns this same object, which is the view to
   * add to a parent or to set as content.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

  /**
   * Set once from bind's lookup of btn_order_type. This field and every later public field is
   * final and non-null, because bind throws before construction if any lookup fails.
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

  @NonNull
  public final HXUIEditText etAppointmentNumber;

  @NonNull
  public final HXUIEditText etOtherAccount;

  @NonNull
  public final HXUIEditText etOtherSeat;

  @NonNull
  public final HXUIFrameLayout flTransaction;

  /**
   * Group is a ConstraintLayout helper. Setting its visibility applies to every view it
   * references, so the three groups here switch those views together rather than one by one.
   */
  @NonNull
  public final Group groupAppointmentNumber;

  @NonNull
  public final Group groupOtherAccount;

  @NonNull
  public final Group groupOtherSeat;

  @NonNull
  public final HXUIImageView ivStarLimitTip;

  @NonNull
  public final HXUIImageView ivTransactionArrowDown;

  @NonNull
  public final HXUIKeyValueView kvvStockPriceMax;

  @NonNull
  public final HXUIKeyValueView kvvStockPriceMin;

  @NonNull
  public final HXUIRecyclerView rvInfo;

  @NonNull
  public final HXUIStepInputView sivQuantity;

  @NonNull
  public final HXUIStepInputView sivStockPrice;

  @NonNull
  public final HXUIStepInputView sivStockPriceProtect;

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
   * Typed differently from the other text views. The layout must declare tv_price_type as an
   * HXUIAutoAdaptContentTextView, or the lookup in bind fails with a ClassCastException.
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
   * Declared as plain View, so the layout may use any view type for v_stock_price without the
   * lookup failing on a cast.
   */
  @NonNull
  public final View vStockPrice;

  @NonNull
  public final StockPriceView wd;

  /**
   * Private, and called only from bind after all forty lookups have succeeded. It assigns the
   * arguments without checks, so it relies on bind for the non-null rule.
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
   * Part of the ViewBinding contract. It returns the exact object bind received, not a copy or the
   * parent.
   */
  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_ attributes therefore have no parent to turn them
   * into layout params, and the caller must set params when adding the view.
   */
  @NonNull
  public static HxWtBseComponentTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when a parent is given. The parent only supplies layout
   * params, and the attach step runs below by hand. This way bind always gets the layout root,
   * whereas an attached inflate would return the parent instead.
   */
  @NonNull
  public static HxWtBseComponentTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_bse_component_transaction, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    // bind searches the new root, not the parent, so ids are found only inside this layout even
    // after it has been attached.
    return bind(root);
  }

  /**
   * Checks each id in turn against rootView and its descendants. For example, if tv_could_buy and
   * tv_time_tip are both absent, the first 23 lookups pass, id then holds R.id.tv_could_buy, and
   * the message names only that view; tv_time_tip is never reached.
   */
  @NonNull
  public static HxWtBseComponentTransactionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Any break jumps past the return at the end of this block to the exception code. The block is
    // left normally only by returning a finished binding.
    missingId: {
      id = R.id.btn_order_type;
      // findViewById is generic, so assigning its result to a typed local inserts a cast. A view
      // with this id but a different type throws ClassCastException here rather than the
      // missing-view exception.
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

      // Group lookups follow the same rule as the widgets: a group absent from the layout stops
      // binding here, with its own id in the message.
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

      // This is where a tv_price_type of the wrong type fails with a ClassCastException.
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

      id = R.id.v_stock_price;
      // The target type is View, so any view with this id passes; only absence stops binding here.
      View vStockPrice = rootView.findViewById(id);
      if (vStockPrice == null) {
        break missingId;
      }

      // Last lookup. Once it passes, every local above is non-null and the constructor call is
      // reached.
      id = R.id.wd;
      StockPriceView wd = rootView.findViewById(id);
      if (wd == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not an
      // HXUIConstraintLayout, even after all forty views were found.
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
    // id still holds the id that failed, and getResourceName turns it into the package:type/entry
    // form. The message therefore names the view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller ever receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
