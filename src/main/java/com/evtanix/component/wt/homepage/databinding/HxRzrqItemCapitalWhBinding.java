/*
 * Gives typed access to every child of the R.layout.hx_rzrq_item_capital_wh layout, so callers
 * don't have to look views up again and again. Both inflate overloads end in bind, and a caller
 * may also pass an already inflated root to bind directly. bind looks up all twenty-six required
 * children by id in a fixed order. It reaches the private constructor only when every one is
 * found; the first absent id stops it with a NullPointerException that names that resource. Every
 * field is final and assigned exactly once, in the constructor.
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

/**
 * Fields match the layout's child ids one to one: title texts paired with auto-adapting value
 * texts, four guidelines, a Layer, four separator views and three image views.
 */
public final class HxRzrqItemCapitalWhBinding implements ViewBinding {
  /**
   * The layout root, cast to HXUIConstraintLayout in bind and handed out only through getRoot, so
   * the ViewBinding contract returns the concrete type.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUITextView bzjkyyeTitleText;

  /**
   * Each ValueText field pairs with the TitleText field of the same prefix; the value side is
   * always an HXUIAutoAdaptContentTextView, the title side an HXUITextView.
   */
  @NonNull
  public final HXUIAutoAdaptContentTextView bzjkyyeValueText;

  @NonNull
  public final HXUITextView capitalTitleText;

  @NonNull
  public final HXUIAutoAdaptContentTextView capitalValueText;

  @NonNull
  public final HXUIImageView capitalVisibleEye;

  @NonNull
  public final HXUITextView debtTitleText;

  @NonNull
  public final HXUIAutoAdaptContentTextView debtValueText;

  @NonNull
  public final HXUITextView drykTitleText;

  /**
   * Looked up by R.id.dryk_value_text2, unlike the other value fields, whose ids carry no numeric
   * suffix.
   */
  @NonNull
  public final HXUIAutoAdaptContentTextView drykValueText2;

  /**
   * bind requires all four guidelines to be present even though they show no content, so removing
   * any one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final Guideline guidelineHorizontal2;

  @NonNull
  public final Guideline guidelineVerticalBegin;

  @NonNull
  public final Guideline guidelineVerticalEnd;

  @NonNull
  public final HXUITextView jzcTitleText;

  @NonNull
  public final HXUIAutoAdaptContentTextView jzcValueText;

  /**
   * A ConstraintLayout helper rather than a drawing view, yet it is looked up like any other child
   * and must carry R.id.layer_title.
   */
  @NonNull
  public final Layer layerTitle;

  @NonNull
  public final HXUITextView shizhiTitleText;

  @NonNull
  public final HXUIAutoAdaptContentTextView shizhiValueText;

