/*
 * Inflates or wraps the shortline strategy detail layout and exposes its required child views as
 * typed, non-null public fields. Callers either call inflate, which inflates the layout and then
 * binds it, or call bind on a view tree they already hold. bind looks up each child in a fixed
 * order. It either builds the object with every reference filled or throws on the first missing
 * ID, so a half-filled instance never exists. After construction the object holds only final
 * references and does no work of its own.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.widget.MyEmptyView;
import com.obdatro.imaster.shortline.view.BarChartPosRedNegaGreen;
import com.jalvirex.android.quotation.R;

public final class ShortlineLayoutStrategyDetailBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout, so the only access is through getRoot, which returns
   * the same view that bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarChartPosRedNegaGreen barChartGainRate60days;

  @NonNull
  public final BarChartPosRedNegaGreen barChartWinsPer60days;

  @NonNull
  public final LinearLayout layoutAverageGain60days;

  @NonNull
  public final LinearLayout layoutAverageWin60days;

  @NonNull
  public final ConstraintLayout layoutBarchart;

  @NonNull
  public final LinearLayout layoutChangeRatio5days;

  @NonNull
  public final LinearLayout layoutCollapsed;

  @NonNull
  public final MyEmptyView layoutEmpty;

  /**
   * Unlike the other fields, this one holds a nested binding rather than a View. Its views are
   * reached through it, for example layoutMarketToolBar.getRoot().
   */
  @NonNull
  public final MarketToolBarBinding layoutMarketToolBar;

  @NonNull
  public final LinearLayout layoutWinPer5days;

  @NonNull
  public final LinearLayout layoutWinPerNextday;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvChangeRatio5days;

  @NonNull
  public final TextView tvChangeRatio5daysText;

  @NonNull
  public final TextView tvChooseDate;

  @NonNull
  public final TextView tvExpandCollapse;

  @NonNull
  public final TextView tvFilterText;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvHoldingDays;

  @NonNull
  public final TextView tvInstruct;

  @NonNull
  public final TextView tvInstructDialog;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final TextView tvWinPer5days;

  @NonNull
  public final TextView tvWinPer5daysText;

  @NonNull
  public final TextView tvWinPerNextday;

  @NonNull
  public final TextView tvWinPerNextdayText;

  /**
   * The constructor is private, so bind is the only way to get an instance. Every field is
   * therefore set from a lookup that already succeeded.
   */
  private ShortlineLayoutStrategyDetailBinding(@NonNull LinearLayout rootView,
      @NonNull BarChartPosRedNegaGreen barChartGainRate60days,
      @NonNull BarChartPosRedNegaGreen barChartWinsPer60days,
      @NonNull LinearLayout layoutAverageGain60days, @NonNull LinearLayout layoutAverageWin60days,
      @NonNull ConstraintLayout layoutBarchart, @NonNull LinearLayout layoutChangeRatio5days,
      @NonNull LinearLayout layoutCollapsed, @NonNull MyEmptyView layoutEmpty,
      @NonNull MarketToolBarBinding layoutMarketToolBar, @NonNull LinearLayout layoutWinPer5days,
      @NonNull LinearLayout layoutWinPerNextday, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvChangeRatio5days, @NonNull TextView tvChangeRatio5daysText,
      @NonNull TextView tvChooseDate, @NonNull TextView tvExpandCollapse,
      @NonNull TextView tvFilterText, @NonNull TextView tvHistory, @NonNull TextView tvHoldingDays,
      @NonNull TextView tvInstruct, @NonNull TextView tvInstructDialog, @NonNull TextView tvTopTitle,
      @NonNull TextView tvWinPer5days, @NonNull TextView tvWinPer5daysText,
      @NonNull TextView tvWinPerNextday, @NonNull TextView tvWinPerNextdayText) {
    this.rootView = rootView;
    this.barChartGainRate60days = barChartGainRate60days;
    this.barChartWinsPer60days = barChartWinsPer60days;
    this.layoutAverageGain60days = layoutAverageGain60days;
    this.layoutAverageWin60days = layoutAverageWin60days;
    this.layoutBarchart = layoutBarchart;
    this.layoutChangeRatio5days = layoutChangeRatio5days;
    this.layoutCollapsed = layoutCollapsed;
    this.layoutEmpty = layoutEmpty;
    this.layoutMarketToolBar = layoutMarketToolBar;
    this.layoutWinPer5days = layoutWinPer5days;
    this.layoutWinPerNextday = layoutWinPerNextday;
    this.recyclerView = recyclerView;
    this.tvChangeRatio5days = tvChangeRatio5days;
    this.tvChangeRatio5daysText = tvChangeRatio5daysText;
    this.tvChooseDate = tvChooseDate;
    this.tvExpandCollapse = tvExpandCollapse;
    this.tvFilterText = tvFilterText;
    this.tvHistory = tvHistory;
    this.tvHoldingDays = tvHoldingDays;
    this.tvInstruct = tvInstruct;
    this.tvInstructDialog = tvInstructDialog;
    this.tvTopTitle = tvTopTitle;
    this.tvWinPer5days = tvWinPer5days;
    this.tvWinPer5daysText = tvWinPer5daysText;
    this.tvWinPerNextday = tvWinPerNextday;
    this.tvWinPerNextdayText = tvWinPerNextdayText;
  }

  /**
   * Returns the outermost LinearLayout, which is the view a caller adds to a window or parent. The
   * typed fields all sit beneath it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build LayoutParams from. The root's own
   * layout_width and layout_height attributes are therefore not turned into LayoutParams until the
   * view is later added somewhere.
   */
  @NonNull
  public static ShortlineLayoutStrategyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortlineLayoutStrategyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its LayoutParams type is used, but attachment is always false here.
    // With true, LayoutInflater would return the parent instead of the inflated root, and bind
    // would search the wrong tree.
    View root = inflater.inflate(R.layout.shortline_layout_strategy_detail, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because a null parent makes
    // addView throw NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root that was inflated elsewhere, for example by a fragment or an adapter. Each
   * required ID is resolved in the order the fields are declared, and the first one that is not
   * found ends the search.
   */
  @NonNull
  public static ShortlineLayoutStrategyDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup returned null. The exception message uses it.
    int id;
    // A break out of this block skips the constructor call and lands on the throw below. The
    // normal path returns from inside the block.
    missingId: {
      id = R.id.bar_chart_gain_rate_60days;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself. The
      // result is assigned to the declared type without a check, so a view with this ID but a
      // different class would fail with ClassCastException.
      BarChartPosRedNegaGreen barChartGainRate60days = ViewBindings.findChildViewById(rootView, id);
      if (barChartGainRate60days == null) {
        break missingId;
      }

      id = R.id.bar_chart_wins_per_60days;
      BarChartPosRedNegaGreen barChartWinsPer60days = ViewBindings.findChildViewById(rootView, id);
      if (barChartWinsPer60days == null) {
        break missingId;
      }

      id = R.id.layout_average_gain_60days;
      LinearLayout layoutAverageGain60days = ViewBindings.findChildViewById(rootView, id);
      if (layoutAverageGain60days == null) {
        break missingId;
      }

      id = R.id.layout_average_win_60days;
      LinearLayout layoutAverageWin60days = ViewBindings.findChildViewById(rootView, id);
      if (layoutAverageWin60days == null) {
        break missingId;
      }

      id = R.id.layout_barchart;
      ConstraintLayout layoutBarchart = ViewBindings.findChildViewById(rootView, id);
      if (layoutBarchart == null) {
        break missingId;
      }

      id = R.id.layout_change_ratio_5days;
      LinearLayout layoutChangeRatio5days = ViewBindings.findChildViewById(rootView, id);
      if (layoutChangeRatio5days == null) {
        break missingId;
      }

      id = R.id.layout_collapsed;
      LinearLayout layoutCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollapsed == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      MyEmptyView layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_market_tool_bar;
      // Looked up as a plain View because this ID marks the root of a nested layout. That layout
      // gets its own binding on the next line.
      View layoutMarketToolBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutMarketToolBar == null) {
        break missingId;
      }
      // MarketToolBarBinding.bind is called as soon as the include's root is found. Its own ID
      // checks therefore run before the remaining lookups in this method.
      MarketToolBarBinding binding_layoutMarketToolBar = MarketToolBarBinding.bind(layoutMarketToolBar);

      id = R.id.layout_win_per_5days;
      LinearLayout layoutWinPer5days = ViewBindings.findChildViewById(rootView, id);
      if (layoutWinPer5days == null) {
        break missingId;
      }

      id = R.id.layout_win_per_nextday;
      LinearLayout layoutWinPerNextday = ViewBindings.findChildViewById(rootView, id);
      if (layoutWinPerNextday == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_change_ratio_5days;
      TextView tvChangeRatio5days = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeRatio5days == null) {
        break missingId;
      }

      id = R.id.tv_change_ratio_5days_text;
      TextView tvChangeRatio5daysText = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeRatio5daysText == null) {
        break missingId;
      }

      id = R.id.tv_choose_date;
      TextView tvChooseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseDate == null) {
        break missingId;
      }

      id = R.id.tv_expand_collapse;
      TextView tvExpandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandCollapse == null) {
        break missingId;
      }

      id = R.id.tv_filter_text;
      TextView tvFilterText = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterText == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_holding_days;
      TextView tvHoldingDays = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldingDays == null) {
        break missingId;
      }

      id = R.id.tv_instruct;
      TextView tvInstruct = ViewBindings.findChildViewById(rootView, id);
      if (tvInstruct == null) {
        break missingId;
      }

      id = R.id.tv_instruct_dialog;
      TextView tvInstructDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructDialog == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.tv_win_per_5days;
      TextView tvWinPer5days = ViewBindings.findChildViewById(rootView, id);
      if (tvWinPer5days == null) {
        break missingId;
      }

      id = R.id.tv_win_per_5days_text;
      TextView tvWinPer5daysText = ViewBindings.findChildViewById(rootView, id);
      if (tvWinPer5daysText == null) {
        break missingId;
      }

      id = R.id.tv_win_per_nextday;
      TextView tvWinPerNextday = ViewBindings.findChildViewById(rootView, id);
      if (tvWinPerNextday == null) {
        break missingId;
      }

      id = R.id.tv_win_per_nextday_text;
      TextView tvWinPerNextdayText = ViewBindings.findChildViewById(rootView, id);
      if (tvWinPerNextdayText == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast requires the passed root
      // to be a LinearLayout, and any other root type throws ClassCastException at this point.
      return new ShortlineLayoutStrategyDetailBinding((LinearLayout) rootView,
          barChartGainRate60days, barChartWinsPer60days, layoutAverageGain60days,
          layoutAverageWin60days, layoutBarchart, layoutChangeRatio5days, layoutCollapsed,
          layoutEmpty, binding_layoutMarketToolBar, layoutWinPer5days, layoutWinPerNextday,
          recyclerView, tvChangeRatio5days, tvChangeRatio5daysText, tvChooseDate, tvExpandCollapse,
          tvFilterText, tvHistory, tvHoldingDays, tvInstruct, tvInstructDialog, tvTopTitle,
          tvWinPer5days, tvWinPer5daysText, tvWinPerNextday, tvWinPerNextdayText);
    }
    // Turns the numeric ID into its full resource name, for example
    // "com.jalvirex.android.quotation:id/tv_history" if tv_history were the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never gets an instance with a missing field.
    // The message names only the first missing ID, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
