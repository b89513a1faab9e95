/*
 * Binds the views of stock_fragment_fenshi_chart_gray_layout into final typed fields so callers
 * need no id lookups of their own. Both inflate overloads end in bind. bind checks six child ids
 * in order and constructs the binding only when all are found; otherwise it throws with the first
 * absent id. Unlike the other chart bindings in this package, it holds no nested header binding,
 * and its handicap details view is kept as a plain View.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.detail.vertical.quotationchartviews.SimpleChartView;
import com.jalvirex.android.quotation.R;

public final class StockFragmentFenshiChartGrayLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is only ever set through bind's cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flChartContainer;

  @NonNull
  public final LinearLayout fragmentFenshiChartLayoutLoading;

  @NonNull
  public final LinearLayout fragmentFenshiChartLayoutLoadingError;

  @NonNull
  public final SimpleChartView fragmentFenshiChartview;

  /**
   * Typed only as View, so callers must cast it themselves to use anything beyond View methods.
   */
  @NonNull
  public final View fragmentFenshiHandicapDetailsLl;

  @NonNull
  public final ProgressBar fragmentFenshiProgressbar;

  /**
   * Private, so the only way in is bind, after all six lookups have returned non-null views.
   */
  private StockFragmentFenshiChartGrayLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flChartContainer, @NonNull LinearLayout fragmentFenshiChartLayoutLoading,
      @NonNull LinearLayout fragmentFenshiChartLayoutLoadingError,
      @NonNull SimpleChartView fragmentFenshiChartview, @NonNull View fragmentFenshiHandicapDetailsLl,
      @NonNull ProgressBar fragmentFenshiProgressbar) {
    this.rootView = rootView;
    this.flChartContainer = flChartContainer;
    this.fragmentFenshiChartLayoutLoading = fragmentFenshiChartLayoutLoading;
    this.fragmentFenshiChartLayoutLoadingError = fragmentFenshiChartLayoutLoadingError;
    this.fragmentFenshiChartview = fragmentFenshiChartview;
    this.fragmentFenshiHandicapDetailsLl = fragmentFenshiHandicapDetailsLl;
    this.fragmentFenshiProgressbar = fragmentFenshiProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockFragmentFenshiChartGrayLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent: the root is created without container
    // layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockFragmentFenshiChartGrayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so that the view passed to bind is always the
    // layout root, never the parent.
    View root = inflater.inflate(R.layout.stock_fragment_fenshi_chart_gray_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockFragmentFenshiChartGrayLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The checks run in declaration order. The first id that finds nothing is the one reported,
    // and later ids are not searched.
    missingId: {
      id = R.id.fl_chart_container;
      FrameLayout flChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (flChartContainer == null) {
        break missingId;
      }

      id = R.id.fragment_fenshi_chart_layout_loading;
      LinearLayout fragmentFenshiChartLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFenshiChartLayoutLoading == null) {
        break missingId;
      }

      id = R.id.fragment_fenshi_chart_layout_loading_error;
      LinearLayout fragmentFenshiChartLayoutLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFenshiChartLayoutLoadingError == null) {
        break missingId;
      }

      id = R.id.fragment_fenshi_chartview;
      SimpleChartView fragmentFenshiChartview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFenshiChartview == null) {
        break missingId;
      }

      id = R.id.fragment_fenshi_handicap_details_ll;
      View fragmentFenshiHandicapDetailsLl = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFenshiHandicapDetailsLl == null) {
        break missingId;
      }

      id = R.id.fragment_fenshi_progressbar;
      ProgressBar fragmentFenshiProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFenshiProgressbar == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the layout's top element to be one, and getRoot's return
      // type relies on this.
      return new StockFragmentFenshiChartGrayLayoutBinding((LinearLayout) rootView, flChartContainer,
          fragmentFenshiChartLayoutLoading, fragmentFenshiChartLayoutLoadingError,
          fragmentFenshiChartview, fragmentFenshiHandicapDetailsLl, fragmentFenshiProgressbar);
    }
    // Only reached by a break, with id still holding the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
