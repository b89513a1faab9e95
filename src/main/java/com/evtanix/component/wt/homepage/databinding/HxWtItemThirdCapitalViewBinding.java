/*
 * Binds the hx_wt_item_third_capital_view layout: a title row holding title text and a title icon,
 * a value text, and a profit analysis image. Both inflate overloads end in bind, which resolves
 * five children by id in a fixed order. A holder is only constructed when every view is found, so
 * all five public fields are non-null for the binding's lifetime; otherwise bind throws for the
 * first absent id.
 */
package com.evtanix.component.wt.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxWtItemThirdCapitalViewBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIImageView ivProfitAnalyse;

  @NonNull
  public final HXUILinearLayout llTitleTextOrIcon;

  @NonNull
  public final HXUIAutoAdaptContentTextView titleText;

  @NonNull
  public final HXUIImageView titleTextIcon;

  @NonNull
  public final HXUIAutoAdaptContentTextView valueText;

  private HxWtItemThirdCapitalViewBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIImageView ivProfitAnalyse, @NonNull HXUILinearLayout llTitleTextOrIcon,
      @NonNull HXUIAutoAdaptContentTextView titleText, @NonNull HXUIImageView titleTextIcon,
      @NonNull HXUIAutoAdaptContentTextView valueText) {
    this.rootView = rootView;
    this.ivProfitAnalyse = ivProfitAnalyse;
    this.llTitleTextOrIcon = llTitleTextOrIcon;
    this.titleText = titleText;
    this.titleTextIcon = titleTextIcon;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtItemThirdCapitalViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params and no attachment; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtItemThirdCapitalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item root, which is then added by hand and
    // bound, instead of returning parent; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_item_third_capital_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtItemThirdCapitalViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Every lookup that returns null breaks to the throw below with id naming that view; reaching
    // the return requires all five lookups to succeed.
    missingId: {
      id = R.id.iv_profit_analyse;
      HXUIImageView ivProfitAnalyse = ViewBindings.findChildViewById(rootView, id);
      if (ivProfitAnalyse == null) {
        break missingId;
      }

      id = R.id.ll_title_text_or_icon;
      // ViewBindings.findChildViewById searches the root's children and their descendants, so
      // ll_title_text_or_icon and the title text and icon are each found directly from the root
      // whether or not they are nested.
      HXUILinearLayout llTitleTextOrIcon = ViewBindings.findChildViewById(rootView, id);
      if (llTitleTextOrIcon == null) {
        break missingId;
      }

      id = R.id.title_text;
      // The title and value texts are bound as HXUIAutoAdaptContentTextView; a layout that
      // declares another class for these ids fails with ClassCastException on assignment.
      HXUIAutoAdaptContentTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_text_icon;
      HXUIImageView titleTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleTextIcon == null) {
        break missingId;
      }

      id = R.id.value_text;
      HXUIAutoAdaptContentTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The order of these arguments must match the private constructor; each of the five found
      // views becomes the final field of the same name.
      return new HxWtItemThirdCapitalViewBinding((HXUIConstraintLayout) rootView, ivProfitAnalyse,
          llTitleTextOrIcon, titleText, titleTextIcon, valueText);
    }
    // Only the first absent view in lookup order is reported: with iv_profit_analyse and
    // ll_title_text_or_icon found but title_text missing, the message names title_text even if
    // value_text is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
