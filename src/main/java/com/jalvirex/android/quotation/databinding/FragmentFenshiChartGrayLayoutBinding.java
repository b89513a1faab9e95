/*
 * Binds the views of the fragment_fenshi_chart_gray_layout layout to typed final fields: a chart
 * view and its container, a detail list, a custom handicap view and its surrounding layout,
 * loading and loading-error panels, a progress bar and a segment tab layout. The btn_my_l2 view is
 * not exposed as a plain view. Instead, it is wrapped in an FmL2tabViewMyl2Binding, so callers
 * reach its contents through that nested binding. Both inflate methods end in bind, which checks
 * the ten required ids in a fixed order and either returns a complete instance or throws on the
 * first id that is missing.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SegmentTabLayout;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.LoadingMoreListView;
import com.jalvirex.android.quotation.views.MyView;
import com.jalvirex.android.quotation.views.quotationchartviews.SimpleChartView;

public final class FragmentFenshiChartGrayLayoutBinding implements ViewBinding {
  /**
   * The root of the layout, returned by getRoot. bind casts the view it is given to LinearLayout
   * before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding rather than a view. Callers use btnMyL2.getRoot() or its fields to reach the
   * included views, not this field directly.
   */
  @NonNull
  public final FmL2tabViewMyl2Binding btnMyL2;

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
  public final SegmentTabLayout tabLayout;

  /**
   * Private, so each instance comes from bind with every argument already checked for null.
   */
  private FragmentFenshiChartGrayLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FmL2tabViewMyl2Binding btnMyL2, @NonNull FrameLayout flChartContainer,
      @NonNull LoadingMoreListView fragmentChartDetailsLv,
      @NonNull LinearLayout fragmentFenshiChartLayoutLoading,
      @NonNull LinearLayout fragmentFenshiChartLayoutLoadingError,
      @NonNull SimpleChartView fragmentFenshiChartview,
      @NonNull RelativeLayout fragmentFenshiHandicapDetailsLl, @NonNull MyView fragmentFenshiHandicapLv,
      @NonNull ProgressBar fragmentFenshiProgressbar, @NonNull SegmentTabLayout tabLayout) {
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
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFenshiChartGrayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching. The caller receives a detached root and must add it
    // somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFenshiChartGrayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the parent only supplies layout parameters. Any adding
    // is done by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_fenshi_chart_gray_layout, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent set to true fails here with a
      // NullPointerException, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFenshiChartGrayLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw at its end. Returning from
    // inside the block is the only way to succeed.
    missingId: {
      id = R.id.btn_my_l2;
      // Looked up as a plain View, because the nested binding below decides how its children are
      // typed.
      View btnMyL2 = ViewBindings.findChildViewById(rootView, id);
      if (btnMyL2 == null) {
        break missingId;
      }
      // The nested bind runs before the remaining nine ids are checked. A failure inside it
      // therefore stops the outer lookup early, even if a later id would also be missing.
      FmL2tabViewMyl2Binding binding_btnMyL2 = FmL2tabViewMyl2Binding.bind(btnMyL2);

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

      id = R.id.tab_layout;
      SegmentTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root is cast only after all ten children are found. A root that is not a LinearLayout
      // throws ClassCastException at this point.
      return new FragmentFenshiChartGrayLayoutBinding((LinearLayout) rootView, binding_btnMyL2,
          flChartContainer, fragmentChartDetailsLv, fragmentFenshiChartLayoutLoading,
          fragmentFenshiChartLayoutLoadingError, fragmentFenshiChartview,
          fragmentFenshiHandicapDetailsLl, fragmentFenshiHandicapLv, fragmentFenshiProgressbar,
          tabLayout);
    }
    // id holds the last id tried, so if every id through fragment_fenshi_progressbar is found but
    // tab_layout is not, the message reads "Missing required view with ID: " followed by the
    // resource name ending in id/tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
