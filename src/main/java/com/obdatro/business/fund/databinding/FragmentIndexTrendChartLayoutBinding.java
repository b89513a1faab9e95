/*
 * Binds the fragment_index_trend_chart_layout layout: a RelativeLayout root and 23 child views,
 * which are exposed as public final fields that callers read directly. Callers create it through
 * either inflate overload, and both lead into bind, or they call bind on a view they have already
 * inflated. bind looks up every child id in a fixed order and builds the object only once all 23
 * are found, so a binding never holds a null field. The first id that cannot be found is turned
 * into a resource name and reported in a NullPointerException instead.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obdatro.business.fund.R;
import com.obdatro.business.fund.widget.SimpleTrendChartView;

public final class FragmentIndexTrendChartLayoutBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which narrows the ViewBinding return type to RelativeLayout so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dv2;

  @NonNull
  public final LinearLayout fundEmptyLl;

  @NonNull
  public final ConstraintLayout fundIndexTrendChartLayout;

  /**
   * A custom chart widget from this module; the binding only holds a reference to it and does not
   * configure it.
   */
  @NonNull
  public final SimpleTrendChartView indexTrendChartView;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivChartInformation;

  /**
   * Typed as LottieAnimationView, so the view with this id in the layout must be of that class or
   * a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView ivLoadingLottie;

  @NonNull
  public final LinearLayout llIndexLine;

  @NonNull
  public final LinearLayout llIndexUpOrDown;

  @NonNull
  public final View trendDividerView;

  @NonNull
  public final TextView tvChartTitle;

  @NonNull
  public final TextView tvIndexCenter;

  @NonNull
  public final TextView tvIndexDown;

  @NonNull
  public final TextView tvIndexPbTitle;

  @NonNull
  public final TextView tvIndexQuotation;

  @NonNull
  public final TextView tvIndexTitle;

  @NonNull
  public final TextView tvIndexUp;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final View viewIndexCenterDown;

  @NonNull
  public final View viewIndexCenterLine;

  @NonNull
  public final View viewIndexLine;

  @NonNull
  public final View viewIndexPbLine;

  @NonNull
  public final View viewIndexUp;

  /**
   * Reached only from bind, after every lookup has succeeded; it stores the references with no
   * further checks.
   */
  private FragmentIndexTrendChartLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View dv2,
      @NonNull LinearLayout fundEmptyLl, @NonNull ConstraintLayout fundIndexTrendChartLayout,
      @NonNull SimpleTrendChartView indexTrendChartView, @NonNull ImageView ivArrowRight,
      @NonNull ImageView ivChartInformation, @NonNull LottieAnimationView ivLoadingLottie,
      @NonNull LinearLayout llIndexLine, @NonNull LinearLayout llIndexUpOrDown,
      @NonNull View trendDividerView, @NonNull TextView tvChartTitle,
      @NonNull TextView tvIndexCenter, @NonNull TextView tvIndexDown,
      @NonNull TextView tvIndexPbTitle, @NonNull TextView tvIndexQuotation,
      @NonNull TextView tvIndexTitle, @NonNull TextView tvIndexUp, @NonNull TextView tvLoading,
      @NonNull View viewIndexCenterDown, @NonNull View viewIndexCenterLine,
      @NonNull View viewIndexLine, @NonNull View viewIndexPbLine, @NonNull View viewIndexUp) {
    this.rootView = rootView;
    this.dv2 = dv2;
    this.fundEmptyLl = fundEmptyLl;
    this.fundIndexTrendChartLayout = fundIndexTrendChartLayout;
    this.indexTrendChartView = indexTrendChartView;
    this.ivArrowRight = ivArrowRight;
    this.ivChartInformation = ivChartInformation;
    this.ivLoadingLottie = ivLoadingLottie;
    this.llIndexLine = llIndexLine;
    this.llIndexUpOrDown = llIndexUpOrDown;
    this.trendDividerView = trendDividerView;
    this.tvChartTitle = tvChartTitle;
    this.tvIndexCenter = tvIndexCenter;
    this.tvIndexDown = tvIndexDown;
    this.tvIndexPbTitle = tvIndexPbTitle;
    this.tvIndexQuotation = tvIndexQuotation;
    this.tvIndexTitle = tvIndexTitle;
    this.tvIndexUp = tvIndexUp;
    this.tvLoading = tvLoading;
    this.viewIndexCenterDown = viewIndexCenterDown;
    this.viewIndexCenterLine = viewIndexCenterLine;
    this.viewIndexLine = viewIndexLine;
    this.viewIndexPbLine = viewIndexPbLine;
    this.viewIndexUp = viewIndexUp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndexTrendChartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexTrendChartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; when attachToParent is true the view is added with
    // addView instead, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_index_trend_chart_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical order of the id names, from dv2 to view_index_up, so when several
   * views are missing the error names the one that comes first alphabetically.
   */
  @NonNull
  public static FragmentIndexTrendChartLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.dv2;
      // Declared as a plain View, so a widget of any type with this id is accepted.
      View dv2 = ViewBindings.findChildViewById(rootView, id);
      if (dv2 == null) {
        break missingId;
      }

      id = R.id.fund_empty_ll;
      // findChildViewById looks below rootView for the id, and its generic result is assigned to
      // the declared type, so a view of another class here causes ClassCastException rather than a
      // missing-view error.
      LinearLayout fundEmptyLl = ViewBindings.findChildViewById(rootView, id);
      if (fundEmptyLl == null) {
        break missingId;
      }

      id = R.id.fund_index_trend_chart_layout;
      // The view with this id must be a ConstraintLayout or a subclass of it for the assignment to
      // succeed.
      ConstraintLayout fundIndexTrendChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (fundIndexTrendChartLayout == null) {
        break missingId;
      }

      id = R.id.index_trend_chart_view;
      // Example of the failure path: if only this id is absent, the three earlier lookups succeed,
      // id holds R.id.index_trend_chart_view when the break runs, and the message names that id.
      SimpleTrendChartView indexTrendChartView = ViewBindings.findChildViewById(rootView, id);
      if (indexTrendChartView == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_chart_information;
      ImageView ivChartInformation = ViewBindings.findChildViewById(rootView, id);
      if (ivChartInformation == null) {
        break missingId;
      }

      id = R.id.iv_loading_lottie;
      LottieAnimationView ivLoadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingLottie == null) {
        break missingId;
      }

      id = R.id.ll_index_line;
      LinearLayout llIndexLine = ViewBindings.findChildViewById(rootView, id);
      if (llIndexLine == null) {
        break missingId;
      }

      id = R.id.ll_index_up_or_down;
      LinearLayout llIndexUpOrDown = ViewBindings.findChildViewById(rootView, id);
      if (llIndexUpOrDown == null) {
        break missingId;
      }

      // A plain View like dv2, so this check only tests that the id is present.
      id = R.id.trend_divider_view;
      View trendDividerView = ViewBindings.findChildViewById(rootView, id);
      if (trendDividerView == null) {
        break missingId;
      }

      id = R.id.tv_chart_title;
      TextView tvChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChartTitle == null) {
        break missingId;
      }

      id = R.id.tv_index_center;
      TextView tvIndexCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexCenter == null) {
        break missingId;
      }

      id = R.id.tv_index_down;
      TextView tvIndexDown = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexDown == null) {
        break missingId;
      }

      id = R.id.tv_index_pb_title;
      TextView tvIndexPbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexPbTitle == null) {
        break missingId;
      }

      id = R.id.tv_index_quotation;
      TextView tvIndexQuotation = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexQuotation == null) {
        break missingId;
      }

      id = R.id.tv_index_title;
      TextView tvIndexTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexTitle == null) {
        break missingId;
      }

      id = R.id.tv_index_up;
      TextView tvIndexUp = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexUp == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.view_index_center_down;
      View viewIndexCenterDown = ViewBindings.findChildViewById(rootView, id);
      if (viewIndexCenterDown == null) {
        break missingId;
      }

      id = R.id.view_index_center_line;
      View viewIndexCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (viewIndexCenterLine == null) {
        break missingId;
      }

      id = R.id.view_index_line;
      View viewIndexLine = ViewBindings.findChildViewById(rootView, id);
      if (viewIndexLine == null) {
        break missingId;
      }

      id = R.id.view_index_pb_line;
      View viewIndexPbLine = ViewBindings.findChildViewById(rootView, id);
      if (viewIndexPbLine == null) {
        break missingId;
      }

      // The last lookup; once it passes, control reaches the constructor and the exit path after
      // the block is skipped.
      id = R.id.view_index_up;
      View viewIndexUp = ViewBindings.findChildViewById(rootView, id);
      if (viewIndexUp == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout last, after all children are found, so a wrong root
      // type only shows up as ClassCastException when every child exists.
      return new FragmentIndexTrendChartLayoutBinding((RelativeLayout) rootView, dv2, fundEmptyLl,
          fundIndexTrendChartLayout, indexTrendChartView, ivArrowRight, ivChartInformation,
          ivLoadingLottie, llIndexLine, llIndexUpOrDown, trendDividerView, tvChartTitle,
          tvIndexCenter, tvIndexDown, tvIndexPbTitle, tvIndexQuotation, tvIndexTitle, tvIndexUp,
          tvLoading, viewIndexCenterDown, viewIndexCenterLine, viewIndexLine, viewIndexPbLine,
          viewIndexUp);
    }
    // id still holds the value assigned just before the failing lookup; getResourceName returns
    // the package:type/entry form and throws Resources.NotFoundException if the id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException at bind time, carrying the id's full
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
