/*
 * Binds the hx_wt_view_list_layout layout, a linear layout holding one list view of type
 * HomePageResetHeightListView. inflate builds the tree and passes it to bind, which requires that
 * child by id and wraps it, with the root, in a binding whose fields are final.
 */
package com.evtanix.component.wt.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.homepage.adapter.view.HomePageResetHeightListView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

/**
 * A view binding class for hx_wt_view_list_layout.xml
 * Provides a direct reference to each of the {@link android.view.View}s with an ID in the layout.
 */
public final class HxWtViewListLayoutBinding implements ViewBinding {
  /**
   * Cast from the view given to bind. A root of a type other than HXUILinearLayout makes bind
   * throw a ClassCastException.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * 对应的id container_view
   */
  @NonNull
  public final HomePageResetHeightListView containerView;

  private HxWtViewListLayoutBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HomePageResetHeightListView containerView) {
    this.rootView = rootView;
    this.containerView = containerView;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtViewListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtViewListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so parent only shapes layout params. Attachment is then done
    // below when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_view_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtViewListLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The single required lookup. A null result breaks out with id still set, so the error names
      // container_view.
      id = R.id.container_view;
      HomePageResetHeightListView containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      // Reached only when the list view was found. The cast of the root to HXUILinearLayout
      // happens here, after that check.
      return new HxWtViewListLayoutBinding((HXUILinearLayout) rootView, containerView);
    }
    // Resolves the missing id to its resource name, of the form package:id/container_view, for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
