/*
 * Inflates the holding-stock detail header layout and collects fifteen of its child views, plus
 * the LinearLayout root, into one object of typed final fields, so callers do not repeat view
 * lookups. Both inflate overloads end in bind. bind finds each view by id in a fixed order and
 * calls the private constructor only once every lookup has returned a view. A layout lacking any
 * required id therefore fails at bind time with an exception naming that id, never with a
 * half-filled binding. getRoot returns the same root view that bind received.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.lib.hxui.widget.HXUIKeyValueView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * Every public field is final and non-null on any instance, because the only path to the private
 * constructor runs through bind after all fifteen lookups have succeeded.
 */
public final class HxWtTransactionPageHoldingStockDetailHeaderBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, whose return type narrows the ViewBinding contract to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline guidelineVCenter;

  @NonNull
  public final HXUIImageView ivDayProfitLossTip;

  /**
   * The four HXUIKeyValueView fields are looked up by ids that the Style1 header binding does not
   * use. That binding exposes separate key and value text views instead, so code written against
   * one header cannot use the other's fields.
   */
  @NonNull
  public final HXUIKeyValueView kvvCostPrice;

  @NonNull
  public final HXUIKeyValueView kvvHoldingDay;

  @NonNull
  public final HXUIKeyValueView kvvLastPrice;

  @NonNull
  public final HXUIKeyValueView kvvStockPosition;

  @NonNull
  public final HXUIFontFitTextView tvDayProfitAndLoss;

  @NonNull
  public final HXUITextView tvDayProfitAndLossDesc;

  @NonNull
  public final HXUIFontFitTextView tvDayProfitAndLossRatio;

  @NonNull
  public final HXUIFontFitTextView tvHoldingProfitAndLoss;

  @NonNull
  public final HXUITextView tvHoldingProfitAndLossDesc;

  @NonNull
  public final HXUIFontFitTextView tvHoldingProfitAndLossRatio;

  @NonNull
  public final HXUITextView tvStockCode;

  @NonNull
  public final HXUITextView tvStockName;

  @NonNull
  public final HXUITextView tvTotalCountDesc;

  /**
   * Only stores its arguments; the non-null guarantee comes entirely from bind's checks, which is
   * why the constructor is private.
   */
  private HxWtTransactionPageHoldingStockDetailHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline guidelineVCenter, @NonNull HXUIImageView ivDayProfitLossTip,
      @NonNull HXUIKeyValueView kvvCostPrice, @NonNull HXUIKeyValueView kvvHoldingDay,
      @NonNull HXUIKeyValueView kvvLastPrice, @NonNull HXUIKeyValueView kvvStockPosition,
      @NonNull HXUIFontFitTextView tvDayProfitAndLoss, @NonNull HXUITextView tvDayProfitAndLossDesc,
      @NonNull HXUIFontFitTextView tvDayProfitAndLossRatio,
      @NonNull HXUIFontFitTextView tvHoldingProfitAndLoss,
      @NonNull HXUITextView tvHoldingProfitAndLossDesc,
      @NonNull HXUIFontFitTextView tvHoldingProfitAndLossRatio, @NonNull HXUITextView tvStockCode,
      @NonNull HXUITextView tvStockName, @NonNull HXUITextView tvTotalCountDesc) {
    this.rootView = rootView;
    this.guidelineVCenter = guidelineVCenter;
    this.ivDayProfitLossTip = ivDayProfitLossTip;
    this.kvvCostPrice = kvvCostPrice;
    this.kvvHoldingDay = kvvHoldingDay;
    this.kvvLastPrice = kvvLastPrice;
    this.kvvStockPosition = kvvStockPosition;
    this.tvDayProfitAndLoss = tvDayProfitAndLoss;
    this.tvDayProfitAndLossDesc = tvDayProfitAndLossDesc;
    this.tvDayProfitAndLossRatio = tvDayProfitAndLossRatio;
    this.tvHoldingProfitAndLoss = tvHoldingProfitAndLoss;
    this.tvHoldingProfitAndLossDesc = tvHoldingProfitAndLossDesc;
    this.tvHoldingProfitAndLossRatio = tvHoldingProfitAndLossRatio;
    this.tvStockCode = tvStockCode;
    this.tvStockName = tvStockName;
    this.tvTotalCountDesc = tvTotalCountDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the returned root is detached and the caller must
   * add getRoot to a hierarchy itself.
   */
  @NonNull
  public static HxWtTransactionPageHoldingStockDetailHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionPageHoldingStockDetailHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false because inflating with attachment would return the parent
    // rather than the new root, and bind needs the root. A non-null parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.hx_wt_transaction_page_holding_stock_detail_header, parent, false);
    // With attachToParent true the parent must be non-null; otherwise addView is called on null
    // and a NullPointerException is thrown before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionPageHoldingStockDetailHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the constructor call and lands on the error path
    // with id still set to the failed lookup. The block itself always ends in a return.
    missingId: {
      // Order matters for reporting: if both kvv_cost_price and tv_stock_name are absent, id is
      // R.id.kvv_cost_price when the first failing null check breaks, so only that name appears in
      // the message.
      id = R.id.guideline_v_center;
      Guideline guidelineVCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVCenter == null) {
        break missingId;
      }

      id = R.id.iv_day_profit_loss_tip;
      HXUIImageView ivDayProfitLossTip = ViewBindings.findChildViewById(rootView, id);
      if (ivDayProfitLossTip == null) {
        break missingId;
      }

      id = R.id.kvv_cost_price;
      HXUIKeyValueView kvvCostPrice = ViewBindings.findChildViewById(rootView, id);
      if (kvvCostPrice == null) {
        break missingId;
      }

      id = R.id.kvv_holding_day;
      HXUIKeyValueView kvvHoldingDay = ViewBindings.findChildViewById(rootView, id);
      if (kvvHoldingDay == null) {
        break missingId;
      }

      id = R.id.kvv_last_price;
      HXUIKeyValueView kvvLastPrice = ViewBindings.findChildViewById(rootView, id);
      if (kvvLastPrice == null) {
        break missingId;
      }

      id = R.id.kvv_stock_position;
      HXUIKeyValueView kvvStockPosition = ViewBindings.findChildViewById(rootView, id);
      if (kvvStockPosition == null) {
        break missingId;
      }

      id = R.id.tv_day_profit_and_loss;
      HXUIFontFitTextView tvDayProfitAndLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvDayProfitAndLoss == null) {
        break missingId;
      }

      id = R.id.tv_day_profit_and_loss_desc;
      HXUITextView tvDayProfitAndLossDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDayProfitAndLossDesc == null) {
        break missingId;
      }

      id = R.id.tv_day_profit_and_loss_ratio;
      HXUIFontFitTextView tvDayProfitAndLossRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvDayProfitAndLossRatio == null) {
        break missingId;
      }

      id = R.id.tv_holding_profit_and_loss;
      HXUIFontFitTextView tvHoldingProfitAndLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldingProfitAndLoss == null) {
        break missingId;
      }

      id = R.id.tv_holding_profit_and_loss_desc;
      HXUITextView tvHoldingProfitAndLossDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldingProfitAndLossDesc == null) {
        break missingId;
      }

      id = R.id.tv_holding_profit_and_loss_ratio;
      HXUIFontFitTextView tvHoldingProfitAndLossRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldingProfitAndLossRatio == null) {
        break missingId;
      }

      id = R.id.tv_stock_code;
      HXUITextView tvStockCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCode == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      HXUITextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_total_count_desc;
      HXUITextView tvTotalCountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCountDesc == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here, even after every child lookup has passed.
      return new HxWtTransactionPageHoldingStockDetailHeaderBinding((LinearLayout) rootView,
          guidelineVCenter, ivDayProfitLossTip, kvvCostPrice, kvvHoldingDay, kvvLastPrice,
          kvvStockPosition, tvDayProfitAndLoss, tvDayProfitAndLossDesc, tvDayProfitAndLossRatio,
          tvHoldingProfitAndLoss, tvHoldingProfitAndLossDesc, tvHoldingProfitAndLossRatio,
          tvStockCode, tvStockName, tvTotalCountDesc);
    }
    // Only reachable by a break, so id is the first id whose lookup returned null; getResourceName
    // turns that integer into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
