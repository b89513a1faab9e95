/*
 * Wraps one item view of the stock_grid_itemview_raising_pause layout: a LinearLayout root with a
 * change-ratio TextView and a stock-name TextView. Callers can inflate through either overload,
 * both of which end in bind, or call bind directly on a view that is already inflated. bind
 * succeeds only when both ids are present below the root, and otherwise throws a
 * NullPointerException carrying the missing id's resource name.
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

public final class StockGridItemviewRaisingPauseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvChangeRatio;

  @NonNull
  public final TextView tvStockName;

  private StockGridItemviewRaisingPauseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvChangeRatio, @NonNull TextView tvStockName) {
    this.rootView = rootView;
    this.tvChangeRatio = tvChangeRatio;
    this.tvStockName = tvStockName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockGridItemviewRaisingPauseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockGridItemviewRaisingPauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false applies the parent's LayoutParams to the root without letting the
    // inflater attach it.
    View root = inflater.inflate(R.layout.stock_grid_itemview_raising_pause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws while the root is already attached.
    return bind(root);
  }

  @NonNull
  public static StockGridItemviewRaisingPauseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_change_ratio is checked first, so when both views are missing the message names it.
      id = R.id.tv_change_ratio;
      TextView tvChangeRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeRatio == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      TextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      return new StockGridItemviewRaisingPauseBinding((LinearLayout) rootView, tvChangeRatio,
          tvStockName);
    }
    // Converts the stored id into its resource name for the exception text; for example, when only
    // tv_stock_name is absent, the name ends in id/tv_stock_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
