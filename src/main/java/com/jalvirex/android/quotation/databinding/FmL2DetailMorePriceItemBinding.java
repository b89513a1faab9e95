/*
 * Wraps the fm_l2_detail_more_price_item layout in a holder with two TextViews and an AmountChart
 * under a LinearLayout root. Both inflate overloads end in bind. bind checks tv_amount, tv_price
 * and view_amount in turn and throws naming the first one absent, so a returned holder has all
 * three views.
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
import com.jalvirex.android.quotation.fragments.chartfragments.l2.AmountChart;

public final class FmL2DetailMorePriceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final AmountChart viewAmount;

  /**
   * Private. Reached only through bind after every lookup has passed.
   */
  private FmL2DetailMorePriceItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAmount, @NonNull TextView tvPrice, @NonNull AmountChart viewAmount) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvPrice = tvPrice;
    this.viewAmount = viewAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmL2DetailMorePriceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied as LayoutParams, so
    // whoever places the root must give it params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmL2DetailMorePriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params, and the view is attached by hand if asked. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fm_l2_detail_more_price_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmL2DetailMorePriceItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // R.id.tv_amount and R.id.tv_price are the same constants that other bindings use. Each search
    // is limited to this root, so other layouts with those ids do not interfere. If tv_price and
    // view_amount are both missing, only tv_price is reported.
    missingId: {
      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.view_amount;
      AmountChart viewAmount = ViewBindings.findChildViewById(rootView, id);
      if (viewAmount == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, and any other root type throws ClassCastException.
      return new FmL2DetailMorePriceItemBinding((LinearLayout) rootView, tvAmount, tvPrice,
          viewAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
