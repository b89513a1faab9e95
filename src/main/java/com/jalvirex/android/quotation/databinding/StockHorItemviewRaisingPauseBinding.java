/*
 * Gives typed access to the stock_hor_itemview_raising_pause layout, whose LinearLayout root
 * contains two TextViews for a change ratio and a stock name. It has the same shape as the grid
 * item binding but inflates a different layout resource. Both inflate overloads end in bind, which
 * builds the object only when both ids resolve.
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

public final class StockHorItemviewRaisingPauseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvChangeRatio;

  @NonNull
  public final TextView tvStockName;

  private StockHorItemviewRaisingPauseBinding(@NonNull LinearLayout rootView,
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
  public static StockHorItemviewRaisingPauseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockHorItemviewRaisingPauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is the only difference from the grid variant; passing parent with false
    // applies its LayoutParams without attaching.
    View root = inflater.inflate(R.layout.stock_hor_itemview_raising_pause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockHorItemviewRaisingPauseBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break skips the return and leaves id holding the missing view's id
    // for the error path.
    missingId: {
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

      // Casting rootView to LinearLayout throws ClassCastException if bind is given a tree with a
      // different root type.
      return new StockHorItemviewRaisingPauseBinding((LinearLayout) rootView, tvChangeRatio,
          tvStockName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
