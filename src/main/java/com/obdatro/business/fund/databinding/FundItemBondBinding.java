/*
 * Binds a fund_item_bond row: a LinearLayout root with a divider and six TextViews for code, name,
 * revenue range, size, unit net value and update date. bind looks them up in that order, assigning
 * id before each lookup so the first absent one can be named. The inflate overloads inflate
 * without attaching and then call bind, so every instance comes from bind. Callers fill the text
 * fields through the public references.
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

public final class FundItemBondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class under divider_view satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView fundCode;

  @NonNull
  public final TextView fundName;

  @NonNull
  public final TextView fundRevenueRange;

  @NonNull
  public final TextView fundSize;

  @NonNull
  public final TextView fundUnitNv;

  @NonNull
  public final TextView updateDate;

  private FundItemBondBinding(@NonNull LinearLayout rootView, @NonNull View dividerView,
      @NonNull TextView fundCode, @NonNull TextView fundName, @NonNull TextView fundRevenueRange,
      @NonNull TextView fundSize, @NonNull TextView fundUnitNv, @NonNull TextView updateDate) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.fundCode = fundCode;
    this.fundName = fundName;
    this.fundRevenueRange = fundRevenueRange;
    this.fundSize = fundSize;
    this.fundUnitNv = fundUnitNv;
    this.updateDate = updateDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundItemBondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundItemBondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent, such as a list container, gives the row LayoutParams from it even when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.fund_item_bond, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent; a null parent here would fail on addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundItemBondBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out here; falling through all seven checks returns from inside the
    // block.
    missingId: {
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

      id = R.id.fund_revenue_range;
      TextView fundRevenueRange = ViewBindings.findChildViewById(rootView, id);
      if (fundRevenueRange == null) {
        break missingId;
      }

      id = R.id.fund_size;
      TextView fundSize = ViewBindings.findChildViewById(rootView, id);
      if (fundSize == null) {
        break missingId;
      }

      // Example: if divider_view through fund_size are found but this view is not, id holds
      // R.id.fund_unitNv at the break, update_date is never looked up, and fund_unitNv is
      // reported.
      id = R.id.fund_unitNv;
      TextView fundUnitNv = ViewBindings.findChildViewById(rootView, id);
      if (fundUnitNv == null) {
        break missingId;
      }

      id = R.id.update_date;
      TextView updateDate = ViewBindings.findChildViewById(rootView, id);
      if (updateDate == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the layout's root to be a
      // LinearLayout.
      return new FundItemBondBinding((LinearLayout) rootView, dividerView, fundCode, fundName,
          fundRevenueRange, fundSize, fundUnitNv, updateDate);
    }
    // Resolves the failing id to its resource name so the exception message names the missing row
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
