/*
 * Gives typed access to the hx_wt_view_grid_with_title_layout layout, a linear layout holding a
 * grid, a title text view and a divider. inflate builds the tree and hands it to bind. bind
 * requires all three children by id and fails on the first one absent. The resulting binding holds
 * final references, so it reflects the tree as it was when bind ran.
 */
package com.evtanix.component.wt.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIGridView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

/**
 * A view binding class for hx_wt_view_grid_with_title_layout.xml
 * Provides a direct reference to each of the {@link android.view.View}s with an ID in the layout.
 */
public final class HxWtViewGridWithTitleLayoutBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so that view must be an HXUILinearLayout or bind throws a
   * ClassCastException.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * 对应的id为 container_view
   */
  @NonNull
  public final HXUIGridView containerView;

  /**
   * 标题部分的文字
   */
  @NonNull
  public final HXUITextView tvTidTitle;

  /**
   * The divider view found under id v_homepage_divider. It is required like the other children.
   */
  @NonNull
  public final HXUIView vHomepageDivider;

  private HxWtViewGridWithTitleLayoutBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIGridView containerView, @NonNull HXUITextView tvTidTitle,
      @NonNull HXUIView vHomepageDivider) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.tvTidTitle = tvTidTitle;
    this.vHomepageDivider = vHomepageDivider;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtViewGridWithTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtViewGridWithTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params. Attachment is left to the
    // check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hx_wt_view_grid_with_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtViewGridWithTitleLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The lookups run in the order container_view, tv_tid_title, v_homepage_divider. id is
      // updated before each one, so a break reports the first view that is absent.
      id = R.id.container_view;
      HXUIGridView containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.tv_tid_title;
      HXUITextView tvTidTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTidTitle == null) {
        break missingId;
      }

      id = R.id.v_homepage_divider;
      HXUIView vHomepageDivider = ViewBindings.findChildViewById(rootView, id);
      if (vHomepageDivider == null) {
        break missingId;
      }

      // This line is reached only when all three lookups have returned a view. The root cast
      // happens here, after the children are checked.
      return new HxWtViewGridWithTitleLayoutBinding((HXUILinearLayout) rootView, containerView,
          tvTidTitle, vHomepageDivider);
    }
    // Resolves the failing int id to its resource name for the message. For example, if the grid
    // is missing, the message ends in package:id/container_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
