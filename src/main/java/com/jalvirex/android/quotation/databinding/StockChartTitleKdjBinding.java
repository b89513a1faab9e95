/*
 * Binds a LinearLayout holding three required TextViews under the IDs d, j and k. inflate inflates
 * the layout and passes the root to bind. bind resolves the IDs in that order and either returns
 * an instance with all three set or throws, naming the first ID it could not find.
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

public final class StockChartTitleKdjBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView j;

  @NonNull
  public final TextView k;

  private StockChartTitleKdjBinding(@NonNull LinearLayout rootView, @NonNull TextView d,
      @NonNull TextView j, @NonNull TextView k) {
    this.rootView = rootView;
    this.d = d;
    this.j = j;
    this.k = k;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockChartTitleKdjBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockChartTitleKdjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stock_chart_title_kdj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup runs only if the previous one succeeded. A break leaves id at the failing value,
   * so the error names that view.
   */
  @NonNull
  public static StockChartTitleKdjBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.d;
      TextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.j;
      TextView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.k;
      TextView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      // Reached only with all three views found. Casting the root throws ClassCastException if it
      // is not a LinearLayout.
      return new StockChartTitleKdjBinding((LinearLayout) rootView, d, j, k);
    }
    // The resource name includes the package and type, for example
    // "com.jalvirex.android.quotation:id/j" when j is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
