/*
 * Holds typed references to the 31 views of the stock_fragment_rise_pause layout. These are five
 * numbered sets of arrow image, ConstraintLayout, TextView and MultiConsecutiveWinsLinearLayout,
 * dividers numbered 1 to 5, and single title, text, decoration, data, empty and RelativeLayout
 * views. Both inflate methods funnel into bind, which resolves every id below the root in a fixed
 * order and then either builds the object with all of them or throws. All fields are final and set
 * only in the private constructor, so an instance never changes once built.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.widget.MyEmptyView;
import com.obdatro.imaster.shortline.view.MultiConsecutiveWinsLinearLayout;
import com.jalvirex.android.quotation.R;

public final class StockFragmentRisePauseBinding implements ViewBinding {
  /**
   * The root the layout inflates to; bind casts the passed view to ConstraintLayout, so a root of
   * another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The numbered fields come in matching sets: arrow N pairs with layoutNWins, tvNWins, vgNWins
   * and, for 2 to 5, viewDividerNWins.
   */
  @NonNull
  public final ImageView ivArrow1Wins;

  @NonNull
  public final ImageView ivArrow2Wins;

  @NonNull
  public final ImageView ivArrow3Wins;

  @NonNull
  public final ImageView ivArrow4Wins;

  @NonNull
  public final ImageView ivArrow5Wins;

  @NonNull
  public final ImageView ivDecoration;

  @NonNull
  public final ConstraintLayout layout1Wins;

  @NonNull
  public final ConstraintLayout layout2Wins;

  @NonNull
  public final ConstraintLayout layout3Wins;

  @NonNull
  public final ConstraintLayout layout4Wins;

  @NonNull
  public final ConstraintLayout layout5Wins;

  @NonNull
  public final ConstraintLayout layoutData;

  @NonNull
  public final MyEmptyView layoutEmpty;

  @NonNull
  public final RelativeLayout layoutRisePause;

  @NonNull
  public final TextView tv1Wins;

  @NonNull
  public final TextView tv2Wins;

  @NonNull
  public final TextView tv3Wins;

  @NonNull
  public final TextView tv4Wins;

  @NonNull
  public final TextView tv5Wins;

  @NonNull
  public final TextView tvRisePauseText;

  @NonNull
  public final TextView tvRisePauseTitle;

  @NonNull
  public final MultiConsecutiveWinsLinearLayout vg1Wins;

  @NonNull
  public final MultiConsecutiveWinsLinearLayout vg2Wins;

  @NonNull
  public final MultiConsecutiveWinsLinearLayout vg3Wins;

  @NonNull
  public final MultiConsecutiveWinsLinearLayout vg4Wins;

  @NonNull
  public final MultiConsecutiveWinsLinearLayout vg5Wins;

  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2Wins;

  @NonNull
  public final View viewDivider3Wins;

  @NonNull
  public final View viewDivider4Wins;

  @NonNull
  public final View viewDivider5Wins;

  /**
   * Private so that every instance comes from bind, which guarantees none of the 31 references is
   * null. The argument order must match the call at the end of bind; since many parameters share a
   * type, a swapped pair would still compile while binding the wrong view.
   */
  private StockFragmentRisePauseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow1Wins, @NonNull ImageView ivArrow2Wins,
      @NonNull ImageView ivArrow3Wins, @NonNull ImageView ivArrow4Wins,
      @NonNull ImageView ivArrow5Wins, @NonNull ImageView ivDecoration,
      @NonNull ConstraintLayout layout1Wins, @NonNull ConstraintLayout layout2Wins,
      @NonNull ConstraintLayout layout3Wins, @NonNull ConstraintLayout layout4Wins,
      @NonNull ConstraintLayout layout5Wins, @NonNull ConstraintLayout layoutData,
      @NonNull MyEmptyView layoutEmpty, @NonNull RelativeLayout layoutRisePause,
      @NonNull TextView tv1Wins, @NonNull TextView tv2Wins, @NonNull TextView tv3Wins,
      @NonNull TextView tv4Wins, @NonNull TextView tv5Wins, @NonNull TextView tvRisePauseText,
      @NonNull TextView tvRisePauseTitle,
      @NonNull MultiConsecutiveWinsLinearLayout vg1Wins,
      @NonNull MultiConsecutiveWinsLinearLayout vg2Wins,
      @NonNull MultiConsecutiveWinsLinearLayout vg3Wins,
      @NonNull MultiConsecutiveWinsLinearLayout vg4Wins,
      @NonNull MultiConsecutiveWinsLinearLayout vg5Wins, @NonNull View viewDivider1,
      @NonNull View viewDivider2Wins, @NonNull View viewDivider3Wins,
      @NonNull View viewDivider4Wins, @NonNull View viewDivider5Wins) {
    this.rootView = rootView;
    this.ivArrow1Wins = ivArrow1Wins;
    this.ivArrow2Wins = ivArrow2Wins;
    this.ivArrow3Wins = ivArrow3Wins;
    this.ivArrow4Wins = ivArrow4Wins;
    this.ivArrow5Wins = ivArrow5Wins;
    this.ivDecoration = ivDecoration;
    this.layout1Wins = layout1Wins;
    this.layout2Wins = layout2Wins;
    this.layout3Wins = layout3Wins;
    this.layout4Wins = layout4Wins;
    this.layout5Wins = layout5Wins;
    this.layoutData = layoutData;
    this.layoutEmpty = layoutEmpty;
    this.layoutRisePause = layoutRisePause;
    this.tv1Wins = tv1Wins;
    this.tv2Wins = tv2Wins;
    this.tv3Wins = tv3Wins;
    this.tv4Wins = tv4Wins;
    this.tv5Wins = tv5Wins;
    this.tvRisePauseText = tvRisePauseText;
    this.tvRisePauseTitle = tvRisePauseTitle;
    this.vg1Wins = vg1Wins;
    this.vg2Wins = vg2Wins;
    this.vg3Wins = vg3Wins;
    this.vg4Wins = vg4Wins;
    this.vg5Wins = vg5Wins;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2Wins = viewDivider2Wins;
    this.viewDivider3Wins = viewDivider3Wins;
    this.viewDivider4Wins = viewDivider4Wins;
    this.viewDivider5Wins = viewDivider5Wins;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockFragmentRisePauseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout params from the XML are not applied and the view is
    // attached nowhere, so the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockFragmentRisePauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view directly: false makes it return the layout's root,
    // which bind expects, while a given parent still supplies layout params. The manual addView
    // below means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.stock_fragment_rise_pause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockFragmentRisePauseBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, so after a break it names the absent view;
    // it is declared outside the labelled block so the error path after the block can still read
    // it.
    int id;
    // Any lookup that comes back null breaks out of this block, skipping the return and falling
    // through to the exception; only when all 31 lookups succeed is the binding constructed.
    missingId: {
      id = R.id.iv_arrow_1_wins;
      // findChildViewById searches the views below rootView, not rootView itself. Its result is
      // cast to the declared local type, so a view of the wrong class under a present id throws a
      // ClassCastException instead of reaching the missing-view path.
      ImageView ivArrow1Wins = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow1Wins == null) {
        break missingId;
      }

      id = R.id.iv_arrow_2_wins;
      ImageView ivArrow2Wins = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow2Wins == null) {
        break missingId;
      }

      id = R.id.iv_arrow_3_wins;
      ImageView ivArrow3Wins = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow3Wins == null) {
        break missingId;
      }

      id = R.id.iv_arrow_4_wins;
      ImageView ivArrow4Wins = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow4Wins == null) {
        break missingId;
      }

      id = R.id.iv_arrow_5_wins;
      ImageView ivArrow5Wins = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow5Wins == null) {
        break missingId;
      }

      id = R.id.iv_decoration;
      ImageView ivDecoration = ViewBindings.findChildViewById(rootView, id);
      if (ivDecoration == null) {
        break missingId;
      }

      id = R.id.layout_1_wins;
      ConstraintLayout layout1Wins = ViewBindings.findChildViewById(rootView, id);
      if (layout1Wins == null) {
        break missingId;
      }

      id = R.id.layout_2_wins;
      ConstraintLayout layout2Wins = ViewBindings.findChildViewById(rootView, id);
      if (layout2Wins == null) {
        break missingId;
      }

      id = R.id.layout_3_wins;
      ConstraintLayout layout3Wins = ViewBindings.findChildViewById(rootView, id);
      if (layout3Wins == null) {
        break missingId;
      }

      id = R.id.layout_4_wins;
      ConstraintLayout layout4Wins = ViewBindings.findChildViewById(rootView, id);
      if (layout4Wins == null) {
        break missingId;
      }

      id = R.id.layout_5_wins;
      ConstraintLayout layout5Wins = ViewBindings.findChildViewById(rootView, id);
      if (layout5Wins == null) {
        break missingId;
      }

      id = R.id.layout_data;
      ConstraintLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      // The order of these checks decides which id the error reports when several are absent. For
      // example, if layout_empty and tv_1_wins are both missing, the thirteenth lookup
      // (layout_empty) breaks first, and tv_1_wins is never checked.
      id = R.id.layout_empty;
      MyEmptyView layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_rise_pause;
      RelativeLayout layoutRisePause = ViewBindings.findChildViewById(rootView, id);
      if (layoutRisePause == null) {
        break missingId;
      }

      id = R.id.tv_1_wins;
      TextView tv1Wins = ViewBindings.findChildViewById(rootView, id);
      if (tv1Wins == null) {
        break missingId;
      }

      id = R.id.tv_2_wins;
      TextView tv2Wins = ViewBindings.findChildViewById(rootView, id);
      if (tv2Wins == null) {
        break missingId;
      }

      id = R.id.tv_3_wins;
      TextView tv3Wins = ViewBindings.findChildViewById(rootView, id);
      if (tv3Wins == null) {
        break missingId;
      }

      id = R.id.tv_4_wins;
      TextView tv4Wins = ViewBindings.findChildViewById(rootView, id);
      if (tv4Wins == null) {
        break missingId;
      }

      id = R.id.tv_5_wins;
      TextView tv5Wins = ViewBindings.findChildViewById(rootView, id);
      if (tv5Wins == null) {
        break missingId;
      }

      id = R.id.tv_rise_pause_text;
      TextView tvRisePauseText = ViewBindings.findChildViewById(rootView, id);
      if (tvRisePauseText == null) {
        break missingId;
      }

      id = R.id.tv_rise_pause_title;
      TextView tvRisePauseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRisePauseTitle == null) {
        break missingId;
      }

      id = R.id.vg_1_wins;
      MultiConsecutiveWinsLinearLayout vg1Wins = ViewBindings.findChildViewById(rootView, id);
      if (vg1Wins == null) {
        break missingId;
      }

      id = R.id.vg_2_wins;
      MultiConsecutiveWinsLinearLayout vg2Wins = ViewBindings.findChildViewById(rootView, id);
      if (vg2Wins == null) {
        break missingId;
      }

      id = R.id.vg_3_wins;
      MultiConsecutiveWinsLinearLayout vg3Wins = ViewBindings.findChildViewById(rootView, id);
      if (vg3Wins == null) {
        break missingId;
      }

      id = R.id.vg_4_wins;
      MultiConsecutiveWinsLinearLayout vg4Wins = ViewBindings.findChildViewById(rootView, id);
      if (vg4Wins == null) {
        break missingId;
      }

      id = R.id.vg_5_wins;
      MultiConsecutiveWinsLinearLayout vg5Wins = ViewBindings.findChildViewById(rootView, id);
      if (vg5Wins == null) {
        break missingId;
      }

      id = R.id.view_divider_1;
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = R.id.view_divider_2_wins;
      View viewDivider2Wins = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2Wins == null) {
        break missingId;
      }

      id = R.id.view_divider_3_wins;
      View viewDivider3Wins = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider3Wins == null) {
        break missingId;
      }

      id = R.id.view_divider_4_wins;
      View viewDivider4Wins = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider4Wins == null) {
        break missingId;
      }

      id = R.id.view_divider_5_wins;
      View viewDivider5Wins = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider5Wins == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. The views found above are passed
      // in exactly the constructor's parameter order.
      return new StockFragmentRisePauseBinding((ConstraintLayout) rootView, ivArrow1Wins,
          ivArrow2Wins, ivArrow3Wins, ivArrow4Wins, ivArrow5Wins, ivDecoration, layout1Wins,
          layout2Wins, layout3Wins, layout4Wins, layout5Wins, layoutData, layoutEmpty,
          layoutRisePause, tv1Wins, tv2Wins, tv3Wins, tv4Wins, tv5Wins, tvRisePauseText,
          tvRisePauseTitle, vg1Wins, vg2Wins, vg3Wins, vg4Wins, vg5Wins, viewDivider1,
          viewDivider2Wins, viewDivider3Wins, viewDivider4Wins, viewDivider5Wins);
    }
    // Turns the numeric id back into its full resource name, of the form
    // package:id/view_divider_5_wins if only the last lookup failed, so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and of both inflate methods get no compile-time
    // signal; a layout lacking any required view fails on the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
