/*
 * Binds a frame-rooted list item to its eleven children: a plain view, a frame container and nine
 * text views. Both inflate methods inflate the full list item resource and then call bind. bind
 * resolves each child by id in a fixed order and builds the object only when all eleven exist. A
 * missing child ends in an exception that names its resource id. The binding holds only these
 * final references.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.fund.R;

/**
 * Every public field is final and non-null, because the private constructor is reached only after
 * all lookups succeed.
 */
public final class FundListFullItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * dv is typed as a plain View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View dv;

  /**
   * Typed as a FrameLayout, so callers can add child views to it or change its own properties.
   */
  @NonNull
  public final FrameLayout lineFullChartView;

  @NonNull
  public final TextView tvFullFundTitle;

  @NonNull
  public final TextView tvFundBuy;

  @NonNull
  public final TextView tvFundCode;

  @NonNull
  public final TextView tvFundCreated;

  @NonNull
  public final TextView tvFundEarnings;

  @NonNull
  public final TextView tvFundEarningsTime;

  @NonNull
  public final TextView tvFundSize;

  @NonNull
  public final TextView tvFundStatus;

  @NonNull
  public final TextView tvFundStyle;

  private FundListFullItemBinding(@NonNull FrameLayout rootView, @NonNull View dv,
      @NonNull FrameLayout lineFullChartView, @NonNull TextView tvFullFundTitle,
      @NonNull TextView tvFundBuy, @NonNull TextView tvFundCode, @NonNull TextView tvFundCreated,
      @NonNull TextView tvFundEarnings, @NonNull TextView tvFundEarningsTime,
      @NonNull TextView tvFundSize, @NonNull TextView tvFundStatus,
      @NonNull TextView tvFundStyle) {
    this.rootView = rootView;
    this.dv = dv;
    this.lineFullChartView = lineFullChartView;
    this.tvFullFundTitle = tvFullFundTitle;
    this.tvFundBuy = tvFundBuy;
    this.tvFundCode = tvFundCode;
    this.tvFundCreated = tvFundCreated;
    this.tvFundEarnings = tvFundEarnings;
    this.tvFundEarningsTime = tvFundEarningsTime;
    this.tvFundSize = tvFundSize;
    this.tvFundStatus = tvFundStatus;
    this.tvFundStyle = tvFundStyle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundListFullItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent, so the root is neither attached nor given
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundListFullItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item's own root. When attachToParent is
    // true, a non-null parent is required for the addView call.
    View root = inflater.inflate(R.layout.fund_list_full_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundListFullItemBinding bind(@NonNull View rootView) {
    // id is updated before each of the eleven lookups, so the value left after a break is the
    // first id that could not be found.
    int id;
    missingId: {
      id = R.id.dv;
      View dv = ViewBindings.findChildViewById(rootView, id);
      if (dv == null) {
        break missingId;
      }

      id = R.id.line_full_chart_view;
      FrameLayout lineFullChartView = ViewBindings.findChildViewById(rootView, id);
      if (lineFullChartView == null) {
        break missingId;
      }

      id = R.id.tv_full_fund_title;
      TextView tvFullFundTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFullFundTitle == null) {
        break missingId;
      }

      id = R.id.tv_fund_buy;
      TextView tvFundBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvFundBuy == null) {
        break missingId;
      }

      id = R.id.tv_fund_code;
      TextView tvFundCode = ViewBindings.findChildViewById(rootView, id);
      if (tvFundCode == null) {
        break missingId;
      }

      id = R.id.tv_fund_created;
      TextView tvFundCreated = ViewBindings.findChildViewById(rootView, id);
      if (tvFundCreated == null) {
        break missingId;
      }

      id = R.id.tv_fund_earnings;
      TextView tvFundEarnings = ViewBindings.findChildViewById(rootView, id);
      if (tvFundEarnings == null) {
        break missingId;
      }

      // For example, if every view up to tv_fund_earnings is found but tv_fund_earnings_time is
      // not, the exception names tv_fund_earnings_time, and tv_fund_size, tv_fund_status and
      // tv_fund_style are never looked up.
      id = R.id.tv_fund_earnings_time;
      TextView tvFundEarningsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFundEarningsTime == null) {
        break missingId;
      }

      id = R.id.tv_fund_size;
      TextView tvFundSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFundSize == null) {
        break missingId;
      }

      id = R.id.tv_fund_status;
      TextView tvFundStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFundStatus == null) {
        break missingId;
      }

      id = R.id.tv_fund_style;
      TextView tvFundStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvFundStyle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException instead of the
      // missing-view exception.
      return new FundListFullItemBinding((FrameLayout) rootView, dv, lineFullChartView,
          tvFullFundTitle, tvFundBuy, tvFundCode, tvFundCreated, tvFundEarnings,
          tvFundEarningsTime, tvFundSize, tvFundStatus, tvFundStyle);
    }
    // getResourceName maps the numeric id back to its resource name so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
