/*
 * Wraps the fm_index_small_chart layout in a holder that exposes three SmallChartView children
 * under a LinearLayout root. Both inflate overloads end in bind. bind looks up chart1, chart2 and
 * chart3 in that order and throws at the first one it cannot find, so a returned holder never
 * carries a null chart.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.quotation.views.SmallChartView;
import com.jalvirex.android.quotation.R;

public final class FmIndexSmallChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmallChartView chart1;

  @NonNull
  public final SmallChartView chart2;

  @NonNull
  public final SmallChartView chart3;

  /**
   * Private. Only bind calls it, and only after each of the three charts has passed its null
   * check.
   */
  private FmIndexSmallChartBinding(@NonNull LinearLayout rootView,
      @NonNull SmallChartView chart1, @NonNull SmallChartView chart2,
      @NonNull SmallChartView chart3) {
    this.rootView = rootView;
    this.chart1 = chart1;
    this.chart2 = chart2;
    this.chart3 = chart3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmIndexSmallChartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into LayoutParams, so the
    // caller must supply params when it adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmIndexSmallChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, and then attaches by hand if asked. If
    // attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fm_index_small_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmIndexSmallChartBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Only the first missing chart gets reported. If chart2 and chart3 are both absent, id still
    // holds R.id.chart2 at the break, so the message names chart2 alone.
    missingId: {
      id = R.id.chart1;
      SmallChartView chart1 = ViewBindings.findChildViewById(rootView, id);
      if (chart1 == null) {
        break missingId;
      }

      id = R.id.chart2;
      SmallChartView chart2 = ViewBindings.findChildViewById(rootView, id);
      if (chart2 == null) {
        break missingId;
      }

      id = R.id.chart3;
      SmallChartView chart3 = ViewBindings.findChildViewById(rootView, id);
      if (chart3 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FmIndexSmallChartBinding((LinearLayout) rootView, chart1, chart2, chart3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
