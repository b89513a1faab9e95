/*
 * Binds one instance of the gznhg_choose_transaction_item layout: a LinearLayout root with five
 * TextViews and a plain View, all required. Either inflate overload inflates the layout and hands
 * the tree to bind. bind looks up the six children by ID in a fixed order, then returns an
 * immutable binding or throws naming the first ID not found. The public final fields are how
 * callers reach the children.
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

public final class GznhgChooseTransactionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTransactionCode;

  @NonNull
  public final TextView tvTransactionDayValue;

  @NonNull
  public final TextView tvTransactionName;

  @NonNull
  public final TextView tvTransactionRateValue;

  @NonNull
  public final TextView tvTransactionYearRate;

  /**
   * Typed as a plain View, so a view of any class under the view_line ID passes bind.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private; bind calls it only after all six lookups have returned non-null.
   */
  private GznhgChooseTransactionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTransactionCode, @NonNull TextView tvTransactionDayValue,
      @NonNull TextView tvTransactionName, @NonNull TextView tvTransactionRateValue,
      @NonNull TextView tvTransactionYearRate, @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvTransactionCode = tvTransactionCode;
    this.tvTransactionDayValue = tvTransactionDayValue;
    this.tvTransactionName = tvTransactionName;
    this.tvTransactionRateValue = tvTransactionRateValue;
    this.tvTransactionYearRate = tvTransactionYearRate;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GznhgChooseTransactionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static GznhgChooseTransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so that layout params are built for it; attaching is left to the
    // explicit addView.
    View root = inflater.inflate(R.layout.gznhg_choose_transaction_item, parent, false);
    if (attachToParent) {
      // This runs before bind, so a bind failure leaves the root attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GznhgChooseTransactionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id first, so after a break id holds the ID whose lookup returned null; for
    // example, it holds tv_transaction_name when the first two views were found.
    missingId: {
      id = R.id.tv_transaction_code;
      TextView tvTransactionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionCode == null) {
        break missingId;
      }

      id = R.id.tv_transaction_day_value;
      TextView tvTransactionDayValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionDayValue == null) {
        break missingId;
      }

      id = R.id.tv_transaction_name;
      TextView tvTransactionName = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionName == null) {
        break missingId;
      }

      id = R.id.tv_transaction_rate_value;
      TextView tvTransactionRateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionRateValue == null) {
        break missingId;
      }

      id = R.id.tv_transaction_year_rate;
      TextView tvTransactionYearRate = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionYearRate == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new GznhgChooseTransactionItemBinding((LinearLayout) rootView, tvTransactionCode,
          tvTransactionDayValue, tvTransactionName, tvTransactionRateValue, tvTransactionYearRate,
          viewLine);
    }
    // Only the first missing ID in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
