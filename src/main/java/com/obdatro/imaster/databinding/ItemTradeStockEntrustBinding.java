/*
 * Gives typed access to the views of the item_trade_stock_entrust layout, a list row whose root is
 * a LinearLayout. Inflation always goes through bind, which looks up twenty required children in a
 * fixed order. It fails on the first one that is absent, naming it; otherwise it hands every view
 * to the private constructor. Unlike a binding whose root is itself a named view, none of the
 * fields here aliases the root, which is reachable only through getRoot.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

/**
 * Only bind creates instances, so every public field is set exactly once and never null in a
 * returned binding.
 */
public final class ItemTradeStockEntrustBinding implements ViewBinding {
  /**
   * Holds the tree's top view, cast to LinearLayout in bind. It is what getRoot returns, and it is
   * what a list adapter would hand to its view holder.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView ivDropDetail;

  @NonNull
  public final LinearLayout llDetailLayout;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final RelativeLayout rlEntrustNo;

  @NonNull
  public final RelativeLayout rlTradeType;

  /**
   * Typed as ImageView, so the view carrying the tv_bs id must be an image view, or bind fails
   * with a ClassCastException.
   */
  @NonNull
  public final ImageView tvBs;

  @NonNull
  public final TextView tvBusinessAmount;

  @NonNull
  public final TextView tvBusinessPrice;

  @NonNull
  public final TextView tvEntrustAmount;

  @NonNull
  public final TextView tvEntrustNo;

  @NonNull
  public final TextView tvEntrustPrice;

  @NonNull
  public final TextView tvEntrustType;

  @NonNull
  public final TextView tvPriceLabel;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvStockCode;

  @NonNull
  public final TextView tvStockName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTradeType;

  @NonNull
  public final TextView tvWasteReason;

  /**
   * Copies references only. The order of parameters must match the order of the arguments in
   * bind's constructor call, because most of them share the TextView type and a swap would still
   * compile.
   */
  private ItemTradeStockEntrustBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull ImageView ivDropDetail, @NonNull LinearLayout llDetailLayout,
      @NonNull LinearLayout rightPanel, @NonNull RelativeLayout rlEntrustNo,
      @NonNull RelativeLayout rlTradeType, @NonNull ImageView tvBs,
      @NonNull TextView tvBusinessAmount, @NonNull TextView tvBusinessPrice,
      @NonNull TextView tvEntrustAmount, @NonNull TextView tvEntrustNo,
      @NonNull TextView tvEntrustPrice, @NonNull TextView tvEntrustType,
      @NonNull TextView tvPriceLabel, @NonNull TextView tvState, @NonNull TextView tvStockCode,
      @NonNull TextView tvStockName, @NonNull TextView tvTime, @NonNull TextView tvTradeType,
      @NonNull TextView tvWasteReason) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivDropDetail = ivDropDetail;
    this.llDetailLayout = llDetailLayout;
    this.rightPanel = rightPanel;
    this.rlEntrustNo = rlEntrustNo;
    this.rlTradeType = rlTradeType;
    this.tvBs = tvBs;
    this.tvBusinessAmount = tvBusinessAmount;
    this.tvBusinessPrice = tvBusinessPrice;
    this.tvEntrustAmount = tvEntrustAmount;
    this.tvEntrustNo = tvEntrustNo;
    this.tvEntrustPrice = tvEntrustPrice;
    this.tvEntrustType = tvEntrustType;
    this.tvPriceLabel = tvPriceLabel;
    this.tvState = tvState;
    this.tvStockCode = tvStockCode;
    this.tvStockName = tvStockName;
    this.tvTime = tvTime;
    this.tvTradeType = tvTradeType;
    this.tvWasteReason = tvWasteReason;
  }

  /**
   * The covariant LinearLayout return type lets callers use the root's own type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with attach set to false, so the root is created without container layout
   * params and is never added to a view group.
   */
  @NonNull
  public static ItemTradeStockEntrustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradeStockEntrustBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching happens on the next lines, so the inflated
    // root itself, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_trade_stock_entrust, parent, false);
    // The caller must supply a non-null parent when passing true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the lookups below decides which id is reported when several views are missing:
   * only the first one in this sequence is named, not the first one in layout order.
   */
  @NonNull
  public static ItemTradeStockEntrustBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // The generic lookup is cast to Button at this assignment, so a view with this id of another
      // type throws ClassCastException rather than triggering the missing-view path.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        // Jumps past the return, to the line after the labelled block, with id still set to
        // btn_cancel.
        break missingId;
      }

      id = R.id.iv_drop_detail;
      ImageView ivDropDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDropDetail == null) {
        break missingId;
      }

      id = R.id.ll_detail_layout;
      LinearLayout llDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDetailLayout == null) {
        break missingId;
      }

      id = R.id.right_panel;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.rl_entrust_no;
      RelativeLayout rlEntrustNo = ViewBindings.findChildViewById(rootView, id);
      if (rlEntrustNo == null) {
        break missingId;
      }

      id = R.id.rl_trade_type;
      RelativeLayout rlTradeType = ViewBindings.findChildViewById(rootView, id);
      if (rlTradeType == null) {
        break missingId;
      }

      id = R.id.tv_bs;
      // The same rule applies here with ImageView: the lookup returns null only when no view has
      // this id, and a type mismatch throws instead.
      ImageView tvBs = ViewBindings.findChildViewById(rootView, id);
      if (tvBs == null) {
        break missingId;
      }

      id = R.id.tv_business_amount;
      TextView tvBusinessAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessAmount == null) {
        break missingId;
      }

      id = R.id.tv_business_price;
      TextView tvBusinessPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessPrice == null) {
        break missingId;
      }

      id = R.id.tv_entrust_amount;
      TextView tvEntrustAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvEntrustAmount == null) {
        break missingId;
      }

      id = R.id.tv_entrust_no;
      TextView tvEntrustNo = ViewBindings.findChildViewById(rootView, id);
      if (tvEntrustNo == null) {
        break missingId;
      }

      id = R.id.tv_entrust_price;
      TextView tvEntrustPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvEntrustPrice == null) {
        break missingId;
      }

      id = R.id.tv_entrust_type;
      TextView tvEntrustType = ViewBindings.findChildViewById(rootView, id);
      if (tvEntrustType == null) {
        break missingId;
      }

      id = R.id.tv_price_label;
      TextView tvPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_stock_code;
      TextView tvStockCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCode == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      TextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_trade_type;
      TextView tvTradeType = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeType == null) {
        break missingId;
      }

      id = R.id.tv_waste_reason;
      TextView tvWasteReason = ViewBindings.findChildViewById(rootView, id);
      if (tvWasteReason == null) {
        break missingId;
      }

      // The root is cast here rather than checked, so a layout whose top view is not a
      // LinearLayout throws ClassCastException after all twenty lookups have succeeded.
      return new ItemTradeStockEntrustBinding((LinearLayout) rootView, btnCancel, ivDropDetail,
          llDetailLayout, rightPanel, rlEntrustNo, rlTradeType, tvBs, tvBusinessAmount,
          tvBusinessPrice, tvEntrustAmount, tvEntrustNo, tvEntrustPrice, tvEntrustType,
          tvPriceLabel, tvState, tvStockCode, tvStockName, tvTime, tvTradeType, tvWasteReason);
    }
    // Only a break from the block reaches this point, so id names the view that failed.
    // getResourceName yields its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
