/*
 * Gives typed access to the view_price_chart layout: a RelativeLayout root holding an
 * MPAndroidChart LineChart and three TextViews. inflate builds the tree and passes it to bind,
 * which resolves all four children by ID and throws if any is missing. As a result, a returned
 * binding never has a null view.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.jalvirex.android.quotation.R;

public final class ViewPriceChartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The child with ID chart must be a com.github.mikephil.charting LineChart, since the lookup
   * result is cast to that class on assignment.
   */
  @NonNull
  public final LineChart chart;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvUpDown;

  private ViewPriceChartBinding(@NonNull RelativeLayout rootView, @NonNull LineChart chart,
      @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull TextView tvUpDown) {
    this.rootView = rootView;
    this.chart = chart;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvUpDown = tvUpDown;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPriceChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPriceChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_price_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPriceChartBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource that was not found.
    int id;
    // The chart is checked first and tv_up_down last, so a layout lacking both is reported as
    // missing chart.
    missingId: {
      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_up_down;
      TextView tvUpDown = ViewBindings.findChildViewById(rootView, id);
      if (tvUpDown == null) {
        break missingId;
      }

      return new ViewPriceChartBinding((RelativeLayout) rootView, chart, tvName, tvPrice, tvUpDown);
    }
    // Only reachable through a break; the resource name of id becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
