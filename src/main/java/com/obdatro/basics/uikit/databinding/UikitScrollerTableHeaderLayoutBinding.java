/*
 * Binds the uikit_scroller_table_header_layout resource, tying its RelativeLayout root to two
 * plain Views, an AutoHorizontalScrollView and two LinearLayouts, each found by id. The inflate
 * overloads create the root and hand it to bind. bind resolves the five ids in order and
 * constructs the binding, or throws naming the first missing id. center_view is also looked up by
 * the scroller content item binding, but each binding resolves it only within its own root.
 */
package com.obdatro.basics.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.R;
import com.obdatro.basics.uikit.widget.AutoHorizontalScrollView;

public final class UikitScrollerTableHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View centerView;

  @NonNull
  public final View dividerView;

  /**
   * The layout must hold an AutoHorizontalScrollView or a subclass under hsv_right. A different
   * class fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final AutoHorizontalScrollView hsvRight;

  @NonNull
  public final LinearLayout llLeftTitle;

  @NonNull
  public final LinearLayout llRightTitle;

  private UikitScrollerTableHeaderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View centerView, @NonNull View dividerView,
      @NonNull AutoHorizontalScrollView hsvRight, @NonNull LinearLayout llLeftTitle,
      @NonNull LinearLayout llRightTitle) {
    this.rootView = rootView;
    this.centerView = centerView;
    this.dividerView = dividerView;
    this.hsvRight = hsvRight;
    this.llLeftTitle = llLeftTitle;
    this.llRightTitle = llRightTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitScrollerTableHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UikitScrollerTableHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root. A non-null parent
    // only lends its LayoutParams.
    View root = inflater.inflate(R.layout.uikit_scroller_table_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitScrollerTableHeaderLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // If divider_view and ll_right_title are both absent, the second check breaks first and the
    // message names divider_view.
    missingId: {
      id = R.id.center_view;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.hsv_right;
      AutoHorizontalScrollView hsvRight = ViewBindings.findChildViewById(rootView, id);
      if (hsvRight == null) {
        break missingId;
      }

      id = R.id.ll_left_title;
      LinearLayout llLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (llLeftTitle == null) {
        break missingId;
      }

      id = R.id.ll_right_title;
      LinearLayout llRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (llRightTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new UikitScrollerTableHeaderLayoutBinding((RelativeLayout) rootView, centerView,
          dividerView, hsvRight, llLeftTitle, llRightTitle);
    }
    // Reached only by a break out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
