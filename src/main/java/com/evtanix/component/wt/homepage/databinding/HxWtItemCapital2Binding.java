/*
 * Binds the hx_wt_item_capital2 layout, whose root is an HXUILinearLayout, to sixteen typed child
 * references: title and value texts for the capital, dryk, shizhi and yingkui entries, an eye
 * icon, a tips icon, two split lines and the ConstraintLayout helpers Guideline and Layer. inflate
 * creates the view and delegates to bind, and bind can also wrap a view inflated elsewhere. bind
 * checks each id in a fixed order and throws on the first one it cannot find, so a returned
 * binding holds all sixteen views. The fields are final and never reassigned after construction.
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
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtItemCapital2Binding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * One of only two texts typed as HXUITextView, with drykTitleText; the other title and value
   * texts use HXUIAutoAdaptContentTextView.
   */
  @NonNull
  public final HXUITextView capitalTitleText;

  @NonNull
  public final HXUIAutoAdaptContentTextView capitalValueText;

  @NonNull
  public final HXUIImageView capitalVisibleEye;

  @NonNull
  public final HXUITextView drykTitleText;

  @NonNull
  public final HXUIAutoAdaptContentTextView drykValueText;

  /**
   * Guidelines are not drawn, yet bind still requires them, so removing one from the layout makes
   * bind throw.
   */
  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final Guideline guidelineVerticalBegin;

  @NonNull
  public final Guideline guidelineVerticalEnd;

  /**
   * A ConstraintLayout Layer helper, which groups the views it references; like the guidelines it
   * must exist for bind to succeed.
   */
  @NonNull
  public final Layer layerTitle;

  @NonNull
  public final HXUIAutoAdaptContentTextView shizhiTitleText;

  @NonNull
  public final HXUIAutoAdaptContentTextView shizhiValueText;

  /**
   * The split lines are bound as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View viewSplitLine1;

  @NonNull
  public final View viewSplitLine2;

  @NonNull
  public final HXUIImageView yingkuiTips;

  @NonNull
  public final HXUIAutoAdaptContentTextView yingkuiTitleText;

  @NonNull
  public final HXUIAutoAdaptContentTextView yingkuiValueText;

  private HxWtItemCapital2Binding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUITextView capitalTitleText, @NonNull HXUIAutoAdaptContentTextView capitalValueText,
      @NonNull HXUIImageView capitalVisibleEye, @NonNull HXUITextView drykTitleText,
      @NonNull HXUIAutoAdaptContentTextView drykValueText, @NonNull Guideline guidelineHorizontal,
      @NonNull Guideline guidelineVerticalBegin, @NonNull Guideline guidelineVerticalEnd,
      @NonNull Layer layerTitle, @NonNull HXUIAutoAdaptContentTextView shizhiTitleText,
      @NonNull HXUIAutoAdaptContentTextView shizhiValueText, @NonNull View viewSplitLine1,
      @NonNull View viewSplitLine2, @NonNull HXUIImageView yingkuiTips,
      @NonNull HXUIAutoAdaptContentTextView yingkuiTitleText,
      @NonNull HXUIAutoAdaptContentTextView yingkuiValueText) {
    this.rootView = rootView;
    this.capitalTitleText = capitalTitleText;
    this.capitalValueText = capitalValueText;
    this.capitalVisibleEye = capitalVisibleEye;
    this.drykTitleText = drykTitleText;
    this.drykValueText = drykValueText;
    this.guidelineHorizontal = guidelineHorizontal;
    this.guidelineVerticalBegin = guidelineVerticalBegin;
    this.guidelineVerticalEnd = guidelineVerticalEnd;
    this.layerTitle = layerTitle;
    this.shizhiTitleText = shizhiTitleText;
    this.shizhiValueText = shizhiValueText;
    this.viewSplitLine1 = viewSplitLine1;
    this.viewSplitLine2 = viewSplitLine2;
    this.yingkuiTips = yingkuiTips;
    this.yingkuiTitleText = yingkuiTitleText;
    this.yingkuiValueText = yingkuiValueText;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view is inflated without a parent and left
   * unattached.
   */
  @NonNull
  public static HxWtItemCapital2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtItemCapital2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here; the parent, when given, is used by the inflater only for
    // layout params, and any attaching is done by the addView below.
    View root = inflater.inflate(R.layout.hx_wt_item_capital2, parent, false);
    // Needs a non-null parent when true, since parent is dereferenced without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with a NullPointerException naming the first absent id, or with a ClassCastException if
   * the root is not an HXUILinearLayout.
   */
  @NonNull
  public static HxWtItemCapital2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups follow field order; if both guideline_vertical_begin and layer_title were absent,
    // the break happens at guideline_vertical_begin, so only that id is reported and later ids are
    // never looked up.
    missingId: {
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

      id = R.id.dryk_title_text;
      HXUITextView drykTitleText = ViewBindings.findChildViewById(rootView, id);
      if (drykTitleText == null) {
        break missingId;
      }

      id = R.id.dryk_value_text;
      HXUIAutoAdaptContentTextView drykValueText = ViewBindings.findChildViewById(rootView, id);
      if (drykValueText == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal;
      Guideline guidelineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal == null) {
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

      id = R.id.shizhi_title_text;
      HXUIAutoAdaptContentTextView shizhiTitleText = ViewBindings.findChildViewById(rootView, id);
      if (shizhiTitleText == null) {
        break missingId;
      }

      id = R.id.shizhi_value_text;
      HXUIAutoAdaptContentTextView shizhiValueText = ViewBindings.findChildViewById(rootView, id);
      if (shizhiValueText == null) {
        break missingId;
      }

      // view_split_line_1 and view_split_line_2 are held only as View, so any view type carrying
      // these ids satisfies the lookup.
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

      id = R.id.yingkui_tips;
      HXUIImageView yingkuiTips = ViewBindings.findChildViewById(rootView, id);
      if (yingkuiTips == null) {
        break missingId;
      }

      id = R.id.yingkui_title_text;
      HXUIAutoAdaptContentTextView yingkuiTitleText = ViewBindings.findChildViewById(rootView, id);
      if (yingkuiTitleText == null) {
        break missingId;
      }

      id = R.id.yingkui_value_text;
      HXUIAutoAdaptContentTextView yingkuiValueText = ViewBindings.findChildViewById(rootView, id);
      if (yingkuiValueText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; several parameters share a
      // type, so a swap would compile yet bind the wrong view.
      return new HxWtItemCapital2Binding((HXUILinearLayout) rootView, capitalTitleText,
          capitalValueText, capitalVisibleEye, drykTitleText, drykValueText, guidelineHorizontal,
          guidelineVerticalBegin, guidelineVerticalEnd, layerTitle, shizhiTitleText,
          shizhiValueText, viewSplitLine1, viewSplitLine2, yingkuiTips, yingkuiTitleText,
          yingkuiValueText);
    }
    // Turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
