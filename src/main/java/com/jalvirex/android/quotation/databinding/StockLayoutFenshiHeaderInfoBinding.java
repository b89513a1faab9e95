/*
 * Binds the stock_layout_fenshi_header_info layout, whose LinearLayout root carries an
 * average-price TextView and a now-price TextView. Unlike the other bindings in this package, it
 * exposes the root twice: through getRoot and as the public field fenshiHeadLayout, both the same
 * object. inflate leads to bind, which requires both text views. Otherwise bind throws a
 * NullPointerException with the missing id's name.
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

public final class StockLayoutFenshiHeaderInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same reference as rootView, not a child, so any change made through either one affects the
   * same view.
   */
  @NonNull
  public final LinearLayout fenshiHeadLayout;

  @NonNull
  public final TextView tvAveragePrice;

  @NonNull
  public final TextView tvNowPrice;

  private StockLayoutFenshiHeaderInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fenshiHeadLayout, @NonNull TextView tvAveragePrice,
      @NonNull TextView tvNowPrice) {
    this.rootView = rootView;
    this.fenshiHeadLayout = fenshiHeadLayout;
    this.tvAveragePrice = tvAveragePrice;
    this.tvNowPrice = tvNowPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockLayoutFenshiHeaderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockLayoutFenshiHeaderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false applies its LayoutParams without attaching; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.stock_layout_fenshi_header_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockLayoutFenshiHeaderInfoBinding bind(@NonNull View rootView) {
    // The root view itself is the header layout.
    LinearLayout fenshiHeadLayout = (LinearLayout) rootView;

    // The root cast above runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before any id is checked.
    int id;
    missingId: {
      id = R.id.tv_average_price;
      TextView tvAveragePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAveragePrice == null) {
        break missingId;
      }

      id = R.id.tv_now_price;
      TextView tvNowPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNowPrice == null) {
        break missingId;
      }

      // fenshiHeadLayout and the cast rootView are passed as two arguments but are the same
      // object.
      return new StockLayoutFenshiHeaderInfoBinding((LinearLayout) rootView, fenshiHeadLayout,
          tvAveragePrice, tvNowPrice);
    }
    // Reached only after a break; id then holds the first missing id, tv_average_price or
    // tv_now_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
