/*
 * Binds the layout_kline_cross_popup_info layout, a LinearLayout root with eight required
 * TextViews, to typed final fields. inflate produces the view tree and passes it to bind. bind
 * resolves the eight ids one after another. Only when all eight are present does it cast the root
 * and call the private constructor. A missing id stops the chain at once and surfaces as a
 * NullPointerException carrying that id's resource name.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class LayoutKlineCrossPopupInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvClosingPrice;

  @NonNull
  public final TextView tvGrowthRate;

  @NonNull
  public final TextView tvHighestPrice;

  @NonNull
  public final TextView tvLowestPrice;

  @NonNull
  public final TextView tvOpeningPrice;

  @NonNull
  public final TextView tvTradingAmount;

  @NonNull
  public final TextView tvTradingVolume;

  @NonNull
  public final TextView tvTurnoverRate;

  /**
   * The constructor is private, so bind is its only caller, and every field it sets is known to be
   * non-null.
   */
  private LayoutKlineCrossPopupInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvClosingPrice, @NonNull TextView tvGrowthRate,
      @NonNull TextView tvHighestPrice, @NonNull TextView tvLowestPrice,
      @NonNull TextView tvOpeningPrice, @NonNull TextView tvTradingAmount,
      @NonNull TextView tvTradingVolume, @NonNull TextView tvTurnoverRate) {
    this.rootView = rootView;
    this.tvClosingPrice = tvClosingPrice;
    this.tvGrowthRate = tvGrowthRate;
    this.tvHighestPrice = tvHighestPrice;
    this.tvLowestPrice = tvLowestPrice;
    this.tvOpeningPrice = tvOpeningPrice;
    this.tvTradingAmount = tvTradingAmount;
    this.tvTradingVolume = tvTradingVolume;
    this.tvTurnoverRate = tvTurnoverRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKlineCrossPopupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKlineCrossPopupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater honour the root's layout_
    // attributes while still returning the root itself.
    View root = inflater.inflate(R.layout.layout_kline_cross_popup_info, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind throws, root is already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKlineCrossPopupInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The lookups run in the fields' alphabetical order, and the first absent id in this
      // sequence is the one reported.
      id = R.id.tv_closing_price;
      TextView tvClosingPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvClosingPrice == null) {
        break missingId;
      }

      id = R.id.tv_growth_rate;
      TextView tvGrowthRate = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowthRate == null) {
        break missingId;
      }

      id = R.id.tv_highest_price;
      TextView tvHighestPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvHighestPrice == null) {
        break missingId;
      }

      id = R.id.tv_lowest_price;
      TextView tvLowestPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLowestPrice == null) {
        break missingId;
      }

      id = R.id.tv_opening_price;
      TextView tvOpeningPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOpeningPrice == null) {
        break missingId;
      }

      id = R.id.tv_trading_amount;
      TextView tvTradingAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTradingAmount == null) {
        break missingId;
      }

      id = R.id.tv_trading_volume;
      TextView tvTradingVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvTradingVolume == null) {
        break missingId;
      }

      id = R.id.tv_turnover_rate;
      TextView tvTurnoverRate = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnoverRate == null) {
        break missingId;
      }

      // This line is reached only after all eight lookups returned non-null; the LinearLayout cast
      // is the last check.
      return new LayoutKlineCrossPopupInfoBinding((LinearLayout) rootView, tvClosingPrice,
          tvGrowthRate, tvHighestPrice, tvLowestPrice, tvOpeningPrice, tvTradingAmount,
          tvTradingVolume, tvTurnoverRate);
    }
    // For example, if tv_highest_price and tv_turnover_rate are both absent, the chain breaks at
    // tv_highest_price, so only that name reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
