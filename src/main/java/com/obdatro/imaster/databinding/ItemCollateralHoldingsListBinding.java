/*
 * Gives typed access to the eight text views of the item_collateral_holdings_list layout, whose
 * root is a LinearLayout. A caller either calls inflate, which builds the layout from
 * R.layout.item_collateral_holdings_list and hands the new root to bind, or calls bind directly on
 * a view that already holds that layout. bind finds each required view and creates the binding
 * only when all eight are found. If any is missing it throws, so a binding that is returned never
 * holds a null view.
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

public final class ItemCollateralHoldingsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCostAmount;

  @NonNull
  public final TextView tvCostPrice;

  @NonNull
  public final TextView tvEnableAmount;

  @NonNull
  public final TextView tvFloatYk;

  @NonNull
  public final TextView tvFloatYkPer;

  @NonNull
  public final TextView tvLastPrice;

  @NonNull
  public final TextView tvMarketValue;

  @NonNull
  public final TextView tvSecurityName;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so each public
   * field stays non-null for the life of the binding.
   */
  private ItemCollateralHoldingsListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCostAmount, @NonNull TextView tvCostPrice,
      @NonNull TextView tvEnableAmount, @NonNull TextView tvFloatYk, @NonNull TextView tvFloatYkPer,
      @NonNull TextView tvLastPrice, @NonNull TextView tvMarketValue,
      @NonNull TextView tvSecurityName) {
    this.rootView = rootView;
    this.tvCostAmount = tvCostAmount;
    this.tvCostPrice = tvCostPrice;
    this.tvEnableAmount = tvEnableAmount;
    this.tvFloatYk = tvFloatYk;
    this.tvFloatYkPer = tvFloatYkPer;
    this.tvLastPrice = tvLastPrice;
    this.tvMarketValue = tvMarketValue;
    this.tvSecurityName = tvSecurityName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollateralHoldingsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the inflated root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  /**
   * The parent is still given to the inflater so that the root's layout params are built for that
   * container. Attaching is then done by hand with addView. When attachToParent is true, parent
   * must be non-null.
   */
  @NonNull
  public static ItemCollateralHoldingsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_collateral_holdings_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollateralHoldingsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block and skips the constructor call. The local
    // id still holds the id that failed, and the error code below uses it. The checks stop at the
    // first null, so only one missing view is ever reported. For example, if tv_cost_price and
    // tv_last_price are both absent, the message names tv_cost_price.
    missingId: {
      id = R.id.tv_cost_amount;
      TextView tvCostAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCostAmount == null) {
        break missingId;
      }

      id = R.id.tv_cost_price;
      TextView tvCostPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCostPrice == null) {
        break missingId;
      }

      id = R.id.tv_enable_amount;
      TextView tvEnableAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableAmount == null) {
        break missingId;
      }

      id = R.id.tv_float_yk;
      TextView tvFloatYk = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatYk == null) {
        break missingId;
      }

      id = R.id.tv_float_yk_per;
      TextView tvFloatYkPer = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatYkPer == null) {
        break missingId;
      }

      id = R.id.tv_last_price;
      TextView tvLastPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPrice == null) {
        break missingId;
      }

      id = R.id.tv_market_value;
      TextView tvMarketValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketValue == null) {
        break missingId;
      }

      id = R.id.tv_security_name;
      TextView tvSecurityName = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityName == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ItemCollateralHoldingsListBinding((LinearLayout) rootView, tvCostAmount,
          tvCostPrice, tvEnableAmount, tvFloatYk, tvFloatYkPer, tvLastPrice, tvMarketValue,
          tvSecurityName);
    }
    // getResourceName returns the full entry name in the form "package:id/tv_float_yk", so the
    // message names the absent view instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
