/*
 * Binds a horizontal day K-line chart screen rooted at a LinearLayout. It holds a menu button,
 * four LongPressImageView controls for moving and zooming, an expanded menu, a chart container,
 * loading and error panels, a KLineChartView, a progress bar, a cost-line TextView and two
 * included layouts. The view tree comes from R.layout.stock_fragment_dayk_chart_horizontal_layout,
 * and bind is the single place that resolves ids. Plain views are stored as found. The two
 * included layouts are first found as bare Views and then passed to the bind method of their own
 * binding class. The first id that cannot be found ends binding with an exception naming it.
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

public final class StockFragmentDaykChartHorizontalLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot. Every public field is a descendant of it, or a binding built from
   * one.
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
   * Holds a binding object rather than a View. It is built by
   * StockLayoutKlineHeaderInfoBinding.bind from the child found under R.id.kline_header_layout.
   */
  @NonNull
  public final StockLayoutKlineHeaderInfoBinding klineHeaderLayout;

  /**
   * Built the same way from the child found under R.id.kline_indicatrix_menu, using the menu
   * layout's own binding class.
   */
  @NonNull
  public final StockLayoutKlineHorizontalIndicatrixMenuBinding klineIndicatrixMenu;

  @NonNull
  public final TextView tvCostLine;

  /**
   * The constructor is private, so a binding exists only after bind has found all fifteen
   * children, including both included layouts.
   */
  private StockFragmentDaykChartHorizontalLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnMenu, @NonNull LongPressImageView btnMoveLeft,
      @NonNull LongPressImageView btnMoveRight, @NonNull LongPressImageView btnZoomIn,
      @NonNull LongPressImageView btnZoomOut, @NonNull LinearLayout expandedMenu,
      @NonNull FrameLayout flChartContainer, @NonNull LinearLayout fragmentKChartLayoutLoading,
      @NonNull LinearLayout fragmentKChartLayoutLoadingError,
      @NonNull KLineChartView fragmentKChartview, @NonNull ProgressBar fragmentKProgressbar,
      @NonNull ImageView imgHorizontalMarketChart,
      @NonNull StockLayoutKlineHeaderInfoBinding klineHeaderLayout,
      @NonNull StockLayoutKlineHorizontalIndicatrixMenuBinding klineIndicatrixMenu,
      @NonNull TextView tvCostLine) {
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
    this.klineIndicatrixMenu = klineIndicatrixMenu;
    this.tvCostLine = tvCostLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockFragmentDaykChartHorizontalLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This overload inflates without a parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockFragmentDaykChartHorizontalLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, so the returned root is this layout's own root.
    // The parent, if given, only supplies layout params, and attachToParent true requires it to be
    // non-null.
    View root = inflater.inflate(R.layout.stock_fragment_dayk_chart_horizontal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockFragmentDaykChartHorizontalLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups follow declaration order. The first null exits with id set to that view; for
    // example, if btn_menu and btn_move_left exist but btn_move_right does not, the message names
    // btn_move_right.
    missingId: {
      id = R.id.btn_menu;
      // findChildViewById looks only below rootView, so rootView's own id never satisfies a
      // lookup.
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
      // The included layout is fetched as a plain View, so a missing include is reported by the
      // same labeled-block path as any other view.
      View klineHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (klineHeaderLayout == null) {
        break missingId;
      }
      // This runs only after the null check, so the nested bind always receives a real view. Any
      // exception it throws is not caught here and skips the missing-id message below.
      StockLayoutKlineHeaderInfoBinding binding_klineHeaderLayout = StockLayoutKlineHeaderInfoBinding.bind(klineHeaderLayout);

      id = R.id.kline_indicatrix_menu;
      View klineIndicatrixMenu = ViewBindings.findChildViewById(rootView, id);
      if (klineIndicatrixMenu == null) {
        break missingId;
      }
      // The included menu is wrapped the same way before tv_cost_line is checked. A failure inside
      // this nested bind therefore stops binding before the cost-line lookup.
      StockLayoutKlineHorizontalIndicatrixMenuBinding binding_klineIndicatrixMenu = StockLayoutKlineHorizontalIndicatrixMenuBinding.bind(klineIndicatrixMenu);

      id = R.id.tv_cost_line;
      TextView tvCostLine = ViewBindings.findChildViewById(rootView, id);
      if (tvCostLine == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have already succeeded.
      return new StockFragmentDaykChartHorizontalLayoutBinding((LinearLayout) rootView, btnMenu,
          btnMoveLeft, btnMoveRight, btnZoomIn, btnZoomOut, expandedMenu, flChartContainer,
          fragmentKChartLayoutLoading, fragmentKChartLayoutLoadingError, fragmentKChartview,
          fragmentKProgressbar, imgHorizontalMarketChart, binding_klineHeaderLayout,
          binding_klineIndicatrixMenu, tvCostLine);
    }
    // This line is reached only through a break, with id set to the missing view. getResourceName
    // gives its full resource name, and throws Resources.NotFoundException if the id is not in the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
