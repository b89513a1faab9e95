/*
 * Binds the fragment_weekk_chart_layout layout: a LinearLayout root with six children, namely a
 * FrameLayout, two LinearLayouts, a KLineChartView, a ProgressBar and an ImageView. The inflate
 * overloads create the tree and hand its root to bind. bind finds each child by id in field order,
 * breaks out at the first absence to throw, and otherwise passes all of them to the private
 * constructor. Callers therefore get either a fully populated binding or an exception, never one
 * with null fields.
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

public final class FragmentWeekkChartLayoutBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flChartContainer;

  @NonNull
  public final LinearLayout fragmentWeekkChartLayoutLoading;

  @NonNull
  public final LinearLayout fragmentWeekkChartLayoutLoadingError;

  @NonNull
  public final KLineChartView fragmentWeekkChartview;

  @NonNull
  public final ProgressBar fragmentWeekkProgressbar;

  @NonNull
  public final ImageView imgHorizontalMarketChart;

  /**
   * Private: the only caller is bind, after every lookup has succeeded.
   */
  private FragmentWeekkChartLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flChartContainer,
      @NonNull LinearLayout fragmentWeekkChartLayoutLoading,
      @NonNull LinearLayout fragmentWeekkChartLayoutLoadingError,
      @NonNull KLineChartView fragmentWeekkChartview,
      @NonNull ProgressBar fragmentWeekkProgressbar, @NonNull ImageView imgHorizontalMarketChart) {
    this.rootView = rootView;
    this.flChartContainer = flChartContainer;
    this.fragmentWeekkChartLayoutLoading = fragmentWeekkChartLayoutLoading;
    this.fragmentWeekkChartLayoutLoadingError = fragmentWeekkChartLayoutLoadingError;
    this.fragmentWeekkChartview = fragmentWeekkChartview;
    this.fragmentWeekkProgressbar = fragmentWeekkProgressbar;
    this.imgHorizontalMarketChart = imgHorizontalMarketChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeekkChartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is built without parent layout params
    // and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeekkChartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout's own root. With true it
    // would return the parent, and bind would receive the parent instead.
    View root = inflater.inflate(R.layout.fragment_weekk_chart_layout, parent, false);
    if (attachToParent) {
      // Adding happens after inflation and before bind, so a bind failure still leaves the view in
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeekkChartLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.fl_chart_container;
      FrameLayout flChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (flChartContainer == null) {
        break missingId;
      }

      id = R.id.fragment_weekk_chart_layout_loading;
      LinearLayout fragmentWeekkChartLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWeekkChartLayoutLoading == null) {
        break missingId;
      }

      id = R.id.fragment_weekk_chart_layout_loading_error;
      LinearLayout fragmentWeekkChartLayoutLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWeekkChartLayoutLoadingError == null) {
        break missingId;
      }

      id = R.id.fragment_weekk_chartview;
      // The variable's type fixes the generic result, so a view that is not a KLineChartView under
      // this id throws ClassCastException here instead of being reported as missing.
      KLineChartView fragmentWeekkChartview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWeekkChartview == null) {
        break missingId;
      }

      id = R.id.fragment_weekk_progressbar;
      ProgressBar fragmentWeekkProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWeekkProgressbar == null) {
        break missingId;
      }

      id = R.id.img_horizontal_market_chart;
      ImageView imgHorizontalMarketChart = ViewBindings.findChildViewById(rootView, id);
      if (imgHorizontalMarketChart == null) {
        break missingId;
      }

      // All six children are non-null at this point; only the LinearLayout cast of the root can
      // still fail.
      return new FragmentWeekkChartLayoutBinding((LinearLayout) rootView, flChartContainer,
          fragmentWeekkChartLayoutLoading, fragmentWeekkChartLayoutLoadingError,
          fragmentWeekkChartview, fragmentWeekkProgressbar, imgHorizontalMarketChart);
    }
    // Example: if fragment_weekk_progressbar is the only id missing, the first four lookups pass
    // and the fifth breaks out. id still holds that value, so the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
