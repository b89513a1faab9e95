/*
 * Gives typed access to the views of R.layout.item_trade_cancel_gznhg, whose root is a
 * LinearLayout. The inflate overloads build the view tree and pass its root to bind, and callers
 * with an already inflated tree can call bind directly. bind looks up thirteen child ids in a
 * fixed order and calls the private constructor only when every lookup succeeds, so each public
 * field of a returned binding is non-null and never reassigned.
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
 * 撤单，国债逆回购的条目的布局
 */
public final class ItemTradeCancelGznhgBinding implements ViewBinding {
  /**
   * The tree's root, exposed only through getRoot; it is the same object bind received, cast to
   * LinearLayout.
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
   * Private, so bind is the only way to create an instance; it just stores references that bind
   * has already checked for null.
   */
  private ItemTradeCancelGznhgBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull LinearLayout rightPanel, @NonNull ImageView tvBs,
      @NonNull TextView tvBusinessAmount, @NonNull TextView tvBusinessPrice,
      @NonNull TextView tvEntrustAmount, @NonNull TextView tvEntrustPrice,
      @NonNull TextView tvEntrustType, @NonNull TextView tvState, @NonNull TextView tvStockCode,
      @NonNull TextView tvStockCostDay, @NonNull TextView tvStockName,
      @NonNull TextView tvTime) {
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
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so LayoutInflater applies no layout params from a container to
   * the root.
   */
  @NonNull
  public static ItemTradeCancelGznhgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so LayoutInflater returns the item root
   * itself rather than the parent, while a non-null parent still supplies layout params for the
   * root. When attachToParent is true, parent must be non-null because addView is then called on
   * it.
   */
  @NonNull
  public static ItemTradeCancelGznhgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_trade_cancel_gznhg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, but it is cast only after all children are found. A child of
   * the wrong type under one of these ids fails with ClassCastException at its assignment, not
   * with the missing-view exception.
   */
  @NonNull
  public static ItemTradeCancelGznhgBinding bind(@NonNull View rootView) {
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

      // Reached only when all thirteen lookups returned non-null, so each argument satisfies the
      // constructor's @NonNull contract.
      return new ItemTradeCancelGznhgBinding((LinearLayout) rootView, btnCancel, rightPanel, tvBs,
          tvBusinessAmount, tvBusinessPrice, tvEntrustAmount, tvEntrustPrice, tvEntrustType,
          tvState, tvStockCode, tvStockCostDay, tvStockName, tvTime);
    }
    // Reached only through a break, with id holding the first absent id in check order. For
    // example, if tv_state and tv_time are both absent, only tv_state is reported. getResourceName
    // returns the package:type/entry form, so the message ends with id/tv_state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
