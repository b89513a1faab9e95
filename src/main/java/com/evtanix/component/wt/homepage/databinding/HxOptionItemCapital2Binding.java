/*
 * Binds the views of layout hx_option_item_capital2 to typed final fields, so callers reach them
 * without calling findViewById themselves. Callers either inflate the layout through one of the
 * two inflate methods or pass an already inflated root to bind. Both paths end in bind, which
 * looks up every required child by id and hands them all to the private constructor. Because the
 * constructor is reached only after every lookup succeeded, each field of a returned binding is
 * non-null. A layout that lacks any listed id makes bind throw rather than return a partial
 * binding.
 */
package com.evtanix.component.wt.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxOptionItemCapital2Binding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot. bind casts whatever root it receives to
   * HXUIConstraintLayout, so a layout whose root has another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUITextView capitalTitleText;

  @NonNull
  public final HXUIAutoAdaptContentTextView capitalValueText;

  @NonNull
  public final HXUIImageView capitalVisibleEye;

  /**
   * Guidelines are invisible ConstraintLayout anchors that other children are positioned against.
   * They are still looked up like any other view, so bind fails if one is absent.
   */
  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final Guideline guidelineHorizontal2;

  @NonNull
  public final Guideline guidelineVerticalBegin;

  @NonNull
  public final Guideline guidelineVerticalEnd;

  /**
   * Layer is a ConstraintLayout helper that groups the views it references, so a change such as a
   * transform that is applied to it reaches that whole group together.
   */
  @NonNull
  public final Layer layerTitle;

  @NonNull
  public final HXUITextView tvAmountassetTitleText;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvAmountassetValueText;

  @NonNull
  public final HXUITextView tvAvailableTitleText;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvAvailableValueText;

  @NonNull
  public final HXUITextView tvFloatprofitTitleText;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvFloatprofitValueText;

  @NonNull
  public final HXUITextView tvRiskdegreeTitleText;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvRiskdegreeValueText;

  @NonNull
  public final HXUITextView tvTotalMarketTitleText;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvTotalMarketValueText;

  /**
   * These split lines are typed as plain View, so bind only needs their ids to exist and accepts
   * any view class under them.
   */
  @NonNull
  public final View viewSplitLine1;

  @NonNull
  public final View viewSplitLine2;

  @NonNull
  public final View viewSplitLine3;

  @NonNull
  public final View viewSplitLine4;

  @NonNull
  public final HXUIImageView yingkuiTips;

  private HxOptionItemCapital2Binding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUITextView capitalTitleText, @NonNull HXUIAutoAdaptContentTextView capitalValueText,
      @NonNull HXUIImageView capitalVisibleEye, @NonNull Guideline guidelineHorizontal,
      @NonNull Guideline guidelineHorizontal2, @NonNull Guideline guidelineVerticalBegin,
      @NonNull Guideline guidelineVerticalEnd, @NonNull Layer layerTitle,
      @NonNull HXUITextView tvAmountassetTitleText,
      @NonNull HXUIAutoAdaptContentTextView tvAmountassetValueText,
      @NonNull HXUITextView tvAvailableTitleText,
      @NonNull HXUIAutoAdaptContentTextView tvAvailableValueText,
      @NonNull HXUITextView tvFloatprofitTitleText,
      @NonNull HXUIAutoAdaptContentTextView tvFloatprofitValueText,
      @NonNull HXUITextView tvRiskdegreeTitleText,
      @NonNull HXUIAutoAdaptContentTextView tvRiskdegreeValueText,
      @NonNull HXUITextView tvTotalMarketTitleText,
      @NonNull HXUIAutoAdaptContentTextView tvTotalMarketValueText, @NonNull View viewSplitLine1,
      @NonNull View viewSplitLine2, @NonNull View viewSplitLine3, @NonNull View viewSplitLine4,
      @NonNull HXUIImageView yingkuiTips) {
    this.rootView = rootView;
    this.capitalTitleText = capitalTitleText;
    this.capitalValueText = capitalValueText;
    this.capitalVisibleEye = capitalVisibleEye;
    this.guidelineHorizontal = guidelineHorizontal;
    this.guidelineHorizontal2 = guidelineHorizontal2;
    this.guidelineVerticalBegin = guidelineVerticalBegin;
    this.guidelineVerticalEnd = guidelineVerticalEnd;
    this.layerTitle = layerTitle;
    this.tvAmountassetTitleText = tvAmountassetTitleText;
    this.tvAmountassetValueText = tvAmountassetValueText;
    this.tvAvailableTitleText = tvAvailableTitleText;
    this.tvAvailableValueText = tvAvailableValueText;
    this.tvFloatprofitTitleText = tvFloatprofitTitleText;
    this.tvFloatprofitValueText = tvFloatprofitValueText;
    this.tvRiskdegreeTitleText = tvRiskdegreeTitleText;
    this.tvRiskdegreeValueText = tvRiskdegreeValueText;
    this.tvTotalMarketTitleText = tvTotalMarketTitleText;
    this.tvTotalMarketValueText = tvTotalMarketValueText;
    this.viewSplitLine1 = viewSplitLine1;
    this.viewSplitLine2 = viewSplitLine2;
    this.viewSplitLine3 = viewSplitLine3;
    this.viewSplitLine4 = viewSplitLine4;
    this.yingkuiTips = yingkuiTips;
  }

  /**
   * Returns the same root instance that bind received, with the narrower HXUIConstraintLayout type
   * in place of the View declared by ViewBinding.
   */
  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxOptionItemCapital2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes produce no layout params and
    // nothing is attached. The caller has to add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxOptionItemCapital2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. Passing parent still lets the
    // inflater build layout params from the root's layout attributes, while attaching is done
    // below. As a result, the view returned is always the inflated root and never the parent.
    View root = inflater.inflate(R.layout.hx_option_item_capital2, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    // The view is added before bind runs, so if bind then throws, the view is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads finish here, so the same lookups and the same failure rule apply as
    // for a root the caller inflated elsewhere.
    return bind(root);
  }

  /**
   * Looks up all twenty-three required children of rootView by id and builds the binding only when
   * every one is found.
   */
  @NonNull
  public static HxOptionItemCapital2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // The lookups run in the order written here. If several ids are absent, only the first in this
    // order is named in the error, so reordering the steps changes which one is reported but not
    // the result on success.
    missingId: {
      id = R.id.capital_title_text;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when no view has the id. The result is assigned to the declared type without a
      // runtime check, so a view of another class under this id fails here with a
      // ClassCastException.
      HXUITextView capitalTitleText = ViewBindings.findChildViewById(rootView, id);
      if (capitalTitleText == null) {
        break missingId;
      }

      id = R.id.capital_value_text;
      HXUIAutoAdaptContentTextView capitalValueText = ViewBindings.findChildViewById(rootView, id);
      if (capitalValueText == null) {
        break missingId;
      }

      id = R.id.capital_visible_eye;
      HXUIImageView capitalVisibleEye = ViewBindings.findChildViewById(rootView, id);
      if (capitalVisibleEye == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal;
      // Guidelines get the same null check as visible views, so a layout edit that drops one makes
      // bind fail.
      Guideline guidelineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal2;
      Guideline guidelineHorizontal2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal2 == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_begin;
      Guideline guidelineVerticalBegin = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalBegin == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_end;
      Guideline guidelineVerticalEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalEnd == null) {
        break missingId;
      }

      id = R.id.layer_title;
      Layer layerTitle = ViewBindings.findChildViewById(rootView, id);
      if (layerTitle == null) {
        break missingId;
      }

      id = R.id.tv_amountasset_title_text;
      HXUITextView tvAmountassetTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountassetTitleText == null) {
        break missingId;
      }

      id = R.id.tv_amountasset_value_text;
      HXUIAutoAdaptContentTextView tvAmountassetValueText = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountassetValueText == null) {
        break missingId;
      }

      id = R.id.tv_available_title_text;
      HXUITextView tvAvailableTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableTitleText == null) {
        break missingId;
      }

      id = R.id.tv_available_value_text;
      HXUIAutoAdaptContentTextView tvAvailableValueText = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableValueText == null) {
        break missingId;
      }

      id = R.id.tv_floatprofit_title_text;
      HXUITextView tvFloatprofitTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatprofitTitleText == null) {
        break missingId;
      }

      id = R.id.tv_floatprofit_value_text;
      HXUIAutoAdaptContentTextView tvFloatprofitValueText = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatprofitValueText == null) {
        break missingId;
      }

      id = R.id.tv_riskdegree_title_text;
      HXUITextView tvRiskdegreeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskdegreeTitleText == null) {
        break missingId;
      }

      id = R.id.tv_riskdegree_value_text;
      HXUIAutoAdaptContentTextView tvRiskdegreeValueText = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskdegreeValueText == null) {
        break missingId;
      }

      id = R.id.tv_total_market_title_text;
      HXUITextView tvTotalMarketTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMarketTitleText == null) {
        break missingId;
      }

      id = R.id.tv_total_market_value_text;
      HXUIAutoAdaptContentTextView tvTotalMarketValueText = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMarketValueText == null) {
        break missingId;
      }

      id = R.id.view_split_line_1;
      View viewSplitLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplitLine1 == null) {
        break missingId;
      }

      id = R.id.view_split_line_2;
      View viewSplitLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplitLine2 == null) {
        break missingId;
      }

      id = R.id.view_split_line_3;
      View viewSplitLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplitLine3 == null) {
        break missingId;
      }

      id = R.id.view_split_line_4;
      View viewSplitLine4 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplitLine4 == null) {
        break missingId;
      }

      id = R.id.yingkui_tips;
      // This is the last lookup. Passing it means all twenty-three views were found.
      HXUIImageView yingkuiTips = ViewBindings.findChildViewById(rootView, id);
      if (yingkuiTips == null) {
        break missingId;
      }

      // Leaves bind with the finished binding, so the throw below runs only after a break.
      return new HxOptionItemCapital2Binding((HXUIConstraintLayout) rootView, capitalTitleText,
          capitalValueText, capitalVisibleEye, guidelineHorizontal, guidelineHorizontal2,
          guidelineVerticalBegin, guidelineVerticalEnd, layerTitle, tvAmountassetTitleText,
          tvAmountassetValueText, tvAvailableTitleText, tvAvailableValueText, tvFloatprofitTitleText,
          tvFloatprofitValueText, tvRiskdegreeTitleText, tvRiskdegreeValueText,
          tvTotalMarketTitleText, tvTotalMarketValueText, viewSplitLine1, viewSplitLine2,
          viewSplitLine3, viewSplitLine4, yingkuiTips);
    }
    // Reached only through a break. At that point id still holds the id of the missing view, and
    // getResourceName turns it into its package:type/name text for the message. getResourceName
    // itself throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so callers of bind and inflate never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
