/*
 * Binds a LinearLayout whose three required TextView children have the IDs dea, dif and macd.
 * inflate inflates the layout, attaches it by hand when asked, and then binds it. bind resolves
 * the three IDs in that order and either returns an instance with every field non-null or throws
 * on the first missing one.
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

public final class StockChartTitleMacdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dea;

  @NonNull
  public final TextView dif;

  @NonNull
  public final TextView macd;

  private StockChartTitleMacdBinding(@NonNull LinearLayout rootView, @NonNull TextView dea,
      @NonNull TextView dif, @NonNull TextView macd) {
    this.rootView = rootView;
    this.dea = dea;
    this.dif = dif;
    this.macd = macd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockChartTitleMacdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to LayoutInflater only for LayoutParams. When attachToParent is true,
   * addView needs a non-null parent, and a null one throws before binding.
   */
  @NonNull
  public static StockChartTitleMacdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stock_chart_title_macd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first null. For example, if dea is present and dif is missing, the search
   * for macd never runs.
   */
  @NonNull
  public static StockChartTitleMacdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dea;
      TextView dea = ViewBindings.findChildViewById(rootView, id);
      if (dea == null) {
        break missingId;
      }

      id = R.id.dif;
      TextView dif = ViewBindings.findChildViewById(rootView, id);
      if (dif == null) {
        break missingId;
      }

      id = R.id.macd;
      TextView macd = ViewBindings.findChildViewById(rootView, id);
      if (macd == null) {
        break missingId;
      }

      return new StockChartTitleMacdBinding((LinearLayout) rootView, dea, dif, macd);
    }
    // Reached only after a break from the block above. The message names the missing view's full
    // resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
