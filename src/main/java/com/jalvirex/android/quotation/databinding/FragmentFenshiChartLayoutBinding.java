/*
 * Binds the views of the fragment_fenshi_chart_layout layout to typed final fields: a chart view
 * and its frame container, a detail list, a custom handicap view and its surrounding layout,
 * loading and loading-error panels, a progress bar, an image view, a segment tab layout and a
 * btn_my_l2 text view. Callers get an instance from one of the two inflate methods, both of which
 * delegate to bind, or by calling bind on a root that is already inflated. bind checks eleven
 * child ids in a fixed order. It returns a complete instance only when every one is found, and
 * otherwise throws on the first that is missing.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SegmentTabLayout;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.LoadingMoreListView;
import com.jalvirex.android.quotation.views.MyView;
import com.jalvirex.android.quotation.views.quotationchartviews.SimpleChartView;

public final class FragmentFenshiChartLayoutBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot. It holds the view given to bind after the cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain TextView here, so the btn_my_l2 view in this layout is used directly and has no nested
   * binding.
   */
  @NonNull
  public final TextView btnMyL2;

  @NonNull
  public final FrameLayout flChartContainer;

  @NonNull
  public final LoadingMoreListView fragmentChartDetailsLv;

  @NonNull
  public final LinearLayout fragmentFenshiChartLayoutLoading;

  @NonNull
  public final LinearLayout fragmentFenshiChartLayoutLoadingError;

  @NonNull
  public final SimpleChartView fragmentFenshiChartview;

  @NonNull
  public final RelativeLayout fragmentFenshiHandicapDetailsLl;

  @NonNull
  public final MyView fragmentFenshiHandicapLv;

  @NonNull
  public final ProgressBar fragmentFenshiProgressbar;

  @NonNull
  public final ImageView imgHorizontalMarketChart;

  @NonNull
  public final SegmentTabLayout tabLayout;

  /**
   * Only bind constructs instances, and it passes only views it has checked for null, so every
   * public field is non-null for the life of the object.
   */
  private FragmentFenshiChartLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnMyL2, @NonNull FrameLayout flChartContainer,
      @NonNull LoadingMoreListView fragmentChartDetailsLv,
      @NonNull LinearLayout fragmentFenshiChartLayoutLoading,
      @NonNull LinearLayout fragmentFenshiChartLayoutLoadingError,
      @NonNull SimpleChartView fragmentFenshiChartview,
      @NonNull RelativeLayout fragmentFenshiHandicapDetailsLl, @NonNull MyView fragmentFenshiHandicapLv,
      @NonNull ProgressBar fragmentFenshiProgressbar, @NonNull ImageView imgHorizontalMarketChart,
      @NonNull SegmentTabLayout tabLayout) {
    this.rootView = rootView;
    this.btnMyL2 = btnMyL2;
    this.flChartContainer = flChartContainer;
    this.fragmentChartDetailsLv = fragmentChartDetailsLv;
    this.fragmentFenshiChartLayoutLoading = fragmentFenshiChartLayoutLoading;
    this.fragmentFenshiChartLayoutLoadingError = fragmentFenshiChartLayoutLoadingError;
    this.fragmentFenshiChartview = fragmentFenshiChartview;
    this.fragmentFenshiHandicapDetailsLl = fragmentFenshiHandicapDetailsLl;
    this.fragmentFenshiHandicapLv = fragmentFenshiHandicapLv;
    this.fragmentFenshiProgressbar = fragmentFenshiProgressbar;
    this.imgHorizontalMarketChart = imgHorizontalMarketChart;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFenshiChartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the returned root is detached. No parent layout parameters are applied,
    // and the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFenshiChartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters. Whether to attach is
    // decided by the explicit check that follows.
    View root = inflater.inflate(R.layout.fragment_fenshi_chart_layout, parent, false);
    if (attachToParent) {
      // Calling with attachToParent set to true and a null parent throws a NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFenshiChartLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block used as a single failure exit: each break jumps to the throw after the block,
    // while success returns from inside it.
    missingId: {
      id = R.id.btn_my_l2;
      // The lookup's result type is inferred from this variable. A view under btn_my_l2 that is
      // not a TextView causes a ClassCastException instead of reaching the missing-view message.
      TextView btnMyL2 = ViewBindings.findChildViewById(rootView, id);
      if (btnMyL2 == null) {
        break missingId;
      }

      id = R.id.fl_chart_container;
      FrameLayout flChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (flChartContainer == null) {
        break missingId;
      }

      id = R.id.fragment_chart_details_lv;
      LoadingMoreListView fragmentChartDetailsLv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChartDetailsLv == null) {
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
      RelativeLayout fragmentFenshiHandicapDetailsLl = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFenshiHandicapDetailsLl == null) {
        break missingId;
      }

      id = R.id.fragment_fenshi_handicap_lv;
      MyView fragmentFenshiHandicapLv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFenshiHandicapLv == null) {
        break missingId;
      }

      id = R.id.fragment_fenshi_progressbar;
      ProgressBar fragmentFenshiProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFenshiProgressbar == null) {
        break missingId;
      }

      // Image view used by this layout alongside the chart; a layout variant without it fails at
      // this lookup.
      id = R.id.img_horizontal_market_chart;
      ImageView imgHorizontalMarketChart = ViewBindings.findChildViewById(rootView, id);
      if (imgHorizontalMarketChart == null) {
        break missingId;
      }

      // The eleventh and final lookup. Reaching the return below means all required children
      // exist.
      id = R.id.tab_layout;
      SegmentTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast of the root is deferred until every child is found, so a root that is not a
      // LinearLayout only fails here, with ClassCastException.
      return new FragmentFenshiChartLayoutBinding((LinearLayout) rootView, btnMyL2, flChartContainer,
          fragmentChartDetailsLv, fragmentFenshiChartLayoutLoading,
          fragmentFenshiChartLayoutLoadingError, fragmentFenshiChartview,
          fragmentFenshiHandicapDetailsLl, fragmentFenshiHandicapLv, fragmentFenshiProgressbar,
          imgHorizontalMarketChart, tabLayout);
    }
    // Because id is reassigned before each lookup, it names the first one that failed. For
    // instance, with img_horizontal_market_chart absent, the message ends with the resource name
    // for id/img_horizontal_market_chart, and tab_layout is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
