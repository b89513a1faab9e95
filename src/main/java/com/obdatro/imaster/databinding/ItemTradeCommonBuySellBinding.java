/*
 * Gives typed access to the views of R.layout.item_trade_common_buy_sell, whose root is a
 * LinearLayout. Its eight fields carry the same names, ids and types as the last eight fields of
 * ItemTradeCommonBinding. The inflate overloads pass the new root to bind, which checks each id in
 * order and builds an instance only when none is missing, so every field is non-null.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

import me.grantland.widget.AutofitTextView;

public final class ItemTradeCommonBuySellBinding implements ViewBinding {
  /**
   * The root bind received, cast to LinearLayout; getRoot returns it as is.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTradeCommonCostAmount;

  @NonNull
  public final TextView tvTradeCommonCostPrice;

  @NonNull
  public final TextView tvTradeCommonEnableAmount;

  /**
   * One of the two AutofitTextView fields. The view under tv_trade_common_float_yk must be of that
   * type, or bind fails with ClassCastException on assignment.
   */
  @NonNull
  public final AutofitTextView tvTradeCommonFloatYk;

  @NonNull
  public final TextView tvTradeCommonFloatYkPer;

  @NonNull
  public final TextView tvTradeCommonLastPrice;

  @NonNull
  public final TextView tvTradeCommonMarketValue;

  @NonNull
  public final AutofitTextView tvTradeCommonStockName;

  /**
   * Private constructor that only stores references; bind has already guaranteed none is null.
   */
  private ItemTradeCommonBuySellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTradeCommonCostAmount, @NonNull TextView tvTradeCommonCostPrice,
      @NonNull TextView tvTradeCommonEnableAmount, @NonNull AutofitTextView tvTradeCommonFloatYk,
      @NonNull TextView tvTradeCommonFloatYkPer, @NonNull TextView tvTradeCommonLastPrice,
      @NonNull TextView tvTradeCommonMarketValue,
      @NonNull AutofitTextView tvTradeCommonStockName) {
    this.rootView = rootView;
    this.tvTradeCommonCostAmount = tvTradeCommonCostAmount;
    this.tvTradeCommonCostPrice = tvTradeCommonCostPrice;
    this.tvTradeCommonEnableAmount = tvTradeCommonEnableAmount;
    this.tvTradeCommonFloatYk = tvTradeCommonFloatYk;
    this.tvTradeCommonFloatYkPer = tvTradeCommonFloatYkPer;
    this.tvTradeCommonLastPrice = tvTradeCommonLastPrice;
    this.tvTradeCommonMarketValue = tvTradeCommonMarketValue;
    this.tvTradeCommonStockName = tvTradeCommonStockName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so no container layout params are applied to the root.
   */
  @NonNull
  public static ItemTradeCommonBuySellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater is told not to attach, so it returns the item root for bind. The parent, when
   * given, still provides layout params. attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static ItemTradeCommonBuySellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_trade_common_buy_sell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, cast only after all eight lookups succeed.
   */
  @NonNull
  public static ItemTradeCommonBuySellBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.tv_trade_common_cost_amount;
      TextView tvTradeCommonCostAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeCommonCostAmount == null) {
        break missingId;
      }

      id = R.id.tv_trade_common_cost_price;
      TextView tvTradeCommonCostPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeCommonCostPrice == null) {
        break missingId;
      }

      id = R.id.tv_trade_common_enable_amount;
      TextView tvTradeCommonEnableAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeCommonEnableAmount == null) {
        break missingId;
      }

      id = R.id.tv_trade_common_float_yk;
      AutofitTextView tvTradeCommonFloatYk = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeCommonFloatYk == null) {
        break missingId;
      }

      id = R.id.tv_trade_common_float_yk_per;
      TextView tvTradeCommonFloatYkPer = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeCommonFloatYkPer == null) {
        break missingId;
      }

      id = R.id.tv_trade_common_last_price;
      TextView tvTradeCommonLastPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeCommonLastPrice == null) {
        break missingId;
      }

      id = R.id.tv_trade_common_market_value;
      TextView tvTradeCommonMarketValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeCommonMarketValue == null) {
        break missingId;
      }

      id = R.id.tv_trade_common_stock_name;
      AutofitTextView tvTradeCommonStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeCommonStockName == null) {
        break missingId;
      }

      // All eight lookups returned non-null views, in the same order as the constructor's
      // parameters.
      return new ItemTradeCommonBuySellBinding((LinearLayout) rootView, tvTradeCommonCostAmount,
          tvTradeCommonCostPrice, tvTradeCommonEnableAmount, tvTradeCommonFloatYk,
          tvTradeCommonFloatYkPer, tvTradeCommonLastPrice, tvTradeCommonMarketValue,
          tvTradeCommonStockName);
    }
    // Only reached by a break; id is the first absent id in check order. For example, if
    // tv_trade_common_last_price is absent, the message ends with id/tv_trade_common_last_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
