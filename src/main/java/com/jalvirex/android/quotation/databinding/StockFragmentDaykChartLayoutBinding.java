/*
 * Holds typed references to the views of the stock_fragment_dayk_chart_layout layout so callers
 * can reach them without their own id lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up each required child by id in a fixed order, turns the
 * kline_header_layout subtree into its own StockLayoutKlineHeaderInfoBinding, and passes
 * everything to the private constructor. A binding is therefore only created with every field set;
 * if any id is absent, bind throws instead of returning a partial object. All fields are final, so
 * a binding describes one view tree and must be rebuilt for a new one.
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

import com.obdatro.imaster.detail.vertical.quotationchartviews.KLineChartView;
import com.obdatro.imaster.detail.vertical.view.LongPressImageView;
import com.jalvirex.android.quotation.R;

public final class StockFragmentDaykChartLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the view it is given to LinearLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnMenu;

  @NonNull
  public final LongPressImageView btnMoveLeft;

  @NonNull
  public final LongPressImageView btnMoveRight;

  @NonNull
  public final LongPressImageView btnZoomIn;

  @NonNull
  public final LongPressImageView btnZoomOut;

  @NonNull
  public final LinearLayout expandedMenu;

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

  /**
   * A nested binding for the header, not the header view itself. bind builds it from the view
   * found under kline_header_layout.
   */
  @NonNull
  public final StockLayoutKlineHeaderInfoBinding klineHeaderLayout;

  @NonNull
  public final TextView tvCostLine;

  /**
   * Private, so instances come only from bind, which has already confirmed that each argument was
   * found.
   */
  private StockFragmentDaykChartLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnMenu, @NonNull LongPressImageView btnMoveLeft,
      @NonNull LongPressImageView btnMoveRight, @NonNull LongPressImageView btnZoomIn,
      @NonNull LongPressImageView btnZoomOut, @NonNull LinearLayout expandedMenu,
      @NonNull FrameLayout flChartContainer, @NonNull LinearLayout fragmentKChartLayoutLoading,
      @NonNull LinearLayout fragmentKChartLayoutLoadingError,
      @NonNull KLineChartView fragmentKChartview, @NonNull ProgressBar fragmentKProgressbar,
      @NonNull ImageView imgHorizontalMarketChart,
      @NonNull StockLayoutKlineHeaderInfoBinding klineHeaderLayout, @NonNull TextView tvCostLine) {
    this.rootView = rootView;
    this.btnMenu = btnMenu;
    this.btnMoveLeft = btnMoveLeft;
    this.btnMoveRight = btnMoveRight;
    this.btnZoomIn = btnZoomIn;
    this.btnZoomOut = btnZoomOut;
    this.expandedMenu = expandedMenu;
    this.flChartContainer = flChartContainer;
    this.fragmentKChartLayoutLoading = fragmentKChartLayoutLoading;
    this.fragmentKChartLayoutLoadingError = fragmentKChartLayoutLoadingError;
    this.fragmentKChartview = fragmentKChartview;
    this.fragmentKProgressbar = fragmentKProgressbar;
    this.imgHorizontalMarketChart = imgHorizontalMarketChart;
    this.klineHeaderLayout = klineHeaderLayout;
    this.tvCostLine = tvCostLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockFragmentDaykChartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere. Callers add getRoot() to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockFragmentDaykChartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true LayoutInflater would return the parent
    // instead of the layout root, and bind would then search the wrong view. The parent is still
    // used here to build the root's layout params.
    View root = inflater.inflate(R.layout.stock_fragment_dayk_chart_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockFragmentDaykChartLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // id is set before each search, so at a break it names the first view not found. For example,
    // if btn_move_left is absent, the later ids are never checked and the message names
    // btn_move_left.
    missingId: {
      id = R.id.btn_menu;
      ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btn_move_left;
      LongPressImageView btnMoveLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnMoveLeft == null) {
        break missingId;
      }

      id = R.id.btn_move_right;
      LongPressImageView btnMoveRight = ViewBindings.findChildViewById(rootView, id);
      if (btnMoveRight == null) {
        break missingId;
      }

      id = R.id.btn_zoom_in;
      LongPressImageView btnZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomIn == null) {
        break missingId;
      }

      id = R.id.btn_zoom_out;
      LongPressImageView btnZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomOut == null) {
        break missingId;
      }

      id = R.id.expanded_menu;
      LinearLayout expandedMenu = ViewBindings.findChildViewById(rootView, id);
      if (expandedMenu == null) {
        break missingId;
      }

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

      id = R.id.kline_header_layout;
      View klineHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (klineHeaderLayout == null) {
        break missingId;
      }
      // The header is bound as soon as its view is found, before tv_cost_line is checked. A
      // failure inside the nested bind therefore surfaces ahead of a missing tv_cost_line.
      StockLayoutKlineHeaderInfoBinding binding_klineHeaderLayout = StockLayoutKlineHeaderInfoBinding.bind(klineHeaderLayout);

      id = R.id.tv_cost_line;
      TextView tvCostLine = ViewBindings.findChildViewById(rootView, id);
      if (tvCostLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, and it runs only
      // after every child lookup has succeeded.
      return new StockFragmentDaykChartLayoutBinding((LinearLayout) rootView, btnMenu, btnMoveLeft,
          btnMoveRight, btnZoomIn, btnZoomOut, expandedMenu, flChartContainer,
          fragmentKChartLayoutLoading, fragmentKChartLayoutLoadingError, fragmentKChartview,
          fragmentKProgressbar, imgHorizontalMarketChart, binding_klineHeaderLayout, tvCostLine);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
