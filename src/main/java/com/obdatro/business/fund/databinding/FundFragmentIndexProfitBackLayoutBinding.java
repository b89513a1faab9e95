/*
 * Binds the fund_fragment_index_profit_back_layout layout to public final fields, among them a
 * SimpleHistogramFundView chart and several text and marker views. inflate builds the tree and
 * bind resolves each child by resource ID in declaration order, throwing a NullPointerException
 * that names the first absent one. The root ConstraintLayout is exposed twice, through getRoot and
 * through fundProfitBackRootLayout, because bind fills that field with the root itself.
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
import com.obdatro.business.fund.widget.SimpleHistogramFundView;

public final class FundFragmentIndexProfitBackLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout backProfitRl;

  @NonNull
  public final View dv3;

  @NonNull
  public final View fundEmptyLl;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout fundProfitBackRootLayout;

  @NonNull
  public final SimpleHistogramFundView indexProfitBackChartView;

  @NonNull
  public final ImageView ivBackRuleArrowRight;

  @NonNull
  public final LinearLayout llIndexUpOrDown;

  @NonNull
  public final View profitDividerView;

  @NonNull
  public final TextView tvBackRule;

  @NonNull
  public final TextView tvHistoryContent;

  @NonNull
  public final TextView tvIndexDown;

  @NonNull
  public final TextView tvIndexUp;

  @NonNull
  public final TextView tvProfitBackTitle;

  @NonNull
  public final View viewIndexCenterDown;

  @NonNull
  public final View viewIndexUp;

  private FundFragmentIndexProfitBackLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout backProfitRl, @NonNull View dv3, @NonNull View fundEmptyLl,
      @NonNull ConstraintLayout fundProfitBackRootLayout,
      @NonNull SimpleHistogramFundView indexProfitBackChartView,
      @NonNull ImageView ivBackRuleArrowRight, @NonNull LinearLayout llIndexUpOrDown,
      @NonNull View profitDividerView, @NonNull TextView tvBackRule,
      @NonNull TextView tvHistoryContent, @NonNull TextView tvIndexDown, @NonNull TextView tvIndexUp,
      @NonNull TextView tvProfitBackTitle, @NonNull View viewIndexCenterDown,
      @NonNull View viewIndexUp) {
    this.rootView = rootView;
    this.backProfitRl = backProfitRl;
    this.dv3 = dv3;
    this.fundEmptyLl = fundEmptyLl;
    this.fundProfitBackRootLayout = fundProfitBackRootLayout;
    this.indexProfitBackChartView = indexProfitBackChartView;
    this.ivBackRuleArrowRight = ivBackRuleArrowRight;
    this.llIndexUpOrDown = llIndexUpOrDown;
    this.profitDividerView = profitDividerView;
    this.tvBackRule = tvBackRule;
    this.tvHistoryContent = tvHistoryContent;
    this.tvIndexDown = tvIndexDown;
    this.tvIndexUp = tvIndexUp;
    this.tvProfitBackTitle = tvProfitBackTitle;
    this.viewIndexCenterDown = viewIndexCenterDown;
    this.viewIndexUp = viewIndexUp;
  }

  /**
   * Returns the same ConstraintLayout as fundProfitBackRootLayout, typed as such rather than as
   * plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundFragmentIndexProfitBackLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and lacks parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundFragmentIndexProfitBackLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns this layout's root; attaching, when
    // requested, is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fund_fragment_index_profit_back_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundFragmentIndexProfitBackLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so breaking out of this block lets the
    // message name exactly the view that was not found.
    missingId: {
      id = R.id.back_profit_rl;
      RelativeLayout backProfitRl = ViewBindings.findChildViewById(rootView, id);
      if (backProfitRl == null) {
        break missingId;
      }

      id = R.id.dv3;
      View dv3 = ViewBindings.findChildViewById(rootView, id);
      if (dv3 == null) {
        break missingId;
      }

      id = R.id.fund_empty_ll;
      View fundEmptyLl = ViewBindings.findChildViewById(rootView, id);
      if (fundEmptyLl == null) {
        break missingId;
      }

      // No lookup or null check here because the root itself fills this field, so it cannot be
      // missing; the cast still requires the root to be a ConstraintLayout.
      ConstraintLayout fundProfitBackRootLayout = (ConstraintLayout) rootView;

      id = R.id.index_profit_back_chart_view;
      // The declared type decides the generic cast, so a view under this ID that is not a
      // SimpleHistogramFundView throws ClassCastException instead of reaching the throw below.
      SimpleHistogramFundView indexProfitBackChartView = ViewBindings.findChildViewById(rootView, id);
      if (indexProfitBackChartView == null) {
        break missingId;
      }

      id = R.id.iv_back_rule_arrow_right;
      ImageView ivBackRuleArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivBackRuleArrowRight == null) {
        break missingId;
      }

      id = R.id.ll_index_up_or_down;
      LinearLayout llIndexUpOrDown = ViewBindings.findChildViewById(rootView, id);
      if (llIndexUpOrDown == null) {
        break missingId;
      }

      id = R.id.profit_divider_view;
      View profitDividerView = ViewBindings.findChildViewById(rootView, id);
      if (profitDividerView == null) {
        break missingId;
      }

      id = R.id.tv_back_rule;
      TextView tvBackRule = ViewBindings.findChildViewById(rootView, id);
      if (tvBackRule == null) {
        break missingId;
      }

      id = R.id.tv_history_content;
      TextView tvHistoryContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryContent == null) {
        break missingId;
      }

      id = R.id.tv_index_down;
      TextView tvIndexDown = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexDown == null) {
        break missingId;
      }

      id = R.id.tv_index_up;
      TextView tvIndexUp = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexUp == null) {
        break missingId;
      }

      id = R.id.tv_profit_back_title;
      TextView tvProfitBackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitBackTitle == null) {
        break missingId;
      }

      id = R.id.view_index_center_down;
      View viewIndexCenterDown = ViewBindings.findChildViewById(rootView, id);
      if (viewIndexCenterDown == null) {
        break missingId;
      }

      id = R.id.view_index_up;
      View viewIndexUp = ViewBindings.findChildViewById(rootView, id);
      if (viewIndexUp == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as fundProfitBackRootLayout, so getRoot and that
      // field return the same view.
      return new FundFragmentIndexProfitBackLayoutBinding((ConstraintLayout) rootView, backProfitRl,
          dv3, fundEmptyLl, fundProfitBackRootLayout, indexProfitBackChartView,
          ivBackRuleArrowRight, llIndexUpOrDown, profitDividerView, tvBackRule, tvHistoryContent,
          tvIndexDown, tvIndexUp, tvProfitBackTitle, viewIndexCenterDown, viewIndexUp);
    }
    // The numeric ID becomes its full resource name, of the form package:id/entry, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
