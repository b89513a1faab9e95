/*
 * Binds the views of layout hx_rzrq_item_capital2 to typed final fields, so callers can read and
 * update them without their own lookups. The two inflate methods create the layout and then
 * delegate to bind. bind also accepts a root that was inflated elsewhere, finds each of the
 * twenty-six required children by id and passes them to the private constructor. No instance
 * exists unless every lookup succeeded, so every field of a returned binding is non-null. A root
 * that lacks any of the ids makes bind throw instead of returning a binding.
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

public final class HxRzrqItemCapital2Binding implements ViewBinding {
  /**
   * Root of the layout, exposed through getRoot. bind casts its argument to HXUIConstraintLayout,
   * so a root of any other class fails there with a ClassCastException.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUITextView bzjkyyeTitleText;

  @NonNull
  public final HXUIAutoAdaptContentTextView bzjkyyeValueText;

  @NonNull
  public final HXUITextView capitalTitleText;

  @NonNull
  public final HXUIAutoAdaptContentTextView capitalValueText;

  @NonNull
  public final HXUIImageView capitalVisibleEye;

  @NonNull
  public final HXUITextView cczykTitleText;

  @NonNull
  public final HXUIAutoAdaptContentTextView cczykValueText;

  @NonNull
  public final HXUITextView debtTitleText;

  @NonNull
  public final HXUIAutoAdaptContentTextView debtValueText;

  @NonNull
  public final HXUITextView drykTitleText;

  /**
   * Field names follow their ids, which is why this field is drykValueText2: it is found under id
   * dryk_value_text2, while its title is under dryk_title_text.
   */
  @NonNull
  public final HXUIAutoAdaptContentTextView drykValueText2;

  /**
   * Guidelines are invisible ConstraintLayout anchors that other children are positioned against.
   * bind still requires each one, like any visible view.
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
   * Layer is a ConstraintLayout helper that acts on the group of views it references, so a change
   * applied to it reaches them together.
   */
  @NonNull
  public final Layer layerTitle;

  /**
   * These are typed as plain View, so bind checks only that the ids exist and accepts any view
   * class under them.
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

  private HxRzrqItemCapital2Binding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUITextView bzjkyyeTitleText,
      @NonNull HXUIAutoAdaptContentTextView bzjkyyeValueText,
      @NonNull HXUITextView capitalTitleText,
      @NonNull HXUIAutoAdaptContentTextView capitalValueText,
      @NonNull HXUIImageView capitalVisibleEye, @NonNull HXUITextView cczykTitleText,
      @NonNull HXUIAutoAdaptContentTextView cczykValueText, @NonNull HXUITextView debtTitleText,
      @NonNull HXUIAutoAdaptContentTextView debtValueText, @NonNull HXUITextView drykTitleText,
      @NonNull HXUIAutoAdaptContentTextView drykValueText2, @NonNull Guideline guidelineHorizontal,
      @NonNull Guideline guidelineHorizontal2, @NonNull Guideline guidelineVerticalBegin,
      @NonNull Guideline guidelineVerticalEnd, @NonNull HXUITextView jzcTitleText,
      @NonNull HXUIAutoAdaptContentTextView jzcValueText, @NonNull Layer layerTitle,
      @NonNull View viewSplitLine1, @NonNull View viewSplitLine2, @NonNull View viewSplitLine3,
      @NonNull View viewSplitLine4, @NonNull HXUITextView wcdbpblTitleText,
      @NonNull HXUIAutoAdaptContentTextView wcdbpblValueText, @NonNull HXUIImageView yingkuiTips,
      @NonNull HXUIImageView yingkuiTips2) {
    this.rootView = rootView;
    this.bzjkyyeTitleText = bzjkyyeTitleText;
    this.bzjkyyeValueText = bzjkyyeValueText;
    this.capitalTitleText = capitalTitleText;
    this.capitalValueText = capitalValueText;
    this.capitalVisibleEye = capitalVisibleEye;
    this.cczykTitleText = cczykTitleText;
    this.cczykValueText = cczykValueText;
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
   * Returns the root that bind was given, typed as HXUIConstraintLayout instead of the View
   * required by ViewBinding.
   */
  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxRzrqItemCapital2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params and nothing
    // is attached. The caller must place getRoot into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxRzrqItemCapital2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with attachToRoot false. The parent is still used to build layout params from
    // the root's layout attributes, while attaching is handled here, so the inflated root, not the
    // parent, is what reaches bind.
    View root = inflater.inflate(R.layout.hx_rzrq_item_capital2, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly. The
    // add happens before bind, so a bind failure still leaves the view inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so inflated and externally supplied roots go through the
    // same lookups and the same failure.
    return bind(root);
  }

  /**
   * Resolves all twenty-six required children of rootView by id and returns a binding only when
   * none is missing.
   */
  @NonNull
  public static HxRzrqItemCapital2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Steps run in the written order. When several ids are missing, only the first of them in this
    // order appears in the error, so reordering changes which id is reported, not the outcome on
    // success.
    missingId: {
      id = R.id.bzjkyye_title_text;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has the id. Its result goes into the declared type without a check, so a
      // view of a different class under this id fails here with a ClassCastException.
      HXUITextView bzjkyyeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (bzjkyyeTitleText == null) {
        break missingId;
      }

      id = R.id.bzjkyye_value_text;
      HXUIAutoAdaptContentTextView bzjkyyeValueText = ViewBindings.findChildViewById(rootView, id);
      if (bzjkyyeValueText == null) {
        break missingId;
      }

      // R.id values are shared across layouts, so ids like capital_title_text may also appear in
      // other layouts. The search is limited to rootView's own descendants, so only this layout's
      // views are found.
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

      id = R.id.cczyk_title_text;
      HXUITextView cczykTitleText = ViewBindings.findChildViewById(rootView, id);
      if (cczykTitleText == null) {
        break missingId;
      }

      id = R.id.cczyk_value_text;
      HXUIAutoAdaptContentTextView cczykValueText = ViewBindings.findChildViewById(rootView, id);
      if (cczykValueText == null) {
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
      // This is the final lookup. Getting past it means all twenty-six views were found.
      HXUIImageView yingkuiTips2 = ViewBindings.findChildViewById(rootView, id);
      if (yingkuiTips2 == null) {
        break missingId;
      }

      // Returns from inside the labeled block, so the code after the block runs only after a
      // break.
      return new HxRzrqItemCapital2Binding((HXUIConstraintLayout) rootView, bzjkyyeTitleText,
          bzjkyyeValueText, capitalTitleText, capitalValueText, capitalVisibleEye, cczykTitleText,
          cczykValueText, debtTitleText, debtValueText, drykTitleText, drykValueText2,
          guidelineHorizontal, guidelineHorizontal2, guidelineVerticalBegin, guidelineVerticalEnd,
          jzcTitleText, jzcValueText, layerTitle, viewSplitLine1, viewSplitLine2, viewSplitLine3,
          viewSplitLine4, wcdbpblTitleText, wcdbpblValueText, yingkuiTips, yingkuiTips2);
    }
    // Reached only through a break, with id still holding the id of the view that was missing.
    // getResourceName turns that number into its package:type/name text for the message, and
    // throws Resources.NotFoundException itself if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means bind and inflate never hand back a
    // binding with an empty field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
