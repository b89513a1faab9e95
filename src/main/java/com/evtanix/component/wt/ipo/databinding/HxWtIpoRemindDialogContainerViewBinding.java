/*
 * Binds hx_wt_ipo_remind_dialog_container_view, a dialog layout with a top image, a title, a risk
 * tip text, a scroll view, a container and a button row holding negative and positive buttons.
 * inflate creates the tree, and bind resolves eight children and keeps the root. The result
 * exposes these as final fields for the caller to fill and wire. The view types are mixed:
 * negativeBtn is a plain TextView and scrollView an androidx NestedScrollView, while the rest are
 * HXUI widgets.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtIpoRemindDialogContainerViewBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUILinearLayout buttonLayout;

  /**
   * This is a child found by the id container, separate from rootView. getRoot returns the outer
   * layout, not this one.
   */
  @NonNull
  public final HXUILinearLayout container;

  /**
   * Declared as TextView, not HXUITextView, so this field offers only TextView methods without a
   * cast.
   */
  @NonNull
  public final TextView negativeBtn;

  @NonNull
  public final HXUITextView positiveBtn;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final HXUIImageView topBg;

  @NonNull
  public final HXUITextView tvRiskTip;

  @NonNull
  public final HXUITextView tvTitle;

  /**
   * Parameters follow the alphabetical order of the field names, which is also the lookup order in
   * bind.
   */
  private HxWtIpoRemindDialogContainerViewBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUILinearLayout buttonLayout, @NonNull HXUILinearLayout container,
      @NonNull TextView negativeBtn, @NonNull HXUITextView positiveBtn,
      @NonNull NestedScrollView scrollView, @NonNull HXUIImageView topBg,
      @NonNull HXUITextView tvRiskTip, @NonNull HXUITextView tvTitle) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.container = container;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.scrollView = scrollView;
    this.topBg = topBg;
    this.tvRiskTip = tvRiskTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtIpoRemindDialogContainerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtIpoRemindDialogContainerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent's layout params but not attached. addView then attaches it
    // only when attachToParent is true, and a null parent fails at that call.
    View root = inflater.inflate(R.layout.hx_wt_ipo_remind_dialog_container_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtIpoRemindDialogContainerViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The eight lookups run in field-name order. The ids mix styles, tvRiskTip in camel case and
    // tv_title in snake case, and both must exist under those exact names. If scroll_view is
    // missing, four lookups succeed and the message names scroll_view.
    missingId: {
      id = R.id.button_layout;
      HXUILinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.container;
      HXUILinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.negative_btn;
      TextView negativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.positive_btn;
      HXUITextView positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.top_bg;
      HXUIImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tvRiskTip;
      HXUITextView tvRiskTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      HXUITextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not an HXUILinearLayout.
      return new HxWtIpoRemindDialogContainerViewBinding((HXUILinearLayout) rootView, buttonLayout,
          container, negativeBtn, positiveBtn, scrollView, topBg, tvRiskTip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
