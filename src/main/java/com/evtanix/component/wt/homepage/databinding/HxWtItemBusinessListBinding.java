/*
 * Gives typed, non-null access to seven child views of one list-item layout whose root is an
 * HXUIRelativeLayout. Callers either use an inflate overload, which inflates the layout resource
 * and hands the new view to bind, or call bind directly on a view already inflated elsewhere. bind
 * resolves the child ids in a fixed order and either builds the binding or throws, so every
 * instance holds all seven views, fixed in final fields for its lifetime.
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

public final class HxWtItemBusinessListBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns the exact view given to bind.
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
   * Only bind calls this, after every lookup returned a non-null view.
   */
  private HxWtItemBusinessListBinding(@NonNull HXUIRelativeLayout rootView,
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
   * Inflates with no parent and no attachment, so the root's layout params are not built against
   * any container.
   */
  @NonNull
  public static HxWtItemBusinessListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtItemBusinessListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so that the parent only shapes the layout params; adding to
    // the parent happens below, and only on request.
    View root = inflater.inflate(R.layout.hx_wt_item_business_list, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtItemBusinessListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null lookup leaves this block with id still set to that view's id; for example, if
    // the container and arrow are found but iv_menu_icon is not, the exception names iv_menu_icon
    // and the later lookups are skipped.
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

      // The cast requires the root to be an HXUIRelativeLayout, else a ClassCastException is
      // thrown instead.
      return new HxWtItemBusinessListBinding((HXUIRelativeLayout) rootView, clListMenuContainer,
          ivImgArrow, ivMenuIcon, tvMenuComment, tvMenuText, vHomepageDivider, vHomepageListSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
