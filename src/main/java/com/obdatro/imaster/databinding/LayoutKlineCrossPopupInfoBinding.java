/*
 * Binds layout_kline_cross_popup_info, a LinearLayout holding eight TextViews for opening,
 * closing, highest and lowest price, growth rate, trading amount, trading volume and turnover
 * rate, to typed fields. Both inflate overloads produce the tree and pass it to bind. bind finds
 * each TextView in the subtree in a fixed order and returns a binding only when all eight are
 * present. Otherwise it throws a NullPointerException naming the first missing ID.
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

import com.obdatro.imaster.R;

/**
 * 十字线-弹窗-布局
 */
public final class LayoutKlineCrossPopupInfoBinding implements ViewBinding {
  /**
   * Held privately; getRoot exposes it as a LinearLayout.
   */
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
   * Private; every argument comes from a lookup in bind that has already been checked for null.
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
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKlineCrossPopupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so root is always the layout's top view;
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.layout_kline_cross_popup_info, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKlineCrossPopupInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // A break from any step skips the constructor and falls to the throw; since id is set before
    // each lookup, a tree lacking only tv_lowest_price fails with that name, after the three
    // earlier lookups succeeded.
    missingId: {
      id = R.id.tv_closing_price;
      TextView tvClosingPrice = rootView.findViewById(id);
      if (tvClosingPrice == null) {
        break missingId;
      }

      id = R.id.tv_growth_rate;
      TextView tvGrowthRate = rootView.findViewById(id);
      if (tvGrowthRate == null) {
        break missingId;
      }

      id = R.id.tv_highest_price;
      TextView tvHighestPrice = rootView.findViewById(id);
      if (tvHighestPrice == null) {
        break missingId;
      }

      id = R.id.tv_lowest_price;
      TextView tvLowestPrice = rootView.findViewById(id);
      if (tvLowestPrice == null) {
        break missingId;
      }

      id = R.id.tv_opening_price;
      TextView tvOpeningPrice = rootView.findViewById(id);
      if (tvOpeningPrice == null) {
        break missingId;
      }

      id = R.id.tv_trading_amount;
      TextView tvTradingAmount = rootView.findViewById(id);
      if (tvTradingAmount == null) {
        break missingId;
      }

      id = R.id.tv_trading_volume;
      TextView tvTradingVolume = rootView.findViewById(id);
      if (tvTradingVolume == null) {
        break missingId;
      }

      id = R.id.tv_turnover_rate;
      TextView tvTurnoverRate = rootView.findViewById(id);
      if (tvTurnoverRate == null) {
        break missingId;
      }

      // Works only if rootView is a LinearLayout; any other root type causes ClassCastException.
      return new LayoutKlineCrossPopupInfoBinding((LinearLayout) rootView, tvClosingPrice,
          tvGrowthRate, tvHighestPrice, tvLowestPrice, tvOpeningPrice, tvTradingAmount,
          tvTradingVolume, tvTurnoverRate);
    }
    // getResourceName maps id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
