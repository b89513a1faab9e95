/*
 * Holds typed references to the views of the hx_margin_item_dynamic_capital layout. inflate
 * creates the layout and hands the root to bind, which looks up seven child views by id and wraps
 * them with the root HXUILinearLayout. If any child is absent, bind throws instead of returning a
 * partial binding.
 */
package com.evtanix.component.wt.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * A view binding class for the layout file res/layout/hx_margin_item_dynamic_capital.xml.
 */
public final class HxMarginItemDynamicCapitalBinding implements ViewBinding {
  /**
   * The root is kept private and is exposed only through getRoot.
   */
  private final HXUILinearLayout rootView;

  public final HXUITextView capitalTitleText;

  public final HXUIAutoAdaptContentTextView capitalValueText;

  public final HXUIImageView capitalVisibleEye;

  public final HXUIRecyclerView containerView;

  /**
   * The three guidelines are looked up like the other views, so the layout must give each of them
   * its id.
   */
  public final Guideline guidelineHorizontal;

  public final Guideline guidelineVerticalBegin;

  public final Guideline guidelineVerticalEnd;

  private HxMarginItemDynamicCapitalBinding(HXUILinearLayout rootView,
      HXUITextView capitalTitleText,
      HXUIAutoAdaptContentTextView capitalValueText,
      HXUIImageView capitalVisibleEye, HXUIRecyclerView containerView,
      Guideline guidelineHorizontal, Guideline guidelineVerticalBegin,
      Guideline guidelineVerticalEnd) {
    this.rootView = rootView;
    this.capitalTitleText = capitalTitleText;
    this.capitalValueText = capitalValueText;
    this.capitalVisibleEye = capitalVisibleEye;
    this.containerView = containerView;
    this.guidelineHorizontal = guidelineHorizontal;
    this.guidelineVerticalBegin = guidelineVerticalBegin;
    this.guidelineVerticalEnd = guidelineVerticalEnd;
  }

  @Override
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  public static HxMarginItemDynamicCapitalBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated with no parent to resolve its layout
    // parameters and is never attached.
    return inflate(inflater, null, false);
  }

  public static HxMarginItemDynamicCapitalBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the root is added afterward only when requested, so bind
    // always receives the inflated root itself. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.hx_margin_item_dynamic_capital, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HxMarginItemDynamicCapitalBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each id is stored before its lookup, so on a break id still names the failing view. For
    // example, if container_view is absent, the first three lookups succeed, id holds
    // R.id.container_view, and the message names it.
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

      id = R.id.container_view;
      HXUIRecyclerView containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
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

      // The root view must be an HXUILinearLayout, or this cast throws ClassCastException.
      return new HxMarginItemDynamicCapitalBinding((HXUILinearLayout) rootView, capitalTitleText,
          capitalValueText, capitalVisibleEye, containerView, guidelineHorizontal,
          guidelineVerticalBegin, guidelineVerticalEnd);
    }
    // getResourceName turns the integer id into its resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
