/*
 * Binds the fenshi chart layout, whose root is a LinearLayout: a data area, two FrameLayout
 * containers, loading and loading-error panes, a SimpleChartView, a ProgressBar and an ImageView.
 * inflate produces the view tree and hands its root to bind. bind resolves the eight children in a
 * fixed order and returns a binding only when none is null; otherwise it throws with the resource
 * name of the first missing ID. No method here changes visibility or content, so switching between
 * the chart, loading and error panes is left to callers.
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

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.quotationchartviews.SimpleChartView;

public final class FmL2FenshiChartLayoutBinding implements ViewBinding {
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

  private FmL2FenshiChartLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout dataLayout, @NonNull FrameLayout fmL2FragmentContainer,
      @NonNull FrameLayout fmL2TradeDetailFragmentContainer,
      @NonNull LinearLayout fragmentFenshiChartLayoutLoading,
      @NonNull LinearLayout fragmentFenshiChartLayoutLoadingError,
      @NonNull SimpleChartView fragmentFenshiChartview, @NonNull ProgressBar fragmentFenshiProgressbar,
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
  public static FmL2FenshiChartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against, and the
    // caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmL2FenshiChartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's own top view, which bind needs;
    // attaching, when asked, is done by the explicit addView below.
    View root = inflater.inflate(R.layout.fm_l2_fenshi_chart_layout, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmL2FenshiChartLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child so its ID can be reported.
    int id;
    missingId: {
      // Eight lookups follow in declaration order. If data_layout is present but both fragment
      // containers are missing, the message names fm_l2_fragment_container, the first of them
      // checked.
      id = R.id.data_layout;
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
      // The null check catches only an absent ID; a view of the wrong class under this ID fails at
      // this assignment instead.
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

      // Reached only when all eight lookups succeeded; the cast then requires the layout root
      // itself to be a LinearLayout.
      return new FmL2FenshiChartLayoutBinding((LinearLayout) rootView, dataLayout,
          fmL2FragmentContainer, fmL2TradeDetailFragmentContainer, fragmentFenshiChartLayoutLoading,
          fragmentFenshiChartLayoutLoadingError, fragmentFenshiChartview, fragmentFenshiProgressbar,
          imgHorizontalMarketChart);
    }
    // id still holds the ID whose lookup failed, because each step assigns id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
