/*
 * Maps an L2 time-sharing chart layout inflated from R.layout.stock_fm_l2_fenshi_chart_layout to
 * typed fields: a RelativeLayout data area, two FrameLayout fragment containers, loading and
 * loading-error panels, a SimpleChartView, a ProgressBar and an ImageView. Inflation and binding
 * are separate steps, and the inflate overloads always finish by calling bind on the new root.
 * bind checks the children one by one in a fixed order and fails fast on the first id it cannot
 * find. Only a complete set of views reaches the private constructor, so callers never see a
 * partly filled binding.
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

public final class StockFmL2FenshiChartLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout.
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
   * The constructor is only called from bind, once all eight child views and the root have been
   * found.
   */
  private StockFmL2FenshiChartLayoutBinding(@NonNull LinearLayout rootView,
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
  public static StockFmL2FenshiChartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload delegates with a null parent and no attaching, which leaves the view without a
    // container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockFmL2FenshiChartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the view, so bind always gets the layout's own root
    // rather than the parent. With attachToParent true, the parent must be non-null for the
    // addView call below.
    View root = inflater.inflate(R.layout.stock_fm_l2_fenshi_chart_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockFmL2FenshiChartLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup exits this labeled block early, leaving id at the failing view. For
    // example, if only fragment_fenshi_progressbar is absent, the six lookups before it succeed
    // and id ends as R.id.fragment_fenshi_progressbar.
    missingId: {
      id = R.id.data_layout;
      // The search covers the descendants of rootView, not rootView itself, and the result is
      // typed by the assignment target.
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

      // This cast fails with ClassCastException if the root is not a LinearLayout.
      return new StockFmL2FenshiChartLayoutBinding((LinearLayout) rootView, dataLayout,
          fmL2FragmentContainer, fmL2TradeDetailFragmentContainer, fragmentFenshiChartLayoutLoading,
          fragmentFenshiChartLayoutLoadingError, fragmentFenshiChartview, fragmentFenshiProgressbar,
          imgHorizontalMarketChart);
    }
    // After a break, the failing id is turned into its full resource name for the message. An id
    // that the resources do not know makes getResourceName throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
