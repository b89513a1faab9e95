/*
 * Binds the views of the hx_wt_neeq_component_transaction layout to typed final fields, so callers
 * reach each child without their own lookups. Both inflate overloads build the view tree and hand
 * its root to bind, which finds all thirty-seven required children by ID in a fixed order. Only
 * when every child is present does bind call the private constructor. Otherwise it stops at the
 * first absent child and throws a NullPointerException naming that resource. The root must be an
 * HXUIConstraintLayout, and getRoot returns that same object for the binding's lifetime.
 */
package com.evtanix.component.wt.neeq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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
import com.evtanix.lib.hxui.widget.business.HXUIPositionSelectorView;
import com.evtanix.lib.hxui.widget.business.HXUIStockNameView;
import com.evtanix.plat.android.R;

/**
 * Every field is final and set once by the private constructor, so a binding always points at the
 * views of the one tree it was built from; another tree needs another inflate or bind call.
 */
public final class HxWtNeeqComponentTransactionBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which satisfies ViewBinding while returning the
   * narrower HXUIConstraintLayout type.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUITextView btnOrderType;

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
   * Group is a ConstraintLayout helper that applies its visibility and elevation to the views it
   * references; which views this Group and the two Group fields below reference is set in the
   * layout XML, not here.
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
  public final HXUIPositionSelectorView psv;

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
   * Unlike the other tv fields this one has a different class, so the view under tv_price_type
   * must be that class or a subclass, or the assignment in bind throws ClassCastException.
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
   * Typed as plain View, so any view class under v_stock_price satisfies bind; for this field only
   * a missing ID fails.
   */
  @NonNull
  public final View vStockPrice;

  @NonNull
  public final StockPriceView wd;

  /**
   * Private so instances come only from bind, which has already checked that no argument is null;
   * the constructor itself just stores references and performs no lookups or checks.
   */
  private HxWtNeeqComponentTransactionBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUITextView btnOrderType, @NonNull HXUIStockNameView componentStockCode,
      @NonNull HXUIEditText etAppointmentNumber, @NonNull HXUIEditText etOtherAccount,
      @NonNull HXUIEditText etOtherSeat, @NonNull HXUIFrameLayout flTransaction,
      @NonNull Group groupAppointmentNumber, @NonNull Group groupOtherAccount,
      @NonNull Group groupOtherSeat, @NonNull HXUIImageView ivStarLimitTip,
      @NonNull HXUIImageView ivTransactionArrowDown, @NonNull HXUIKeyValueView kvvStockPriceMax,
      @NonNull HXUIKeyValueView kvvStockPriceMin, @NonNull HXUIPositionSelectorView psv,
      @NonNull HXUIRecyclerView rvInfo, @NonNull HXUIStepInputView sivQuantity,
      @NonNull HXUIStepInputView sivStockPrice, @NonNull HXUIStepInputView sivStockPriceProtect,
      @NonNull HXUITextView tvAppointmentMust, @NonNull HXUITextView tvAppointmentNumber,
      @NonNull HXUITextView tvCouldBuy, @NonNull HXUITextView tvOtherAccount,
      @NonNull HXUITextView tvOtherAccountMust, @NonNull HXUITextView tvOtherSeat,
      @NonNull HXUITextView tvOtherSeatMust, @NonNull HXUIAutoAdaptContentTextView tvPriceType,
      @NonNull HXUITextView tvStockNumSum, @NonNull HXUITextView tvStockPriceDateTitle,
      @NonNull HXUITextView tvStockPriceLimitTips, @NonNull HXUITextView tvStockPricePercent,
      @NonNull HXUITextView tvStockPriceProtectLimitTips,
      @NonNull HXUITextView tvStratificationType, @NonNull HXUITextView tvTimeTip,
      @NonNull HXUITextView tvTransaction, @NonNull HXUITextView tvTransferType,
      @NonNull View vStockPrice, @NonNull StockPriceView wd) {
    // Each parameter goes to the field of the same name; many parameters share a type, so swapping
    // two same-typed arguments in the call inside bind would still compile but cross the fields.
    this.rootView = rootView;
    this.btnOrderType = btnOrderType;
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
    this.psv = psv;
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
   * Returns the view passed to bind; from the inflate overloads that is the newly inflated layout
   * root, not the parent it may have been added to.
   */
  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so layout_ attributes on the layout's root element produce no LayoutParams
   * and the view is not attached; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static HxWtNeeqComponentTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only to build LayoutParams for the root from its layout_
   * attributes, and attaching is done separately. parent may be null only when attachToParent is
   * false, because with null and true the addView call throws NullPointerException.
   */
  @NonNull
  public static HxWtNeeqComponentTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_neeq_component_transaction, parent, false);
    // Attaching here instead of passing true to inflate keeps root as the layout's own root; the
    // inflater returns the parent when it attaches, and bind would then be handed the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after attaching, so if bind throws, the inflated view has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree carries these IDs, not only one made by inflate. Each child is
   * found through ViewBindings.findChildViewById under rootView and assigned to its declared type,
   * so a view with the right ID but an unrelated class throws ClassCastException at that
   * assignment instead of being reported as missing. Example: if btn_order_type exists but
   * component_stock_code does not, the block exits after the second lookup with id equal to
   * R.id.component_stock_code, and the exception message names that entry.
   */
  @NonNull
  public static HxWtNeeqComponentTransactionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds the missing view's ID.
    int id;
    missingId: {
      // Each id is assigned just before its lookup, so at any break it holds the ID that failed;
      // when several children are absent, only the first in this sequence is reported.
      id = R.id.btn_order_type;
      HXUITextView btnOrderType = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderType == null) {
        break missingId;
      }

      id = R.id.component_stock_code;
      HXUIStockNameView componentStockCode = ViewBindings.findChildViewById(rootView, id);
      if (componentStockCode == null) {
        break missingId;
      }

      id = R.id.et_appointment_number;
      HXUIEditText etAppointmentNumber = ViewBindings.findChildViewById(rootView, id);
      if (etAppointmentNumber == null) {
        break missingId;
      }

      id = R.id.et_other_account;
      HXUIEditText etOtherAccount = ViewBindings.findChildViewById(rootView, id);
      if (etOtherAccount == null) {
        break missingId;
      }

      id = R.id.et_other_seat;
      HXUIEditText etOtherSeat = ViewBindings.findChildViewById(rootView, id);
      if (etOtherSeat == null) {
        break missingId;
      }

      id = R.id.fl_transaction;
      HXUIFrameLayout flTransaction = ViewBindings.findChildViewById(rootView, id);
      if (flTransaction == null) {
        break missingId;
      }

      id = R.id.group_appointment_number;
      Group groupAppointmentNumber = ViewBindings.findChildViewById(rootView, id);
      if (groupAppointmentNumber == null) {
        break missingId;
      }

      id = R.id.group_other_account;
      Group groupOtherAccount = ViewBindings.findChildViewById(rootView, id);
      if (groupOtherAccount == null) {
        break missingId;
      }

      id = R.id.group_other_seat;
      Group groupOtherSeat = ViewBindings.findChildViewById(rootView, id);
      if (groupOtherSeat == null) {
        break missingId;
      }

      id = R.id.iv_star_limit_tip;
      HXUIImageView ivStarLimitTip = ViewBindings.findChildViewById(rootView, id);
      if (ivStarLimitTip == null) {
        break missingId;
      }

      id = R.id.iv_transaction_arrow_down;
      HXUIImageView ivTransactionArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivTransactionArrowDown == null) {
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

      id = R.id.rv_info;
      HXUIRecyclerView rvInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvInfo == null) {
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

      id = R.id.tv_appointment_must;
      HXUITextView tvAppointmentMust = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentMust == null) {
        break missingId;
      }

      id = R.id.tv_appointment_number;
      HXUITextView tvAppointmentNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentNumber == null) {
        break missingId;
      }

      id = R.id.tv_could_buy;
      HXUITextView tvCouldBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvCouldBuy == null) {
        break missingId;
      }

      id = R.id.tv_other_account;
      HXUITextView tvOtherAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherAccount == null) {
        break missingId;
      }

      id = R.id.tv_other_account_must;
      HXUITextView tvOtherAccountMust = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherAccountMust == null) {
        break missingId;
      }

      id = R.id.tv_other_seat;
      HXUITextView tvOtherSeat = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherSeat == null) {
        break missingId;
      }

      id = R.id.tv_other_seat_must;
      HXUITextView tvOtherSeatMust = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherSeatMust == null) {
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

      id = R.id.tv_stock_price_limit_tips;
      HXUITextView tvStockPriceLimitTips = ViewBindings.findChildViewById(rootView, id);
      if (tvStockPriceLimitTips == null) {
        break missingId;
      }

      id = R.id.tv_stock_price_percent;
      HXUITextView tvStockPricePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvStockPricePercent == null) {
        break missingId;
      }

      id = R.id.tv_stock_price_protect_limit_tips;
      HXUITextView tvStockPriceProtectLimitTips = ViewBindings.findChildViewById(rootView, id);
      if (tvStockPriceProtectLimitTips == null) {
        break missingId;
      }

      id = R.id.tv_stratification_type;
      HXUITextView tvStratificationType = ViewBindings.findChildViewById(rootView, id);
      if (tvStratificationType == null) {
        break missingId;
      }

      id = R.id.tv_time_tip;
      HXUITextView tvTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTip == null) {
        break missingId;
      }

      id = R.id.tv_transaction;
      HXUITextView tvTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvTransaction == null) {
        break missingId;
      }

      id = R.id.tv_transfer_type;
      HXUITextView tvTransferType = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferType == null) {
        break missingId;
      }

      id = R.id.v_stock_price;
      View vStockPrice = ViewBindings.findChildViewById(rootView, id);
      if (vStockPrice == null) {
        break missingId;
      }

      id = R.id.wd;
      // Last lookup; getting past it means every child was found.
      StockPriceView wd = ViewBindings.findChildViewById(rootView, id);
      if (wd == null) {
        break missingId;
      }

      // The root is cast only after all thirty-seven lookups succeed, so a root that is not an
      // HXUIConstraintLayout throws ClassCastException here even though every child exists.
      // Arguments follow the constructor's parameter order; adding a view means extending the
      // fields, the constructor and this call together.
      return new HxWtNeeqComponentTransactionBinding((HXUIConstraintLayout) rootView, btnOrderType,
          componentStockCode, etAppointmentNumber, etOtherAccount, etOtherSeat, flTransaction,
          groupAppointmentNumber, groupOtherAccount, groupOtherSeat, ivStarLimitTip,
          ivTransactionArrowDown, kvvStockPriceMax, kvvStockPriceMin, psv, rvInfo, sivQuantity,
          sivStockPrice, sivStockPriceProtect, tvAppointmentMust, tvAppointmentNumber, tvCouldBuy,
          tvOtherAccount, tvOtherAccountMust, tvOtherSeat, tvOtherSeatMust, tvPriceType,
          tvStockNumSum, tvStockPriceDateTitle, tvStockPriceLimitTips, tvStockPricePercent,
          tvStockPriceProtectLimitTips, tvStratificationType, tvTimeTip, tvTransaction,
          tvTransferType, vStockPrice, wd);
    }
    // Reached only through a break from the block above. getResourceName turns the numeric ID into
    // its package:type/entry name, so the message shows, for example, the id entry tv_time_tip
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a returned binding never has a null field, which is
    // what the @NonNull annotations on the fields rely on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
