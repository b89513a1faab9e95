/*
 * Binds the views of the hx_wt_item_capital_wh layout to typed fields. Either inflate overload
 * creates the layout and hands its root to bind, which looks up sixteen child ids in a fixed order
 * and passes the results, with the root cast to HXUIConstraintLayout, to the private constructor.
 * Every field is final and set once, so an instance stays tied to the one view tree it was built
 * from. If any id is absent, bind stops there and throws a NullPointerException naming that
 * resource, so no partly filled binding is returned.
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

public final class HxWtItemCapitalWhBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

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
   * One of three ConstraintLayout Guideline helpers; they draw nothing and only serve as anchors
   * that other views are constrained to, so moving one shifts every view attached to it.
   */
  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final Guideline guidelineVerticalBegin;

  @NonNull
  public final Guideline guidelineVerticalEnd;

  /**
   * Layer is a ConstraintLayout helper that acts on its referenced views as a group, for example
   * applying one transform or background to all of them.
   */
  @NonNull
  public final Layer layerTitle;

  @NonNull
  public final HXUITextView shizhiTitleText;

  @NonNull
  public final HXUIAutoAdaptContentTextView shizhiValueText;

  @NonNull
  public final View viewSplitLine1;

  @NonNull
  public final View viewSplitLine2;

  @NonNull
  public final HXUIImageView yingkuiTips;

  @NonNull
  public final HXUITextView yingkuiTitleText;

  @NonNull
  public final HXUIAutoAdaptContentTextView yingkuiValueText;

  /**
   * Receives every view already resolved by bind; because it is private, instances come only from
   * bind or the inflate overloads, which is what guarantees all fields are non-null.
   */
  private HxWtItemCapitalWhBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUITextView capitalTitleText, @NonNull HXUIAutoAdaptContentTextView capitalValueText,
      @NonNull HXUIImageView capitalVisibleEye, @NonNull HXUITextView drykTitleText,
      @NonNull HXUIAutoAdaptContentTextView drykValueText, @NonNull Guideline guidelineHorizontal,
      @NonNull Guideline guidelineVerticalBegin, @NonNull Guideline guidelineVerticalEnd,
      @NonNull Layer layerTitle, @NonNull HXUITextView shizhiTitleText,
      @NonNull HXUIAutoAdaptContentTextView shizhiValueText, @NonNull View viewSplitLine1,
      @NonNull View viewSplitLine2, @NonNull HXUIImageView yingkuiTips,
      @NonNull HXUITextView yingkuiTitleText, @NonNull HXUIAutoAdaptContentTextView yingkuiValueText) {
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
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add it to a parent itself.
   */
  @NonNull
  public static HxWtItemCapitalWhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtItemCapitalWhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater build matching layout params for the root, while false
    // keeps it unattached; attaching is done explicitly below, and addView throws a
    // NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.hx_wt_item_capital_wh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtItemCapitalWhBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks to the shared error path below; id always holds the id just tried,
    // so if both capital text views are found but capital_visible_eye is not, id is
    // R.id.capital_visible_eye when control leaves the block.
    missingId: {
      id = R.id.capital_title_text;
      // findChildViewById returns the view typed to the variable's declared type; if the layout
      // puts a different widget class under this id, the assignment fails with ClassCastException
      // rather than yielding null.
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

      id = R.id.yingkui_tips;
      HXUIImageView yingkuiTips = ViewBindings.findChildViewById(rootView, id);
      if (yingkuiTips == null) {
        break missingId;
      }

      id = R.id.yingkui_title_text;
      HXUITextView yingkuiTitleText = ViewBindings.findChildViewById(rootView, id);
      if (yingkuiTitleText == null) {
        break missingId;
      }

      id = R.id.yingkui_value_text;
      HXUIAutoAdaptContentTextView yingkuiValueText = ViewBindings.findChildViewById(rootView, id);
      if (yingkuiValueText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; argument order must match the
      // constructor's parameter order, because several parameters share a type and a swap would
      // compile but bind the wrong views.
      return new HxWtItemCapitalWhBinding((HXUIConstraintLayout) rootView, capitalTitleText,
          capitalValueText, capitalVisibleEye, drykTitleText, drykValueText, guidelineHorizontal,
          guidelineVerticalBegin, guidelineVerticalEnd, layerTitle, shizhiTitleText,
          shizhiValueText, viewSplitLine1, viewSplitLine2, yingkuiTips, yingkuiTitleText,
          yingkuiValueText);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message
    // identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
