/*
 * Binds a constraint-layout root to its eleven children: an icon, a title area, a label container,
 * a divider and seven text views. It is laid out like FundLayoutSteadyType1Binding, with two extra
 * text views in place of the line chart. inflate builds the tree from the steady type 2 resource
 * and passes it to bind. bind looks up each child by id in a fixed order and throws at the first
 * one missing. All other ids match those in FundLayoutSteadyType1Binding, so both classes can fill
 * the shared fields alike.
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

import com.obdatro.business.fund.R;

/**
 * Instances exist only after bind has found every child, so no field is ever null.
 */
public final class FundLayoutSteadyType2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLabel1;

  @NonNull
  public final LinearLayout layoutEndLabels;

  @NonNull
  public final RelativeLayout layoutTitle;

  /**
   * tvBuyMin and tvHighLight are the two fields this class has beyond the shared set.
   */
  @NonNull
  public final TextView tvBuyMin;

  @NonNull
  public final TextView tvHighLight;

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
   * Declared as a plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View viewDivider;

  private FundLayoutSteadyType2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLabel1, @NonNull LinearLayout layoutEndLabels,
      @NonNull RelativeLayout layoutTitle, @NonNull TextView tvBuyMin, @NonNull TextView tvHighLight,
      @NonNull TextView tvLable2, @NonNull TextView tvLable3, @NonNull TextView tvName,
      @NonNull TextView tvProfit, @NonNull TextView tvProfitPeriod, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivLabel1 = ivLabel1;
    this.layoutEndLabels = layoutEndLabels;
    this.layoutTitle = layoutTitle;
    this.tvBuyMin = tvBuyMin;
    this.tvHighLight = tvHighLight;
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
  public static FundLayoutSteadyType2Binding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and no attaching. The root's layout_
    // attributes are then ignored until the caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundLayoutSteadyType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params. attachToParent true requires a non-null
    // parent, since the root is added to it by hand below.
    View root = inflater.inflate(R.layout.fund_layout_steady_type_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundLayoutSteadyType2Binding bind(@NonNull View rootView) {
    // id is set just before each lookup, so it always names the child being looked up. A break
    // carries that id to the error at the end.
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

      // If tv_buy_min is missing, the first three lookups have already succeeded, and the error
      // names tv_buy_min without checking the remaining seven.
      id = R.id.tv_buy_min;
      TextView tvBuyMin = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyMin == null) {
        break missingId;
      }

      id = R.id.tv_high_light;
      TextView tvHighLight = ViewBindings.findChildViewById(rootView, id);
      if (tvHighLight == null) {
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

      // The cast throws ClassCastException when the view passed to bind is not a ConstraintLayout,
      // even if every child was found.
      return new FundLayoutSteadyType2Binding((ConstraintLayout) rootView, ivLabel1, layoutEndLabels,
          layoutTitle, tvBuyMin, tvHighLight, tvLable2, tvLable3, tvName, tvProfit, tvProfitPeriod,
          viewDivider);
    }
    // Converts the failed id to its full resource name for the exception message; an id with no
    // resource behind it would make getResourceName itself throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
