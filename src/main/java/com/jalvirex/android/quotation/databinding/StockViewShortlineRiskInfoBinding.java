/*
 * Wraps a layout whose only bound view is its LinearLayout root: inflate loads the layout and adds
 * it to a parent when asked, and bind casts the root and stores it for getRoot.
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

public final class StockViewShortlineRiskInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private StockViewShortlineRiskInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockViewShortlineRiskInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockViewShortlineRiskInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, reaches bind; attaching
    // happens on the next line when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.stock_view_shortline_risk_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockViewShortlineRiskInfoBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming the argument; a root that is not a LinearLayout
    // fails on the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StockViewShortlineRiskInfoBinding((LinearLayout) rootView);
  }
}
