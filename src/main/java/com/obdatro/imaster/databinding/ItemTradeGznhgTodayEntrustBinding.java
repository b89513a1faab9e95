/*
 * Gives typed access to the views of R.layout.item_trade_gznhg_today_entrust, whose root is a
 * LinearLayout. Its ids and types match ItemTradeCancelGznhgBinding plus tv_waste_reason, checked
 * last. The inflate overloads hand the new root to bind, which checks fourteen ids in order and
 * calls the private constructor only when all are found, so every field is non-null and final.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

/**
 * 国债逆回购当日委托的条目
 */
public final class ItemTradeGznhgTodayEntrustBinding implements ViewBinding {
  /**
   * The root bind received, cast to LinearLayout, and the value getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final ImageView tvBs;

  @NonNull
  public final TextView tvBusinessAmount;

  @NonNull
  public final TextView tvBusinessPrice;

  @NonNull
  public final TextView tvEntrustAmount;

  @NonNull
  public final TextView tvEntrustPrice;

  @NonNull
  public final TextView tvEntrustType;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvStockCode;

  @NonNull
  public final TextView tvStockCostDay;

  @NonNull
  public final TextView tvStockName;

  @NonNull
  public final TextView tvTime;

  /**
   * The one id this binding requires beyond ItemTradeCancelGznhgBinding. Binding a tree that has
   * only that class's thirteen views gets past every other check and fails here, reporting
   * tv_waste_reason.
   */
  @NonNull
  public final TextView tvWasteReason;

  /**
   * Private; bind is the sole caller and passes only references already checked for null.
   */
  private ItemTradeGznhgTodayEntrustBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull LinearLayout rightPanel, @NonNull ImageView tvBs,
      @NonNull TextView tvBusinessAmount, @NonNull TextView tvBusinessPrice,
      @NonNull TextView tvEntrustAmount, @NonNull TextView tvEntrustPrice,
      @NonNull TextView tvEntrustType, @NonNull TextView tvState, @NonNull TextView tvStockCode,
      @NonNull TextView tvStockCostDay, @NonNull TextView tvStockName, @NonNull TextView tvTime,
      @NonNull TextView tvWasteReason) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.rightPanel = rightPanel;
    this.tvBs = tvBs;
    this.tvBusinessAmount = tvBusinessAmount;
    this.tvBusinessPrice = tvBusinessPrice;
    this.tvEntrustAmount = tvEntrustAmount;
    this.tvEntrustPrice = tvEntrustPrice;
    this.tvEntrustType = tvEntrustType;
    this.tvState = tvState;
    this.tvStockCode = tvStockCode;
    this.tvStockCostDay = tvStockCostDay;
    this.tvStockName = tvStockName;
    this.tvTime = tvTime;
    this.tvWasteReason = tvWasteReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static ItemTradeGznhgTodayEntrustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to LayoutInflater so it returns the item root rather than parent, while a
   * non-null parent still supplies layout params. When attachToParent is true, parent must be
   * non-null, because addView is called on it.
   */
  @NonNull
  public static ItemTradeGznhgTodayEntrustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_trade_gznhg_today_entrust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, cast only once every child is found. A child of the wrong
   * type under one of these ids fails with ClassCastException at its assignment instead.
   */
  @NonNull
  public static ItemTradeGznhgTodayEntrustBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.right_panel;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.tv_bs;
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

      id = R.id.tv_stock_cost_day;
      TextView tvStockCostDay = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCostDay == null) {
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

      id = R.id.tv_waste_reason;
      TextView tvWasteReason = ViewBindings.findChildViewById(rootView, id);
      if (tvWasteReason == null) {
        break missingId;
      }

      // All fourteen lookups succeeded, so each argument is non-null, in the constructor's
      // parameter order.
      return new ItemTradeGznhgTodayEntrustBinding((LinearLayout) rootView, btnCancel, rightPanel,
          tvBs, tvBusinessAmount, tvBusinessPrice, tvEntrustAmount, tvEntrustPrice, tvEntrustType,
          tvState, tvStockCode, tvStockCostDay, tvStockName, tvTime, tvWasteReason);
    }
    // Only a break reaches this point; id holds the first absent id in check order. For example,
    // if btn_cancel and tv_time are both missing, only btn_cancel is named, as a name ending in
    // id/btn_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
