/*
 * Wraps an inflated layout with a LinearLayout root and exposes six child views as final fields:
 * five text views and one plain view. Both inflate overloads end in bind, which is also the entry
 * point for a view tree inflated elsewhere. bind runs the six lookups in alphabetical field order.
 * It either returns a fully populated binding or throws at the first absent ID, so callers never
 * check these fields for null.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.fund.R;

public final class FundItemMonetaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dailyProfit;

  /**
   * dividerView is typed only as View, so bind checks that it exists but accepts any widget class
   * under divider_view.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView fundCode;

  @NonNull
  public final TextView fundName;

  @NonNull
  public final TextView revenueRate;

  @NonNull
  public final TextView updateDate;

  /**
   * Each argument has already passed a null check in bind. The constructor only stores the
   * references and checks nothing itself.
   */
  private FundItemMonetaryBinding(@NonNull LinearLayout rootView, @NonNull TextView dailyProfit,
      @NonNull View dividerView, @NonNull TextView fundCode, @NonNull TextView fundName,
      @NonNull TextView revenueRate, @NonNull TextView updateDate) {
    this.rootView = rootView;
    this.dailyProfit = dailyProfit;
    this.dividerView = dividerView;
    this.fundCode = fundCode;
    this.fundName = fundName;
    this.revenueRate = revenueRate;
    this.updateDate = updateDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundItemMonetaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundItemMonetaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call always uses false for attach so that it returns this layout's root. The
    // requested attach happens on the next line, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fund_item_monetary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundItemMonetaryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported by name.
    int id;
    // A break leaves this block with id set to the lookup that failed. Falling out of the block is
    // impossible, because its last statement returns.
    missingId: {
      id = R.id.daily_profit;
      // findChildViewById searches beneath rootView, not rootView itself. A root that is not a
      // ViewGroup has no children, so this first lookup fails.
      TextView dailyProfit = ViewBindings.findChildViewById(rootView, id);
      if (dailyProfit == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.fund_code;
      TextView fundCode = ViewBindings.findChildViewById(rootView, id);
      if (fundCode == null) {
        break missingId;
      }

      id = R.id.fund_name;
      TextView fundName = ViewBindings.findChildViewById(rootView, id);
      if (fundName == null) {
        break missingId;
      }

      id = R.id.revenue_rate;
      TextView revenueRate = ViewBindings.findChildViewById(rootView, id);
      if (revenueRate == null) {
        break missingId;
      }

      id = R.id.update_date;
      TextView updateDate = ViewBindings.findChildViewById(rootView, id);
      if (updateDate == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException.
      return new FundItemMonetaryBinding((LinearLayout) rootView, dailyProfit, dividerView,
          fundCode, fundName, revenueRate, updateDate);
    }
    // Example: if daily_profit, divider_view and fund_code are found but fund_name is absent, id
    // equals the fund_name ID here. The exception text then ends with that resource's full name,
    // in the form package:id/fund_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
