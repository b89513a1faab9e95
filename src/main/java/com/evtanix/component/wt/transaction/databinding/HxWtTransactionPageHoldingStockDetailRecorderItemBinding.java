/*
 * Inflates the holding-stock detail recorder item layout and binds seven child views under an
 * HXUIConstraintLayout root: a Guideline, three HXUIKeyValueView, an HXUIFontFitTextView, an
 * HXUITextView and an HXUIView. Each inflate call builds a fresh view tree and a fresh binding,
 * while bind can wrap a tree that was inflated elsewhere. bind checks every id in a fixed order
 * and reaches the private constructor only when all seven are present.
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
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

/**
 * Every field is assigned once from bind's checked locals, so none is null on an instance.
 */
public final class HxWtTransactionPageHoldingStockDetailRecorderItemBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineVCenter;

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
  public final HXUIView viewDivider;

  /**
   * Private and check-free, so bind is the single place that guarantees every argument is
   * non-null.
   */
  private HxWtTransactionPageHoldingStockDetailRecorderItemBinding(
      @NonNull HXUIConstraintLayout rootView, @NonNull Guideline guidelineVCenter,
      @NonNull HXUIKeyValueView kvvAmount, @NonNull HXUIKeyValueView kvvPrice,
      @NonNull HXUIKeyValueView kvvQuantity, @NonNull HXUIFontFitTextView tvAction,
      @NonNull HXUITextView tvDateTime, @NonNull HXUIView viewDivider) {
    this.rootView = rootView;
    this.guidelineVCenter = guidelineVCenter;
    this.kvvAmount = kvvAmount;
    this.kvvPrice = kvvPrice;
    this.kvvQuantity = kvvQuantity;
    this.tvAction = tvAction;
    this.tvDateTime = tvDateTime;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionPageHoldingStockDetailRecorderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionPageHoldingStockDetailRecorderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns this item's own root for bind. The parent only
    // lends layout params, and attaching, when asked, is done by addView below.
    View root = inflater.inflate(R.layout.hx_wt_transaction_page_holding_stock_detail_recorder_item, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionPageHoldingStockDetailRecorderItemBinding bind(
      @NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break here skips the return and reaches the throw with id naming the failed lookup.
    missingId: {
      // If kvv_price and view_divider are both missing, the kvv_price check breaks first, so the
      // message names only kvv_price.
      id = R.id.guideline_v_center;
      Guideline guidelineVCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVCenter == null) {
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

      id = R.id.view_divider;
      HXUIView viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root must be an HXUIConstraintLayout, or this cast throws ClassCastException.
      return new HxWtTransactionPageHoldingStockDetailRecorderItemBinding(
          (HXUIConstraintLayout) rootView, guidelineVCenter, kvvAmount, kvvPrice, kvvQuantity,
          tvAction, tvDateTime, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
