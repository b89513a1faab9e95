/*
 * Ties the views of a transaction record list item layout to typed fields, so callers can reach
 * them without repeated lookups. The inflate overloads build the view tree from the layout
 * resource and pass it to bind. bind finds each required child by id, stops at the first one that
 * is absent, and throws with that id's resource name. Otherwise it casts the root and builds a
 * holder whose fields never change. Callers then read the public final fields and getRoot.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.lib.hxui.widget.HXUIKeyValueView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * 交易记录item
 */
public final class HxWtTransactionPageHoldingStockDetailRecorderItemStyle1Binding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, so the ViewBinding contract hands back the concrete
   * layout type rather than a plain View.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

  /**
   * A layout guideline, not a drawn view; it only positions other children inside the constraint
   * layout.
   */
  @NonNull
  public final Guideline guidelineVCenter;

  @NonNull
  public final HXUIImageView ivFeeTip;

  @NonNull
  public final HXUIKeyValueView kvvAmount;

  @NonNull
  public final HXUIKeyValueView kvvPrice;

  @NonNull
  public final HXUIKeyValueView kvvQuantity;

  @NonNull
  public final HXUIFontFitTextView tvAction;

  @NonNull
  public final HXUITextView tvDateTime;

  @NonNull
  public final HXUITextView tvKeyFee;

  @NonNull
  public final HXUITextView tvValueFee;

  private HxWtTransactionPageHoldingStockDetailRecorderItemStyle1Binding(
      @NonNull HXUIConstraintLayout rootView, @NonNull Guideline guidelineVCenter,
      @NonNull HXUIImageView ivFeeTip, @NonNull HXUIKeyValueView kvvAmount,
      @NonNull HXUIKeyValueView kvvPrice, @NonNull HXUIKeyValueView kvvQuantity,
      @NonNull HXUIFontFitTextView tvAction, @NonNull HXUITextView tvDateTime,
      @NonNull HXUITextView tvKeyFee, @NonNull HXUITextView tvValueFee) {
    this.rootView = rootView;
    this.guidelineVCenter = guidelineVCenter;
    this.ivFeeTip = ivFeeTip;
    this.kvvAmount = kvvAmount;
    this.kvvPrice = kvvPrice;
    this.kvvQuantity = kvvQuantity;
    this.tvAction = tvAction;
    this.tvDateTime = tvDateTime;
    this.tvKeyFee = tvKeyFee;
    this.tvValueFee = tvValueFee;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionPageHoldingStockDetailRecorderItemStyle1Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and gets no layout params from a parent;
    // the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionPageHoldingStockDetailRecorderItemStyle1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent's layout params are
    // applied but this call returns the item's own root. The explicit addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.hx_wt_transaction_page_holding_stock_detail_recorder_item_style1, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionPageHoldingStockDetailRecorderItemStyle1Binding bind(
      @NonNull View rootView) {
    // id holds the first view id that could not be found when leaving the block.
    int id;
    // Each lookup sets id before searching, so breaking out of this labeled block leaves id on the
    // first missing view, checked in field order. If both iv_fee_tip and tv_action are absent,
    // only iv_fee_tip is reported.
    missingId: {
      id = R.id.guideline_v_center;
      Guideline guidelineVCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVCenter == null) {
        break missingId;
      }

      id = R.id.iv_fee_tip;
      HXUIImageView ivFeeTip = ViewBindings.findChildViewById(rootView, id);
      if (ivFeeTip == null) {
        break missingId;
      }

      id = R.id.kvv_amount;
      HXUIKeyValueView kvvAmount = ViewBindings.findChildViewById(rootView, id);
      if (kvvAmount == null) {
        break missingId;
      }

      id = R.id.kvv_price;
      HXUIKeyValueView kvvPrice = ViewBindings.findChildViewById(rootView, id);
      if (kvvPrice == null) {
        break missingId;
      }

      id = R.id.kvv_quantity;
      HXUIKeyValueView kvvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (kvvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_action;
      HXUIFontFitTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      HXUITextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_key_fee;
      HXUITextView tvKeyFee = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyFee == null) {
        break missingId;
      }

      id = R.id.tv_value_fee;
      HXUITextView tvValueFee = ViewBindings.findChildViewById(rootView, id);
      if (tvValueFee == null) {
        break missingId;
      }

      // The cast runs only after every child is found; a layout whose root is not an
      // HXUIConstraintLayout throws ClassCastException here instead of the missing-view error.
      return new HxWtTransactionPageHoldingStockDetailRecorderItemStyle1Binding(
          (HXUIConstraintLayout) rootView, guidelineVCenter, ivFeeTip, kvvAmount, kvvPrice,
          kvvQuantity, tvAction, tvDateTime, tvKeyFee, tvValueFee);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
