/*
 * Binds a constraint-layout root to its ten children: an icon, a title area, a label container,
 * several text views, a line chart and a divider. Both inflate overloads inflate the steady type 1
 * resource and then call bind. bind looks up the children one by one in a fixed order and aborts
 * at the first absent one with an exception that names it. Only when all ten resolve is the
 * private constructor called. The object keeps these references and nothing else.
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

import com.github.mikephil.charting.charts.LineChart;
import com.obdatro.business.fund.R;

/**
 * All fields are final and non-null, because bind reaches the constructor only after every lookup
 * has succeeded.
 */
public final class FundLayoutSteadyType1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLabel1;

  @NonNull
  public final LinearLayout layoutEndLabels;

  @NonNull
  public final RelativeLayout layoutTitle;

  /**
   * Typed as the MPAndroidChart LineChart, so chart setup goes through that library's API on this
   * reference.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final TextView tvLable2;

  @NonNull
  public final TextView tvLable3;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProfit;

  @NonNull
  public final TextView tvProfitPeriod;

  /**
   * Typed as a plain View, so only View members are reachable without a cast.
   */
  @NonNull
  public final View viewDivider;

  private FundLayoutSteadyType1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLabel1, @NonNull LinearLayout layoutEndLabels,
      @NonNull RelativeLayout layoutTitle, @NonNull LineChart lineChart,
      @NonNull TextView tvLable2, @NonNull TextView tvLable3, @NonNull TextView tvName,
      @NonNull TextView tvProfit, @NonNull TextView tvProfitPeriod, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivLabel1 = ivLabel1;
    this.layoutEndLabels = layoutEndLabels;
    this.layoutTitle = layoutTitle;
    this.lineChart = lineChart;
    this.tvLable2 = tvLable2;
    this.tvLable3 = tvLable3;
    this.tvName = tvName;
    this.tvProfit = tvProfit;
    this.tvProfitPeriod = tvProfitPeriod;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundLayoutSteadyType1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundLayoutSteadyType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view stays the layout root. attachToParent true
    // requires a non-null parent, because it is dereferenced on the next line.
    View root = inflater.inflate(R.layout.fund_layout_steady_type_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundLayoutSteadyType1Binding bind(@NonNull View rootView) {
    // id is reassigned before each of the ten lookups. After a break it therefore holds the id of
    // the first missing child, and no later child is looked up.
    int id;
    missingId: {
      id = R.id.iv_label1;
      ImageView ivLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel1 == null) {
        break missingId;
      }

      id = R.id.layout_end_labels;
      LinearLayout layoutEndLabels = ViewBindings.findChildViewById(rootView, id);
      if (layoutEndLabels == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // For example, if iv_label1, layout_end_labels and layout_title are found but line_chart is
      // not, the break leaves id set to line_chart and the exception names it.
      id = R.id.line_chart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.tv_lable2;
      TextView tvLable2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLable2 == null) {
        break missingId;
      }

      id = R.id.tv_lable3;
      TextView tvLable3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLable3 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_profit;
      TextView tvProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvProfit == null) {
        break missingId;
      }

      id = R.id.tv_profit_period;
      TextView tvProfitPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitPeriod == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or this cast throws ClassCastException
      // after all the lookups have passed.
      return new FundLayoutSteadyType1Binding((ConstraintLayout) rootView, ivLabel1,
          layoutEndLabels, layoutTitle, lineChart, tvLable2, tvLable3, tvName, tvProfit,
          tvProfitPeriod, viewDivider);
    }
    // getResourceName turns the numeric id into its full resource name, so the message points at
    // the id in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
