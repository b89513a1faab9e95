/*
 * Binds the hx_wt_item_business_list_elder layout to typed fields, looking up the same seven ids,
 * in the same order and with the same view types, as HxWtItemBusinessListBinding does for its
 * layout. inflate produces the view and passes it to bind, and bind can also be called on an
 * existing view. Each id must resolve beneath the root and the root must be an HXUIRelativeLayout,
 * or bind throws, so a returned binding never holds a null view.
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
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxWtItemBusinessListElderBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; the child fields are all found beneath it.
   */
  @NonNull
  private final HXUIRelativeLayout rootView;

  @NonNull
  public final HXUIConstraintLayout clListMenuContainer;

  @NonNull
  public final HXUIImageView ivImgArrow;

  @NonNull
  public final HXUIImageView ivMenuIcon;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvMenuComment;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvMenuText;

  @NonNull
  public final HXUIView vHomepageDivider;

  @NonNull
  public final HXUIView vHomepageListSpace;

  /**
   * Private so instances come only from bind once all seven views are found.
   */
  private HxWtItemBusinessListElderBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull HXUIConstraintLayout clListMenuContainer, @NonNull HXUIImageView ivImgArrow,
      @NonNull HXUIImageView ivMenuIcon, @NonNull HXUIAutoAdaptContentTextView tvMenuComment,
      @NonNull HXUIAutoAdaptContentTextView tvMenuText, @NonNull HXUIView vHomepageDivider,
      @NonNull HXUIView vHomepageListSpace) {
    this.rootView = rootView;
    this.clListMenuContainer = clListMenuContainer;
    this.ivImgArrow = ivImgArrow;
    this.ivMenuIcon = ivMenuIcon;
    this.tvMenuComment = tvMenuComment;
    this.tvMenuText = tvMenuText;
    this.vHomepageDivider = vHomepageDivider;
    this.vHomepageListSpace = vHomepageListSpace;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false); the result is detached and the caller must add
   * getRoot to a container itself.
   */
  @NonNull
  public static HxWtItemBusinessListElderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtItemBusinessListElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; a non-null parent only guides the layout
    // params, and attachment is handled by the check below.
    View root = inflater.inflate(R.layout.hx_wt_item_business_list_elder, parent, false);
    // true is only valid with a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtItemBusinessListElderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run top to bottom and stop at the first miss, so only one missing id is reported
    // even if several are absent; id at the break is the one used for the message.
    missingId: {
      id = R.id.cl_list_menu_container;
      HXUIConstraintLayout clListMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (clListMenuContainer == null) {
        break missingId;
      }

      id = R.id.iv_img_arrow;
      HXUIImageView ivImgArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivImgArrow == null) {
        break missingId;
      }

      id = R.id.iv_menu_icon;
      HXUIImageView ivMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuIcon == null) {
        break missingId;
      }

      id = R.id.tv_menu_comment;
      HXUIAutoAdaptContentTextView tvMenuComment = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuComment == null) {
        break missingId;
      }

      id = R.id.tv_menu_text;
      HXUIAutoAdaptContentTextView tvMenuText = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuText == null) {
        break missingId;
      }

      id = R.id.v_homepage_divider;
      HXUIView vHomepageDivider = ViewBindings.findChildViewById(rootView, id);
      if (vHomepageDivider == null) {
        break missingId;
      }

      id = R.id.v_homepage_list_space;
      HXUIView vHomepageListSpace = ViewBindings.findChildViewById(rootView, id);
      if (vHomepageListSpace == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; a root of any type other than
      // HXUIRelativeLayout makes this cast throw.
      return new HxWtItemBusinessListElderBinding((HXUIRelativeLayout) rootView, clListMenuContainer,
          ivImgArrow, ivMenuIcon, tvMenuComment, tvMenuText, vHomepageDivider, vHomepageListSpace);
    }
    // Resolves the numeric id to its full package:type/entry resource name, so the error text
    // reads like the layout's own id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
