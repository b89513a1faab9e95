/*
 * Wraps the view tree of the stock_fragment_fly_dragon layout in one object of typed, final
 * references, so callers reach each child view without doing their own lookups. inflate builds the
 * tree from that layout, adds it to a parent only on request, then hands the root to bind. bind
 * finds each required child by id, stops at the first one that is absent and throws, and otherwise
 * passes them all to the private constructor. Two references are nested bindings built over child
 * subtrees rather than plain views, and getRoot returns the LinearLayout root that bind received.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.widget.MyEmptyView;
import com.jalvirex.android.quotation.R;
import com.youth.banner.Banner;

public final class StockFragmentFlyDragonBinding implements ViewBinding {
  /**
   * Root of the tree, typed LinearLayout because bind casts whatever root it is given to that
   * type; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner bannerView;

  /**
   * Holds a wrapper binding for the child found under R.id.layout_1_selected, not the child View
   * itself; the views inside that child are reached through this wrapper's own fields.
   */
  @NonNull
  public final StockViewHighScoreFlyDragonBinding layout1Selected;

  /**
   * Same wrapper type as layout1Selected but a separate instance, bound over the child found under
   * R.id.layout_2_selected.
   */
  @NonNull
  public final StockViewHighScoreFlyDragonBinding layout2Selected;

  @NonNull
  public final LinearLayout layoutChangeRatio5days;

  @NonNull
  public final RelativeLayout layoutData;

  @NonNull
  public final MyEmptyView layoutEmpty;

  @NonNull
  public final RelativeLayout layoutHighScore;

  @NonNull
  public final RelativeLayout layoutHotStockTrace;

  /**
   * Held as a TextView despite its layout prefix, because bind assigns the view it finds to a
   * TextView local.
   */
  @NonNull
  public final TextView layoutMoreStrategy;

  @NonNull
  public final ConstraintLayout layoutPredict;

  @NonNull
  public final LinearLayout layoutWinPer5days;

  @NonNull
  public final LinearLayout layoutWinPerNextday;

  @NonNull
  public final TextView tvChangeRatio5days;

  @NonNull
  public final TextView tvChangeRatio5daysText;

  @NonNull
  public final TextView tvHighScoreStrategy;

  @NonNull
  public final TextView tvHotStockTrace;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvPredictText;

  @NonNull
  public final TextView tvPreviousStrategy;

  @NonNull
  public final TextView tvWinPer5days;

  @NonNull
  public final TextView tvWinPer5daysText;

  @NonNull
  public final TextView tvWinPerNextday;

  @NonNull
  public final TextView tvWinPerNextdayText;

  /**
   * Typed as plain View, so a view of any class under R.id.view_divider satisfies bind; only its
   * presence is checked.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Private, so bind is the only way to get an instance; it only stores views that bind has
   * already found and checked, and does no lookups of its own.
   */
  private StockFragmentFlyDragonBinding(@NonNull LinearLayout rootView,
      @NonNull Banner bannerView, @NonNull StockViewHighScoreFlyDragonBinding layout1Selected,
      @NonNull StockViewHighScoreFlyDragonBinding layout2Selected,
      @NonNull LinearLayout layoutChangeRatio5days, @NonNull RelativeLayout layoutData,
      @NonNull MyEmptyView layoutEmpty, @NonNull RelativeLayout layoutHighScore,
      @NonNull RelativeLayout layoutHotStockTrace, @NonNull TextView layoutMoreStrategy,
      @NonNull ConstraintLayout layoutPredict, @NonNull LinearLayout layoutWinPer5days,
      @NonNull LinearLayout layoutWinPerNextday, @NonNull TextView tvChangeRatio5days,
      @NonNull TextView tvChangeRatio5daysText, @NonNull TextView tvHighScoreStrategy,
      @NonNull TextView tvHotStockTrace, @NonNull TextView tvMore, @NonNull TextView tvPredictText,
      @NonNull TextView tvPreviousStrategy, @NonNull TextView tvWinPer5days,
      @NonNull TextView tvWinPer5daysText, @NonNull TextView tvWinPerNextday,
      @NonNull TextView tvWinPerNextdayText, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.layout1Selected = layout1Selected;
    this.layout2Selected = layout2Selected;
    this.layoutChangeRatio5days = layoutChangeRatio5days;
    this.layoutData = layoutData;
    this.layoutEmpty = layoutEmpty;
    this.layoutHighScore = layoutHighScore;
    this.layoutHotStockTrace = layoutHotStockTrace;
    this.layoutMoreStrategy = layoutMoreStrategy;
    this.layoutPredict = layoutPredict;
    this.layoutWinPer5days = layoutWinPer5days;
    this.layoutWinPerNextday = layoutWinPerNextday;
    this.tvChangeRatio5days = tvChangeRatio5days;
    this.tvChangeRatio5daysText = tvChangeRatio5daysText;
    this.tvHighScoreStrategy = tvHighScoreStrategy;
    this.tvHotStockTrace = tvHotStockTrace;
    this.tvMore = tvMore;
    this.tvPredictText = tvPredictText;
    this.tvPreviousStrategy = tvPreviousStrategy;
    this.tvWinPer5days = tvWinPer5days;
    this.tvWinPer5daysText = tvWinPer5daysText;
    this.tvWinPerNextday = tvWinPerNextday;
    this.tvWinPerNextdayText = tvWinPerNextdayText;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockFragmentFlyDragonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's own
    // layout attributes go unused until the caller attaches it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockFragmentFlyDragonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed but attach is false, so the inflater can build layout params suited to
    // parent's type without adding the view; the add is done below, only on request, before bind
    // runs.
    View root = inflater.inflate(R.layout.stock_fragment_fly_dragon, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required views one by one in the order written below and reports only the first
   * missing one; later views are not looked up once one fails.
   */
  @NonNull
  public static StockFragmentFlyDragonBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, with id holding the missing view's id.
    int id;
    missingId: {
      // Setting id before each lookup keeps it naming the view being searched, so after a break it
      // names the view not found: if banner_view is found but layout_1_selected is not, id holds
      // R.id.layout_1_selected when the error is built.
      id = R.id.banner_view;
      // Searches the views below rootView and yields null when nothing has this id; the result is
      // cast to the declared type, so a view with this id of another class fails with
      // ClassCastException rather than a break.
      Banner bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.layout_1_selected;
      View layout1Selected = ViewBindings.findChildViewById(rootView, id);
      if (layout1Selected == null) {
        break missingId;
      }
      // The nested bind runs right after its own null check and before later ids are checked, so a
      // failure inside it surfaces before views such as layout_change_ratio_5days are looked up.
      StockViewHighScoreFlyDragonBinding binding_layout1Selected = StockViewHighScoreFlyDragonBinding.bind(layout1Selected);

      id = R.id.layout_2_selected;
      View layout2Selected = ViewBindings.findChildViewById(rootView, id);
      if (layout2Selected == null) {
        break missingId;
      }
      StockViewHighScoreFlyDragonBinding binding_layout2Selected = StockViewHighScoreFlyDragonBinding.bind(layout2Selected);

      id = R.id.layout_change_ratio_5days;
      LinearLayout layoutChangeRatio5days = ViewBindings.findChildViewById(rootView, id);
      if (layoutChangeRatio5days == null) {
        break missingId;
      }

      id = R.id.layout_data;
      RelativeLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      MyEmptyView layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_high_score;
      RelativeLayout layoutHighScore = ViewBindings.findChildViewById(rootView, id);
      if (layoutHighScore == null) {
        break missingId;
      }

      id = R.id.layout_hot_stock_trace;
      RelativeLayout layoutHotStockTrace = ViewBindings.findChildViewById(rootView, id);
      if (layoutHotStockTrace == null) {
        break missingId;
      }

      id = R.id.layout_more_strategy;
      TextView layoutMoreStrategy = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreStrategy == null) {
        break missingId;
      }

      id = R.id.layout_predict;
      ConstraintLayout layoutPredict = ViewBindings.findChildViewById(rootView, id);
      if (layoutPredict == null) {
        break missingId;
      }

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

      id = R.id.tv_high_score_strategy;
      TextView tvHighScoreStrategy = ViewBindings.findChildViewById(rootView, id);
      if (tvHighScoreStrategy == null) {
        break missingId;
      }

      id = R.id.tv_hot_stock_trace;
      TextView tvHotStockTrace = ViewBindings.findChildViewById(rootView, id);
      if (tvHotStockTrace == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_predict_text;
      TextView tvPredictText = ViewBindings.findChildViewById(rootView, id);
      if (tvPredictText == null) {
        break missingId;
      }

      id = R.id.tv_previous_strategy;
      TextView tvPreviousStrategy = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviousStrategy == null) {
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

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new StockFragmentFlyDragonBinding((LinearLayout) rootView, bannerView,
          binding_layout1Selected, binding_layout2Selected, layoutChangeRatio5days, layoutData,
          layoutEmpty, layoutHighScore, layoutHotStockTrace, layoutMoreStrategy, layoutPredict,
          layoutWinPer5days, layoutWinPerNextday, tvChangeRatio5days, tvChangeRatio5daysText,
          tvHighScoreStrategy, tvHotStockTrace, tvMore, tvPredictText, tvPreviousStrategy,
          tvWinPer5days, tvWinPer5daysText, tvWinPerNextday, tvWinPerNextdayText, viewDivider);
    }
    // getResourceName turns the numeric id into its full name of package, type and entry, so the
    // message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as NullPointerException, so a caller must catch that type to handle a
    // layout lacking a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
