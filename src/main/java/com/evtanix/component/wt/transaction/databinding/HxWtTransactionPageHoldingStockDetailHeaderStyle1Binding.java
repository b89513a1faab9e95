/*
 * Inflates the style-1 holding-stock detail header layout and binds seventeen child views to typed
 * final fields, alongside its LinearLayout root. It carries the same profit-and-loss, stock and
 * tip views as the other header binding. Unlike that binding, it exposes cost price, holding
 * position and last price as separate key and value HXUITextView pairs and has no holding-day
 * view. Both inflate overloads hand the inflated root to bind. bind resolves every id before the
 * private constructor runs and throws on the first one it cannot find.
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
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * Instances exist only after bind has found all seventeen views, so each public field is non-null
 * for the life of the object.
 */
public final class HxWtTransactionPageHoldingStockDetailHeaderStyle1Binding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout rather than the plain View that ViewBinding
   * declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline guidelineVCenter;

  @NonNull
  public final HXUIImageView ivDayProfitLossTip;

  /**
   * Key and value views come in pairs looked up one by one in bind, so a layout that drops only
   * one half of a pair still fails the whole bind.
   */
  @NonNull
  public final HXUITextView tvCostPriceKey;

  @NonNull
  public final HXUITextView tvCostPriceValue;

  @NonNull
  public final HXUIFontFitTextView tvDayProfitAndLoss;

  @NonNull
  public final HXUITextView tvDayProfitAndLossDesc;

  @NonNull
  public final HXUIFontFitTextView tvDayProfitAndLossRatio;

  @NonNull
  public final HXUITextView tvHoldingPositionKey;

  @NonNull
  public final HXUITextView tvHoldingPositionValue;

  @NonNull
  public final HXUIFontFitTextView tvHoldingProfitAndLoss;

  @NonNull
  public final HXUITextView tvHoldingProfitAndLossDesc;

  @NonNull
  public final HXUIFontFitTextView tvHoldingProfitAndLossRatio;

  @NonNull
  public final HXUITextView tvLastPriceKey;

  @NonNull
  public final HXUITextView tvLastPriceValue;

  @NonNull
  public final HXUITextView tvStockCode;

  @NonNull
  public final HXUITextView tvStockName;

  @NonNull
  public final HXUITextView tvTotalCountDesc;

  /**
   * It performs no checks of its own and is private, so bind is the only place that establishes
   * the non-null guarantee.
   */
  private HxWtTransactionPageHoldingStockDetailHeaderStyle1Binding(
      @NonNull LinearLayout rootView, @NonNull Guideline guidelineVCenter,
      @NonNull HXUIImageView ivDayProfitLossTip, @NonNull HXUITextView tvCostPriceKey,
      @NonNull HXUITextView tvCostPriceValue, @NonNull HXUIFontFitTextView tvDayProfitAndLoss,
      @NonNull HXUITextView tvDayProfitAndLossDesc,
      @NonNull HXUIFontFitTextView tvDayProfitAndLossRatio,
      @NonNull HXUITextView tvHoldingPositionKey, @NonNull HXUITextView tvHoldingPositionValue,
      @NonNull HXUIFontFitTextView tvHoldingProfitAndLoss,
      @NonNull HXUITextView tvHoldingProfitAndLossDesc,
      @NonNull HXUIFontFitTextView tvHoldingProfitAndLossRatio,
      @NonNull HXUITextView tvLastPriceKey, @NonNull HXUITextView tvLastPriceValue,
      @NonNull HXUITextView tvStockCode, @NonNull HXUITextView tvStockName,
      @NonNull HXUITextView tvTotalCountDesc) {
    this.rootView = rootView;
    this.guidelineVCenter = guidelineVCenter;
    this.ivDayProfitLossTip = ivDayProfitLossTip;
    this.tvCostPriceKey = tvCostPriceKey;
    this.tvCostPriceValue = tvCostPriceValue;
    this.tvDayProfitAndLoss = tvDayProfitAndLoss;
    this.tvDayProfitAndLossDesc = tvDayProfitAndLossDesc;
    this.tvDayProfitAndLossRatio = tvDayProfitAndLossRatio;
    this.tvHoldingPositionKey = tvHoldingPositionKey;
    this.tvHoldingPositionValue = tvHoldingPositionValue;
    this.tvHoldingProfitAndLoss = tvHoldingProfitAndLoss;
    this.tvHoldingProfitAndLossDesc = tvHoldingProfitAndLossDesc;
    this.tvHoldingProfitAndLossRatio = tvHoldingProfitAndLossRatio;
    this.tvLastPriceKey = tvLastPriceKey;
    this.tvLastPriceValue = tvLastPriceValue;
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
   * Same as the three-argument form with no parent and no attachment; the root comes back
   * detached.
   */
  @NonNull
  public static HxWtTransactionPageHoldingStockDetailHeaderStyle1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionPageHoldingStockDetailHeaderStyle1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from the inflater, since that call would then return the
    // parent instead of the root that bind needs. The parent, if any, only provides layout params.
    View root = inflater.inflate(R.layout.hx_wt_transaction_page_holding_stock_detail_header_style_1, parent, false);
    // Attaching needs a non-null parent: passing true with null reaches addView on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionPageHoldingStockDetailHeaderStyle1Binding bind(
      @NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this label bypasses the return below, leaving id at the lookup that failed
    // so the code after the block can name it.
    missingId: {
      // Lookups follow this fixed order and stop at the first miss. For example, with
      // tv_holding_position_key and tv_last_price_value both absent, id is
      // R.id.tv_holding_position_key at the break, so only that id is reported.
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

      id = R.id.tv_cost_price_key;
      HXUITextView tvCostPriceKey = ViewBindings.findChildViewById(rootView, id);
      if (tvCostPriceKey == null) {
        break missingId;
      }

      id = R.id.tv_cost_price_value;
      HXUITextView tvCostPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCostPriceValue == null) {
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

      id = R.id.tv_holding_position_key;
      HXUITextView tvHoldingPositionKey = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldingPositionKey == null) {
        break missingId;
      }

      id = R.id.tv_holding_position_value;
      HXUITextView tvHoldingPositionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldingPositionValue == null) {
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

      id = R.id.tv_last_price_key;
      HXUITextView tvLastPriceKey = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPriceKey == null) {
        break missingId;
      }

      id = R.id.tv_last_price_value;
      HXUITextView tvLastPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPriceValue == null) {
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

      // The last check; once it passes every local is non-null and control reaches the constructor
      // call.
      id = R.id.tv_total_count_desc;
      HXUITextView tvTotalCountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCountDesc == null) {
        break missingId;
      }

      // Casting assumes a LinearLayout root; another root type raises ClassCastException here,
      // after all child views were found.
      return new HxWtTransactionPageHoldingStockDetailHeaderStyle1Binding((LinearLayout) rootView,
          guidelineVCenter, ivDayProfitLossTip, tvCostPriceKey, tvCostPriceValue,
          tvDayProfitAndLoss, tvDayProfitAndLossDesc, tvDayProfitAndLossRatio, tvHoldingPositionKey,
          tvHoldingPositionValue, tvHoldingProfitAndLoss, tvHoldingProfitAndLossDesc,
          tvHoldingProfitAndLossRatio, tvLastPriceKey, tvLastPriceValue, tvStockCode, tvStockName,
          tvTotalCountDesc);
    }
    // id here is the id whose lookup just returned null, and getResourceName turns it into a
    // readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means no caller ever receives a binding with a missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
