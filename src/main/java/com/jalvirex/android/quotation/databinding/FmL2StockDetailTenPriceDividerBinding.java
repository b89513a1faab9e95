/*
 * Wraps the ten-price divider layout, which has a LinearLayout root and no looked-up children, so
 * the binding exposes only its root.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvirex.android.quotation.R;

public final class FmL2StockDetailTenPriceDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FmL2StockDetailTenPriceDividerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmL2StockDetailTenPriceDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmL2StockDetailTenPriceDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fm_l2_stock_detail_ten_price_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmL2StockDetailTenPriceDividerBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit null check is the only validation, and
    // it reports the parameter name rather than a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new FmL2StockDetailTenPriceDividerBinding((LinearLayout) rootView);
  }
}
