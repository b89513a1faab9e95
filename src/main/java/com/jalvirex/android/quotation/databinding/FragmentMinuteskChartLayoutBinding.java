/*
 * Binds the views of fragment_minutesk_chart_layout: a LinearLayout root with a chart container, a
 * KLineChartView, loading and loading-error layouts, a progress bar and an image view. inflate
 * builds the tree and delegates to bind. bind resolves the six ids alphabetically and constructs
 * the binding only if all are found; otherwise it throws NullPointerException naming the first
 * absent one.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.quotationchartviews.KLineChartView;

public final class FragmentMinuteskChartLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flChartContainer;

  @NonNull
  public final LinearLayout fragmentMinuteskChartLayoutLoading;

  @NonNull
  public final LinearLayout fragmentMinuteskChartLayoutLoadingError;

  /**
   * Typed as the app's KLineChartView; a view of another class under fragment_minutesk_chartview
   * makes bind throw ClassCastException at the assignment.
   */
  @NonNull
  public final KLineChartView fragmentMinuteskChartview;

  @NonNull
  public final ProgressBar fragmentMinuteskProgressbar;

  @NonNull
  public final ImageView imgHorizontalMarketChart;

  private FragmentMinuteskChartLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flChartContainer,
      @NonNull LinearLayout fragmentMinuteskChartLayoutLoading,
      @NonNull LinearLayout fragmentMinuteskChartLayoutLoadingError,
      @NonNull KLineChartView fragmentMinuteskChartview,
      @NonNull ProgressBar fragmentMinuteskProgressbar, @NonNull ImageView imgHorizontalMarketChart) {
    this.rootView = rootView;
    this.flChartContainer = flChartContainer;
    this.fragmentMinuteskChartLayoutLoading = fragmentMinuteskChartLayoutLoading;
    this.fragmentMinuteskChartLayoutLoadingError = fragmentMinuteskChartLayoutLoadingError;
    this.fragmentMinuteskChartview = fragmentMinuteskChartview;
    this.fragmentMinuteskProgressbar = fragmentMinuteskProgressbar;
    this.imgHorizontalMarketChart = imgHorizontalMarketChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMinuteskChartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMinuteskChartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the method returns the layout's own root; a non-null parent still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_minutesk_chart_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMinuteskChartLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this block skips the constructor and lands on the error path, with id still set
    // to the lookup that returned null.
    missingId: {
      id = R.id.fl_chart_container;
      FrameLayout flChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (flChartContainer == null) {
        break missingId;
      }

      // Lookups run in sequence. If fl_chart_container is found but this loading layout is not, id
      // stays R.id.fragment_minutesk_chart_layout_loading and the remaining four ids are never
      // checked.
      id = R.id.fragment_minutesk_chart_layout_loading;
      LinearLayout fragmentMinuteskChartLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMinuteskChartLayoutLoading == null) {
        break missingId;
      }

      id = R.id.fragment_minutesk_chart_layout_loading_error;
      LinearLayout fragmentMinuteskChartLayoutLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMinuteskChartLayoutLoadingError == null) {
        break missingId;
      }

      id = R.id.fragment_minutesk_chartview;
      KLineChartView fragmentMinuteskChartview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMinuteskChartview == null) {
        break missingId;
      }

      id = R.id.fragment_minutesk_progressbar;
      ProgressBar fragmentMinuteskProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMinuteskProgressbar == null) {
        break missingId;
      }

      // The ids fl_chart_container and img_horizontal_market_chart are also used by the month
      // chart binding, and R gives a name the same id in every layout. Each lookup is scoped to
      // this rootView, so the two layouts do not interfere.
      id = R.id.img_horizontal_market_chart;
      ImageView imgHorizontalMarketChart = ViewBindings.findChildViewById(rootView, id);
      if (imgHorizontalMarketChart == null) {
        break missingId;
      }

      return new FragmentMinuteskChartLayoutBinding((LinearLayout) rootView, flChartContainer,
          fragmentMinuteskChartLayoutLoading, fragmentMinuteskChartLayoutLoadingError,
          fragmentMinuteskChartview, fragmentMinuteskProgressbar, imgHorizontalMarketChart);
    }
    // Only reached after a break; getResourceName maps id back to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
