/*
 * Holds the three TextViews rsi12, rsi24 and rsi6 of a layout whose root is a LinearLayout, so
 * callers can set their text without repeated lookups. Either inflate overload creates the layout
 * and passes its root to bind. bind resolves each child by id and builds the instance; it can also
 * be called directly on a view that is already inflated.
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

public final class StockChartTitleRsiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rsi12;

  @NonNull
  public final TextView rsi24;

  @NonNull
  public final TextView rsi6;

  private StockChartTitleRsiBinding(@NonNull LinearLayout rootView, @NonNull TextView rsi12,
      @NonNull TextView rsi24, @NonNull TextView rsi6) {
    this.rootView = rootView;
    this.rsi12 = rsi12;
    this.rsi24 = rsi24;
    this.rsi6 = rsi6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockChartTitleRsiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockChartTitleRsiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root, which bind needs, while the
    // parent still supplies layout parameters; attaching happens by hand below. When
    // attachToParent is true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.stock_chart_title_rsi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockChartTitleRsiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first missing
    // view in the order rsi12, rsi24, rsi6.
    missingId: {
      id = R.id.rsi12;
      TextView rsi12 = ViewBindings.findChildViewById(rootView, id);
      if (rsi12 == null) {
        break missingId;
      }

      id = R.id.rsi24;
      TextView rsi24 = ViewBindings.findChildViewById(rootView, id);
      if (rsi24 == null) {
        break missingId;
      }

      id = R.id.rsi6;
      TextView rsi6 = ViewBindings.findChildViewById(rootView, id);
      if (rsi6 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all three
      // children were found.
      return new StockChartTitleRsiBinding((LinearLayout) rootView, rsi12, rsi24, rsi6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
