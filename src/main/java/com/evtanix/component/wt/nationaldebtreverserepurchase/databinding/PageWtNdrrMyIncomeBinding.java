/*
 * Binds the views of the page_wt_ndrr_my_income layout to final, typed fields, so callers reach
 * all twelve child views without looking them up themselves. inflate builds the layout from
 * resources and passes its root to bind. bind checks each required id in a fixed order. It then
 * either builds the object through the private constructor or throws, naming the first id it could
 * not find.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class PageWtNdrrMyIncomeBinding implements ViewBinding {
  /**
   * Top view of the layout, exposed only through getRoot; typed as ConstraintLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HXUIImageView ivArrowRight;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final HXUITextView tvAccumulatedIncomeTitle;

  @NonNull
  public final HXUITextView tvAccumulatedIncomeValue;

  @NonNull
  public final HXUITextView tvCurrentRecord;

  @NonNull
  public final HXUITextView tvEarnOfMonthTitle;

  @NonNull
  public final HXUITextView tvEarnOfMonthValue;

  @NonNull
  public final HXUITextView tvHistoryRecord;

  @NonNull
  public final HXUIView viewHistoryBg;

  @NonNull
  public final HXUIView viewHistoryClickArea;

  @NonNull
  public final HXUIView viewLine;

  @NonNull
  public final HXUIView viewTopBg;

  /**
   * Private, so instances come only from bind, which has already rejected a null for every
   * argument.
   */
  private PageWtNdrrMyIncomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull HXUIImageView ivArrowRight, @NonNull HXBaseQueryView queryView,
      @NonNull HXUITextView tvAccumulatedIncomeTitle,
      @NonNull HXUITextView tvAccumulatedIncomeValue, @NonNull HXUITextView tvCurrentRecord,
      @NonNull HXUITextView tvEarnOfMonthTitle, @NonNull HXUITextView tvEarnOfMonthValue,
      @NonNull HXUITextView tvHistoryRecord, @NonNull HXUIView viewHistoryBg,
      @NonNull HXUIView viewHistoryClickArea, @NonNull HXUIView viewLine, @NonNull HXUIView viewTopBg) {
    this.rootView = rootView;
    this.ivArrowRight = ivArrowRight;
    this.queryView = queryView;
    this.tvAccumulatedIncomeTitle = tvAccumulatedIncomeTitle;
    this.tvAccumulatedIncomeValue = tvAccumulatedIncomeValue;
    this.tvCurrentRecord = tvCurrentRecord;
    this.tvEarnOfMonthTitle = tvEarnOfMonthTitle;
    this.tvEarnOfMonthValue = tvEarnOfMonthValue;
    this.tvHistoryRecord = tvHistoryRecord;
    this.viewHistoryBg = viewHistoryBg;
    this.viewHistoryClickArea = viewHistoryClickArea;
    this.viewLine = viewLine;
    this.viewTopBg = viewTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtNdrrMyIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtNdrrMyIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build LayoutParams for the root
    // from the parent without adding it. It also makes inflate return the layout root rather than
    // the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.page_wt_ndrr_my_income, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtNdrrMyIncomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view that was missing,
    // and only the first missing one is reported. For example, if iv_arrow_right is found but
    // query_view is not, id is R.id.query_view when the block is left.
    missingId: {
      id = R.id.iv_arrow_right;
      // A null result means no view with this id was found under rootView.
      HXUIImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      id = R.id.tv_accumulated_income_title;
      HXUITextView tvAccumulatedIncomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccumulatedIncomeTitle == null) {
        break missingId;
      }

      id = R.id.tv_accumulated_income_value;
      HXUITextView tvAccumulatedIncomeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAccumulatedIncomeValue == null) {
        break missingId;
      }

      id = R.id.tv_current_record;
      HXUITextView tvCurrentRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentRecord == null) {
        break missingId;
      }

      id = R.id.tv_earn_of_month_title;
      HXUITextView tvEarnOfMonthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnOfMonthTitle == null) {
        break missingId;
      }

      id = R.id.tv_earn_of_month_value;
      HXUITextView tvEarnOfMonthValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnOfMonthValue == null) {
        break missingId;
      }

      id = R.id.tv_history_record;
      HXUITextView tvHistoryRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryRecord == null) {
        break missingId;
      }

      id = R.id.view_history_bg;
      HXUIView viewHistoryBg = ViewBindings.findChildViewById(rootView, id);
      if (viewHistoryBg == null) {
        break missingId;
      }

      id = R.id.view_history_click_area;
      HXUIView viewHistoryClickArea = ViewBindings.findChildViewById(rootView, id);
      if (viewHistoryClickArea == null) {
        break missingId;
      }

      id = R.id.view_line;
      HXUIView viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_top_bg;
      HXUIView viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast requires the layout's root to be
      // a ConstraintLayout.
      return new PageWtNdrrMyIncomeBinding((ConstraintLayout) rootView, ivArrowRight, queryView,
          tvAccumulatedIncomeTitle, tvAccumulatedIncomeValue, tvCurrentRecord, tvEarnOfMonthTitle,
          tvEarnOfMonthValue, tvHistoryRecord, viewHistoryBg, viewHistoryClickArea, viewLine,
          viewTopBg);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends the call with this exception, and no binding object is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
