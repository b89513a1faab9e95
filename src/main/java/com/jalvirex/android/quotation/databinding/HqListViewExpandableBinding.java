/*
 * Binds the hq_list_view_expandable layout: a RelativeLayout root with two RelativeLayout children
 * found by id. inflate builds the tree and passes its root to bind, which fills the two fields or
 * throws, naming the first missing id.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class HqListViewExpandableBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, matching the cast in bind and the narrowed getRoot return type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout viewExpandableContentLayout;

  @NonNull
  public final RelativeLayout viewExpandableHeaderlayout;

  /**
   * Only bind calls this, so both children are known to exist.
   */
  private HqListViewExpandableBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout viewExpandableContentLayout,
      @NonNull RelativeLayout viewExpandableHeaderlayout) {
    this.rootView = rootView;
    this.viewExpandableContentLayout = viewExpandableContentLayout;
    this.viewExpandableHeaderlayout = viewExpandableHeaderlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HqListViewExpandableBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HqListViewExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate hands back the RelativeLayout root. The optional parent is used
    // only for layout params before the manual addView.
    View root = inflater.inflate(R.layout.hq_list_view_expandable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HqListViewExpandableBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The content layout is looked up before the header layout, so with both absent,
      // view_expandable_contentLayout is the one reported.
      id = R.id.view_expandable_contentLayout;
      RelativeLayout viewExpandableContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewExpandableContentLayout == null) {
        break missingId;
      }

      id = R.id.view_expandable_headerlayout;
      RelativeLayout viewExpandableHeaderlayout = ViewBindings.findChildViewById(rootView, id);
      if (viewExpandableHeaderlayout == null) {
        break missingId;
      }

      // Requires the root itself to be a RelativeLayout; any other root class throws
      // ClassCastException here.
      return new HqListViewExpandableBinding((RelativeLayout) rootView, viewExpandableContentLayout,
          viewExpandableHeaderlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
