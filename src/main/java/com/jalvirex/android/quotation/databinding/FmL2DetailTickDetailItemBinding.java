/*
 * Wraps the fm_l2_detail_tick_detail_item layout in a holder that exposes four TextViews under a
 * LinearLayout root. Both inflate overloads end in bind. bind looks up tv_amount, tv_exchange,
 * tv_label and tv_price in that order and throws naming the first one not found, so every field of
 * a returned holder is non-null.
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

public final class FmL2DetailTickDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvPrice;

  /**
   * Private, so bind, after all four null checks, is the only way to get an instance.
   */
  private FmL2DetailTickDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAmount, @NonNull TextView tvExchange, @NonNull TextView tvLabel,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvExchange = tvExchange;
    this.tvLabel = tvLabel;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmL2DetailTickDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied as LayoutParams, so the code
    // that adds the root must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmL2DetailTickDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params, and the view is attached manually below.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fm_l2_detail_tick_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmL2DetailTickDetailItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // tv_amount and tv_price share their R.id constants with the more-price item binding. Lookups
    // are confined to this root, so the two item layouts do not interfere. If tv_label and
    // tv_price are both missing, id is R.id.tv_label at the break, so only tv_label is named.
    missingId: {
      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      TextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not a LinearLayout.
      return new FmL2DetailTickDetailItemBinding((LinearLayout) rootView, tvAmount, tvExchange,
          tvLabel, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
