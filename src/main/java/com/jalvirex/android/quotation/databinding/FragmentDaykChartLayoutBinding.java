/*
 * Binds the views of the fragment_dayk_chart_layout layout to typed final fields: a K-line chart
 * view, its frame container, loading and loading-error panels, a progress bar, an image view and a
 * cost-line text view. Callers either inflate the layout through one of the two inflate methods,
 * both of which end in bind, or call bind directly on a root that is already inflated. bind
 * resolves each required id in turn and either returns a fully populated instance or throws.
 * Because the constructor is private and only bind calls it, no field of an instance is ever null.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.quotationchartviews.KLineChartView;

public final class FragmentDaykChartLayoutBinding implements ViewBinding {
  /**
   * The root of the layout, kept private and handed out only through getRoot; bind stores its
   * argument here after casting it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flChartContainer;

  @NonNull
  public final LinearLayout fragmentKChartLayoutLoading;

  @NonNull
  public final LinearLayout fragmentKChartLayoutLoadingError;

  @NonNull
  public final KLineChartView fragmentKChartview;

  @NonNull
  public final ProgressBar fragmentKProgressbar;

  @NonNull
  public final ImageView imgHorizontalMarketChart;

  @NonNull
  public final TextView tvCostLine;

  /**
   * Private so that bind is the only way to build an instance, and bind passes only views it has
   * checked for null.
   */
  private FragmentDaykChartLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flChartContainer, @NonNull LinearLayout fragmentKChartLayoutLoading,
      @NonNull LinearLayout fragmentKChartLayoutLoadingError,
      @NonNull KLineChartView fragmentKChartview, @NonNull ProgressBar fragmentKProgressbar,
      @NonNull ImageView imgHorizontalMarketChart, @NonNull TextView tvCostLine) {
    this.rootView = rootView;
    this.flChartContainer = flChartContainer;
    this.fragmentKChartLayoutLoading = fragmentKChartLayoutLoading;
    this.fragmentKChartLayoutLoadingError = fragmentKChartLayoutLoadingError;
    this.fragmentKChartview = fragmentKChartview;
    this.fragmentKProgressbar = fragmentKProgressbar;
    this.imgHorizontalMarketChart = imgHorizontalMarketChart;
    this.tvCostLine = tvCostLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDaykChartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is inflated on its own and the caller must add
    // it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDaykChartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot set to false lets the parent shape the root's
    // layout parameters without adding it yet, so that adding it stays under the control of the
    // next step.
    View root = inflater.inflate(R.layout.fragment_dayk_chart_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call fails with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDaykChartLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block serves as a single exit: every failed lookup breaks out to the error path
    // below, and only the success path returns from inside the block.
    missingId: {
      // id is updated before each lookup so that, after a break, it still holds the id that was
      // not found.
      id = R.id.fl_chart_container;
      FrameLayout flChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (flChartContainer == null) {
        break missingId;
      }

      id = R.id.fragment_k_chart_layout_loading;
      LinearLayout fragmentKChartLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (fragmentKChartLayoutLoading == null) {
        break missingId;
      }

      id = R.id.fragment_k_chart_layout_loading_error;
      LinearLayout fragmentKChartLayoutLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (fragmentKChartLayoutLoadingError == null) {
        break missingId;
      }

      id = R.id.fragment_k_chartview;
      KLineChartView fragmentKChartview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentKChartview == null) {
        break missingId;
      }

      id = R.id.fragment_k_progressbar;
      ProgressBar fragmentKProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentKProgressbar == null) {
        break missingId;
      }

      id = R.id.img_horizontal_market_chart;
      ImageView imgHorizontalMarketChart = ViewBindings.findChildViewById(rootView, id);
      if (imgHorizontalMarketChart == null) {
        break missingId;
      }

      id = R.id.tv_cost_line;
      TextView tvCostLine = ViewBindings.findChildViewById(rootView, id);
      if (tvCostLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayout, even when all
      // seven children were found.
      return new FragmentDaykChartLayoutBinding((LinearLayout) rootView, flChartContainer,
          fragmentKChartLayoutLoading, fragmentKChartLayoutLoadingError, fragmentKChartview,
          fragmentKProgressbar, imgHorizontalMarketChart, tvCostLine);
    }
    // Example: if fl_chart_container is found but fragment_k_chart_layout_loading is not, id still
    // holds R.id.fragment_k_chart_layout_loading, so the message names that id's full resource
    // name in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
