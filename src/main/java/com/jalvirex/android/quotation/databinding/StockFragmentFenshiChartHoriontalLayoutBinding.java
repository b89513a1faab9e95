/*
 * Gives typed access to the views of stock_fragment_fenshi_chart_horiontal_layout, whose root is a
 * RelativeLayout. inflate builds the tree and always calls bind on the layout root. bind resolves
 * twelve child ids in a fixed order, turns fenshi_head_layout into its own
 * StockLayoutFenshiHeaderInfoBinding, and only then calls the private constructor. If any required
 * view is absent it throws naming that id, so a returned binding has every field set. It matches
 * the fenshi chart binding in this package except for the extra bottomDv view.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.detail.vertical.quotationchartviews.SimpleChartView;
import com.jalvirex.android.quotation.R;

public final class StockFragmentFenshiChartHoriontalLayoutBinding implements ViewBinding {
  /**
   * Set only through bind's cast to RelativeLayout, so the layout's top element must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomDv;

  @NonNull
  public final LinearLayout chartLl;

  /**
   * A binding object built from the view under fenshi_head_layout, giving typed access to that
   * header's own children.
   */
  @NonNull
  public final StockLayoutFenshiHeaderInfoBinding fenshiHeadLayout;

  @NonNull
  public final LinearLayout fiveDetailLl;

  @NonNull
  public final FrameLayout flChartContainer;

  @NonNull
  public final LinearLayout fragmentFenshiChartLayoutLoading;

  @NonNull
  public final LinearLayout fragmentFenshiChartLayoutLoadingError;

  @NonNull
  public final SimpleChartView fragmentFenshiChartview;

  /**
   * Declared as FragmentContainerView, so bind's generic lookup is checked against that type on
   * assignment. A view of another class under this id throws ClassCastException there.
   */
  @NonNull
  public final FragmentContainerView fragmentFenshiHandicapDetailsLl;

  /**
   * A separate id from the container above, and held only as a plain View.
   */
  @NonNull
  public final View fragmentFenshiHandicapDetailsView;

  @NonNull
  public final ProgressBar fragmentFenshiProgressbar;

  @NonNull
  public final ImageView imgHorizontalMarketChart;

  /**
   * Private, so bind is the sole source of instances and has already checked every argument.
   */
  private StockFragmentFenshiChartHoriontalLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomDv, @NonNull LinearLayout chartLl,
      @NonNull StockLayoutFenshiHeaderInfoBinding fenshiHeadLayout,
      @NonNull LinearLayout fiveDetailLl, @NonNull FrameLayout flChartContainer,
      @NonNull LinearLayout fragmentFenshiChartLayoutLoading,
      @NonNull LinearLayout fragmentFenshiChartLayoutLoadingError,
      @NonNull SimpleChartView fragmentFenshiChartview,
      @NonNull FragmentContainerView fragmentFenshiHandicapDetailsLl,
      @NonNull View fragmentFenshiHandicapDetailsView,
      @NonNull ProgressBar fragmentFenshiProgressbar, @NonNull ImageView imgHorizontalMarketChart) {
    this.rootView = rootView;
    this.bottomDv = bottomDv;
    this.chartLl = chartLl;
    this.fenshiHeadLayout = fenshiHeadLayout;
    this.fiveDetailLl = fiveDetailLl;
    this.flChartContainer = flChartContainer;
    this.fragmentFenshiChartLayoutLoading = fragmentFenshiChartLayoutLoading;
    this.fragmentFenshiChartLayoutLoadingError = fragmentFenshiChartLayoutLoadingError;
    this.fragmentFenshiChartview = fragmentFenshiChartview;
    this.fragmentFenshiHandicapDetailsLl = fragmentFenshiHandicapDetailsLl;
    this.fragmentFenshiHandicapDetailsView = fragmentFenshiHandicapDetailsView;
    this.fragmentFenshiProgressbar = fragmentFenshiProgressbar;
    this.imgHorizontalMarketChart = imgHorizontalMarketChart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockFragmentFenshiChartHoriontalLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockFragmentFenshiChartHoriontalLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed because LayoutInflater returns the parent when attaching, and bind must
    // receive the layout root itself. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.stock_fragment_fenshi_chart_horiontal_layout, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockFragmentFenshiChartHoriontalLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run top to bottom and stop at the first null. For example, if chart_ll is missing,
    // fenshi_head_layout and the rest are never searched.
    missingId: {
      id = R.id.bottom_dv;
      View bottomDv = ViewBindings.findChildViewById(rootView, id);
      if (bottomDv == null) {
        break missingId;
      }

      id = R.id.chart_ll;
      LinearLayout chartLl = ViewBindings.findChildViewById(rootView, id);
      if (chartLl == null) {
        break missingId;
      }

      id = R.id.fenshi_head_layout;
      View fenshiHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (fenshiHeadLayout == null) {
        break missingId;
      }
      // Nested binding happens right after its view is found, so any failure inside it comes
      // before the remaining lookups.
      StockLayoutFenshiHeaderInfoBinding binding_fenshiHeadLayout = StockLayoutFenshiHeaderInfoBinding.bind(fenshiHeadLayout);

      id = R.id.five_detail_ll;
      LinearLayout fiveDetailLl = ViewBindings.findChildViewById(rootView, id);
      if (fiveDetailLl == null) {
        break missingId;
      }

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
      FragmentContainerView fragmentFenshiHandicapDetailsLl = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFenshiHandicapDetailsLl == null) {
        break missingId;
      }

      id = R.id.fragment_fenshi_handicap_details_view;
      View fragmentFenshiHandicapDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFenshiHandicapDetailsView == null) {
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

      // The RelativeLayout cast runs only after all twelve lookups succeed, and throws
      // ClassCastException for another root type.
      return new StockFragmentFenshiChartHoriontalLayoutBinding((RelativeLayout) rootView, bottomDv,
          chartLl, binding_fenshiHeadLayout, fiveDetailLl, flChartContainer,
          fragmentFenshiChartLayoutLoading, fragmentFenshiChartLayoutLoadingError,
          fragmentFenshiChartview, fragmentFenshiHandicapDetailsLl, fragmentFenshiHandicapDetailsView,
          fragmentFenshiProgressbar, imgHorizontalMarketChart);
    }
    // Converts the last assigned id into its resource name so the exception text shows which view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
