/*
 * Binds the views of fragment_monthk_chart_layout to public final fields. Its LinearLayout root
 * holds a frame container, a KLineChartView, loading and loading-error layouts, a progress bar and
 * an image view. Either inflate overload builds the tree and calls bind. bind finds each of the
 * six ids beneath the root in turn and builds the binding only when none is null, so every field
 * of a returned instance refers to a view of that tree.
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

public final class FragmentMonthkChartLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flChartContainer;

  @NonNull
  public final LinearLayout fragmentMonthkChartLayoutLoading;

  @NonNull
  public final LinearLayout fragmentMonthkChartLayoutLoadingError;

  @NonNull
  public final KLineChartView fragmentMonthkChartview;

  @NonNull
  public final ProgressBar fragmentMonthkProgressbar;

  @NonNull
  public final ImageView imgHorizontalMarketChart;

  private FragmentMonthkChartLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flChartContainer,
      @NonNull LinearLayout fragmentMonthkChartLayoutLoading,
      @NonNull LinearLayout fragmentMonthkChartLayoutLoadingError,
      @NonNull KLineChartView fragmentMonthkChartview,
      @NonNull ProgressBar fragmentMonthkProgressbar, @NonNull ImageView imgHorizontalMarketChart) {
    this.rootView = rootView;
    this.flChartContainer = flChartContainer;
    this.fragmentMonthkChartLayoutLoading = fragmentMonthkChartLayoutLoading;
    this.fragmentMonthkChartLayoutLoadingError = fragmentMonthkChartLayoutLoadingError;
    this.fragmentMonthkChartview = fragmentMonthkChartview;
    this.fragmentMonthkProgressbar = fragmentMonthkProgressbar;
    this.imgHorizontalMarketChart = imgHorizontalMarketChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonthkChartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned detached and
    // gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonthkChartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from adding the root to parent; attaching is done
    // below, so the return value stays the layout root.
    View root = inflater.inflate(R.layout.fragment_monthk_chart_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonthkChartLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step writes id first and then looks it up, so when a lookup yields null the break
    // leaves id pointing at exactly that view. Example: with the chartview present but
    // fragment_monthk_progressbar absent, id is R.id.fragment_monthk_progressbar, and
    // img_horizontal_market_chart is not searched.
    missingId: {
      id = R.id.fl_chart_container;
      FrameLayout flChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (flChartContainer == null) {
        break missingId;
      }

      id = R.id.fragment_monthk_chart_layout_loading;
      LinearLayout fragmentMonthkChartLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMonthkChartLayoutLoading == null) {
        break missingId;
      }

      id = R.id.fragment_monthk_chart_layout_loading_error;
      LinearLayout fragmentMonthkChartLayoutLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMonthkChartLayoutLoadingError == null) {
        break missingId;
      }

      // The lookup result is assigned to KLineChartView, so a view of a different class with this
      // id throws ClassCastException here instead of returning null.
      id = R.id.fragment_monthk_chartview;
      KLineChartView fragmentMonthkChartview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMonthkChartview == null) {
        break missingId;
      }

      id = R.id.fragment_monthk_progressbar;
      ProgressBar fragmentMonthkProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMonthkProgressbar == null) {
        break missingId;
      }

      id = R.id.img_horizontal_market_chart;
      ImageView imgHorizontalMarketChart = ViewBindings.findChildViewById(rootView, id);
      if (imgHorizontalMarketChart == null) {
        break missingId;
      }

      // Only reached when all six lookups succeeded; rootView must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new FragmentMonthkChartLayoutBinding((LinearLayout) rootView, flChartContainer,
          fragmentMonthkChartLayoutLoading, fragmentMonthkChartLayoutLoadingError,
          fragmentMonthkChartview, fragmentMonthkProgressbar, imgHorizontalMarketChart);
    }
    // The message carries the full resource name of the id left by the break, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
