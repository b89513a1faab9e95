/*
 * Binds item_national_history_detail to five text views under a LinearLayout root: amount, code,
 * date, name and profit. Both inflate overloads inflate the layout and hand the root to bind. bind
 * resolves every id in field order and throws a NullPointerException naming the first one absent.
 * Otherwise it calls the private constructor, so every public field is non-null. The class holds
 * no state beyond these view references.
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

public final class ItemNationalHistoryDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDetailAmount;

  @NonNull
  public final TextView tvDetailCode;

  @NonNull
  public final TextView tvDetailDate;

  @NonNull
  public final TextView tvDetailName;

  @NonNull
  public final TextView tvDetailProfit;

  private ItemNationalHistoryDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDetailAmount, @NonNull TextView tvDetailCode,
      @NonNull TextView tvDetailDate, @NonNull TextView tvDetailName,
      @NonNull TextView tvDetailProfit) {
    this.rootView = rootView;
    this.tvDetailAmount = tvDetailAmount;
    this.tvDetailCode = tvDetailCode;
    this.tvDetailDate = tvDetailDate;
    this.tvDetailName = tvDetailName;
    this.tvDetailProfit = tvDetailProfit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNationalHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent. The root's layout params therefore come
    // from the layout alone, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNationalHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_national_history_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNationalHistoryDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search so that, after a break, it identifies the view not found. For
    // example, if tv_detail_date is absent, the message names it even though amount and code were
    // found.
    missingId: {
      id = R.id.tv_detail_amount;
      TextView tvDetailAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailAmount == null) {
        break missingId;
      }

      id = R.id.tv_detail_code;
      TextView tvDetailCode = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailCode == null) {
        break missingId;
      }

      id = R.id.tv_detail_date;
      TextView tvDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailDate == null) {
        break missingId;
      }

      id = R.id.tv_detail_name;
      TextView tvDetailName = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailName == null) {
        break missingId;
      }

      id = R.id.tv_detail_profit;
      TextView tvDetailProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailProfit == null) {
        break missingId;
      }

      // The cast of rootView throws a ClassCastException if the layout root is not a LinearLayout.
      return new ItemNationalHistoryDetailBinding((LinearLayout) rootView, tvDetailAmount,
          tvDetailCode, tvDetailDate, tvDetailName, tvDetailProfit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
