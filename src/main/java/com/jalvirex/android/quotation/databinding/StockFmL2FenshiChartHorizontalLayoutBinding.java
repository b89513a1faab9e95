/*
 * Holds typed references to the views of an L2 time-sharing chart layout rooted at a LinearLayout:
 * a data area, two fragment containers, loading and error panels, a SimpleChartView, a progress
 * bar and an image. The views are inflated from
 * R.layout.stock_fm_l2_fenshi_chart_horizontal_layout, and the result always goes through bind.
 * bind finds every listed child by id in a fixed order and stops at the first one absent. It then
 * turns that id into a readable resource name for the exception message. When all views are found,
 * it builds the binding through the private constructor, so every public field is non-null from
 * then on.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.detail.vertical.quotationchartviews.SimpleChartView;
import com.jalvirex.android.quotation.R;

public final class StockFmL2FenshiChartHorizontalLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. Every public field refers to a view found
   * beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout dataLayout;

  @NonNull
  public final FrameLayout fmL2FragmentContainer;

  @NonNull
  public final FrameLayout fmL2TradeDetailFragmentContainer;

  @NonNull
  public final LinearLayout fragmentFenshiChartLayoutLoading;

  @NonNull
  public final LinearLayout fragmentFenshiChartLayoutLoadingError;

  @NonNull
  public final SimpleChartView fragmentFenshiChartview;

  @NonNull
  public final ProgressBar fragmentFenshiProgressbar;

  @NonNull
  public final ImageView imgHorizontalMarketChart;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has returned
   * a non-null view.
   */
  private StockFmL2FenshiChartHorizontalLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout dataLayout, @NonNull FrameLayout fmL2FragmentContainer,
      @NonNull FrameLayout fmL2TradeDetailFragmentContainer,
      @NonNull LinearLayout fragmentFenshiChartLayoutLoading,
      @NonNull LinearLayout fragmentFenshiChartLayoutLoadingError,
      @NonNull SimpleChartView fragmentFenshiChartview,
      @NonNull ProgressBar fragmentFenshiProgressbar,
      @NonNull ImageView imgHorizontalMarketChart) {
    this.rootView = rootView;
    this.dataLayout = dataLayout;
    this.fmL2FragmentContainer = fmL2FragmentContainer;
    this.fmL2TradeDetailFragmentContainer = fmL2TradeDetailFragmentContainer;
    this.fragmentFenshiChartLayoutLoading = fragmentFenshiChartLayoutLoading;
    this.fragmentFenshiChartLayoutLoadingError = fragmentFenshiChartLayoutLoadingError;
    this.fragmentFenshiChartview = fragmentFenshiChartview;
    this.fragmentFenshiProgressbar = fragmentFenshiProgressbar;
    this.imgHorizontalMarketChart = imgHorizontalMarketChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockFmL2FenshiChartHorizontalLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the layout is inflated detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockFmL2FenshiChartHorizontalLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. The parent, when present, only
    // supplies layout params, and attaching is done explicitly below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.stock_fm_l2_fenshi_chart_horizontal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockFmL2FenshiChartHorizontalLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order. A null result breaks out with id naming the first
    // missing view; for example, if data_layout is found but fm_l2_fragment_container is not, id
    // stays R.id.fm_l2_fragment_container.
    missingId: {
      id = R.id.data_layout;
      // findChildViewById searches only the views below rootView, so a match on rootView itself
      // counts as missing.
      RelativeLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.fm_l2_fragment_container;
      FrameLayout fmL2FragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fmL2FragmentContainer == null) {
        break missingId;
      }

      id = R.id.fm_l2_trade_detail_fragment_container;
      FrameLayout fmL2TradeDetailFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fmL2TradeDetailFragmentContainer == null) {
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

      id = R.id.fragment_fenshi_progressbar;
      ProgressBar fragmentFenshiProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFenshiProgressbar == null) {
        break missingId;
      }

      id = R.id.img_horizontal_market_chart;
      ImageView imgHorizontalMarketChart = ViewBindings.findChildViewById(rootView, id);
      if (imgHorizontalMarketChart == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the supplied root is not a LinearLayout, even if
      // every child was found.
      return new StockFmL2FenshiChartHorizontalLayoutBinding((LinearLayout) rootView, dataLayout,
          fmL2FragmentContainer, fmL2TradeDetailFragmentContainer, fragmentFenshiChartLayoutLoading,
          fragmentFenshiChartLayoutLoadingError, fragmentFenshiChartview, fragmentFenshiProgressbar,
          imgHorizontalMarketChart);
    }
    // This line is reached only through a break. getResourceName gives the full name of the
    // failing id for the message, and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