  /**
   * The four separators are typed as plain View, so only base View methods are available on them
   * without a cast.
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
  public final HXUITextView wcdbpblTitleText;

  @NonNull
  public final HXUIAutoAdaptContentTextView wcdbpblValueText;

  @NonNull
  public final HXUIImageView yingkuiTips;

  @NonNull
  public final HXUIImageView yingkuiTips2;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null before calling this.
   */
  private HxRzrqItemCapitalWhBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUITextView bzjkyyeTitleText,
      @NonNull HXUIAutoAdaptContentTextView bzjkyyeValueText,
      @NonNull HXUITextView capitalTitleText,
      @NonNull HXUIAutoAdaptContentTextView capitalValueText,
      @NonNull HXUIImageView capitalVisibleEye, @NonNull HXUITextView debtTitleText,
      @NonNull HXUIAutoAdaptContentTextView debtValueText, @NonNull HXUITextView drykTitleText,
      @NonNull HXUIAutoAdaptContentTextView drykValueText2, @NonNull Guideline guidelineHorizontal,
      @NonNull Guideline guidelineHorizontal2, @NonNull Guideline guidelineVerticalBegin,
      @NonNull Guideline guidelineVerticalEnd, @NonNull HXUITextView jzcTitleText,
      @NonNull HXUIAutoAdaptContentTextView jzcValueText, @NonNull Layer layerTitle,
      @NonNull HXUITextView shizhiTitleText,
      @NonNull HXUIAutoAdaptContentTextView shizhiValueText, @NonNull View viewSplitLine1,
      @NonNull View viewSplitLine2, @NonNull View viewSplitLine3, @NonNull View viewSplitLine4,
      @NonNull HXUITextView wcdbpblTitleText,
      @NonNull HXUIAutoAdaptContentTextView wcdbpblValueText, @NonNull HXUIImageView yingkuiTips,
      @NonNull HXUIImageView yingkuiTips2) {
    this.rootView = rootView;
    this.bzjkyyeTitleText = bzjkyyeTitleText;
    this.bzjkyyeValueText = bzjkyyeValueText;
    this.capitalTitleText = capitalTitleText;
    this.capitalValueText = capitalValueText;
    this.capitalVisibleEye = capitalVisibleEye;
    this.debtTitleText = debtTitleText;
    this.debtValueText = debtValueText;
    this.drykTitleText = drykTitleText;
    this.drykValueText2 = drykValueText2;
    this.guidelineHorizontal = guidelineHorizontal;
    this.guidelineHorizontal2 = guidelineHorizontal2;
    this.guidelineVerticalBegin = guidelineVerticalBegin;
    this.guidelineVerticalEnd = guidelineVerticalEnd;
    this.jzcTitleText = jzcTitleText;
    this.jzcValueText = jzcValueText;
    this.layerTitle = layerTitle;
    this.shizhiTitleText = shizhiTitleText;
    this.shizhiValueText = shizhiValueText;
    this.viewSplitLine1 = viewSplitLine1;
    this.viewSplitLine2 = viewSplitLine2;
    this.viewSplitLine3 = viewSplitLine3;
    this.viewSplitLine4 = viewSplitLine4;
    this.wcdbpblTitleText = wcdbpblTitleText;
    this.wcdbpblValueText = wcdbpblValueText;
    this.yingkuiTips = yingkuiTips;
    this.yingkuiTips2 = yingkuiTips2;
  }

  /**
   * Returns the same object bind received, narrowed to HXUIConstraintLayout.
   */
  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxRzrqItemCapitalWhBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no parent-derived layout params
    // and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxRzrqItemCapitalWhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout params, and it makes inflate return the layout
    // root rather than parent; attaching is done below, so bind always receives this layout's own
    // root.
    View root = inflater.inflate(R.layout.hx_rzrq_item_capital_wh, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child is missing the exception is raised with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any root view, not only one inflated here; rootView must be an HXUIConstraintLayout,
   * but the cast is done only after all child lookups succeed.
   */
  @NonNull
  public static HxRzrqItemCapitalWhBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Children are checked in the order written, so when several are absent the exception names
    // the first one in this sequence.
    missingId: {
      id = R.id.bzjkyye_title_text;
      // findChildViewById searches rootView's descendants for the id and returns null when none
      // matches; a view with that id but of another type fails with ClassCastException at this
      // assignment instead.
      HXUITextView bzjkyyeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (bzjkyyeTitleText == null) {
        break missingId;
      }

      id = R.id.bzjkyye_value_text;
      HXUIAutoAdaptContentTextView bzjkyyeValueText = ViewBindings.findChildViewById(rootView, id);
      if (bzjkyyeValueText == null) {
        break missingId;
      }

      id = R.id.capital_title_text;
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

      id = R.id.debt_title_text;
      HXUITextView debtTitleText = ViewBindings.findChildViewById(rootView, id);
      if (debtTitleText == null) {
        break missingId;
      }

      id = R.id.debt_value_text;
      HXUIAutoAdaptContentTextView debtValueText = ViewBindings.findChildViewById(rootView, id);
      if (debtValueText == null) {
        break missingId;
      }

      id = R.id.dryk_title_text;
      HXUITextView drykTitleText = ViewBindings.findChildViewById(rootView, id);
      if (drykTitleText == null) {
        break missingId;
      }

      id = R.id.dryk_value_text2;
      HXUIAutoAdaptContentTextView drykValueText2 = ViewBindings.findChildViewById(rootView, id);
      if (drykValueText2 == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal;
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

      id = R.id.jzc_title_text;
      HXUITextView jzcTitleText = ViewBindings.findChildViewById(rootView, id);
      if (jzcTitleText == null) {
        break missingId;
      }

      id = R.id.jzc_value_text;
      HXUIAutoAdaptContentTextView jzcValueText = ViewBindings.findChildViewById(rootView, id);
      if (jzcValueText == null) {
        break missingId;
      }

      id = R.id.layer_title;
      Layer layerTitle = ViewBindings.findChildViewById(rootView, id);
      if (layerTitle == null) {
        break missingId;
      }

      id = R.id.shizhi_title_text;
      HXUITextView shizhiTitleText = ViewBindings.findChildViewById(rootView, id);
      if (shizhiTitleText == null) {
        break missingId;
      }

      id = R.id.shizhi_value_text;
      HXUIAutoAdaptContentTextView shizhiValueText = ViewBindings.findChildViewById(rootView, id);
      if (shizhiValueText == null) {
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

      id = R.id.wcdbpbl_title_text;
      HXUITextView wcdbpblTitleText = ViewBindings.findChildViewById(rootView, id);
      if (wcdbpblTitleText == null) {
        break missingId;
      }

      id = R.id.wcdbpbl_value_text;
      HXUIAutoAdaptContentTextView wcdbpblValueText = ViewBindings.findChildViewById(rootView, id);
      if (wcdbpblValueText == null) {
        break missingId;
      }

      id = R.id.yingkui_tips;
      HXUIImageView yingkuiTips = ViewBindings.findChildViewById(rootView, id);
      if (yingkuiTips == null) {
        break missingId;
      }

      id = R.id.yingkui_tips2;
      HXUIImageView yingkuiTips2 = ViewBindings.findChildViewById(rootView, id);
      if (yingkuiTips2 == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned a view; the root cast to
      // HXUIConstraintLayout happens here, so a wrong root type is reported only after every child
      // check has passed.
      return new HxRzrqItemCapitalWhBinding((HXUIConstraintLayout) rootView, bzjkyyeTitleText,
          bzjkyyeValueText, capitalTitleText, capitalValueText, capitalVisibleEye, debtTitleText,
          debtValueText, drykTitleText, drykValueText2, guidelineHorizontal, guidelineHorizontal2,
          guidelineVerticalBegin, guidelineVerticalEnd, jzcTitleText, jzcValueText, layerTitle,
          shizhiTitleText, shizhiValueText, viewSplitLine1, viewSplitLine2, viewSplitLine3,
          viewSplitLine4, wcdbpblTitleText, wcdbpblValueText, yingkuiTips, yingkuiTips2);
    }
    // id still holds the last id tried, which is the missing one, and getResourceName renders it
    // as package:type/entry; for example, if only yingkui_tips2 is absent, the message ends with
    // id/yingkui_tips2.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException on its own if the id cannot be resolved,
    // in which case this line is never reached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
