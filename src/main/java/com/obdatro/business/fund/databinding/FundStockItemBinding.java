/*
 * Binds a layout holding one line chart: inflate builds the view tree and passes the FrameLayout
 * root to bind, which finds the chart by id and wraps both in an immutable holder, or throws when
 * the chart is absent.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.obdatro.business.fund.R;

public final class FundStockItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LineChart fundLineChart;

  private FundStockItemBinding(@NonNull FrameLayout rootView, @NonNull LineChart fundLineChart) {
    this.rootView = rootView;
    this.fundLineChart = fundLineChart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundStockItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundStockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated root, not the parent, is returned and then bound;
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.fund_stock_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundStockItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fund_line_chart;
      LineChart fundLineChart = ViewBindings.findChildViewById(rootView, id);
      if (fundLineChart == null) {
        break missingId;
      }

      // Reached only when the chart was found; the root must be a FrameLayout or the cast throws.
      return new FundStockItemBinding((FrameLayout) rootView, fundLineChart);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
