/*
 * Binds the standard nine-grid layout, a frame-layout root with one HomePageResetHeightGridView
 * child. inflate creates the layout and passes its root to bind. bind finds the grid by id and
 * builds the binding, or throws a NullPointerException naming container_view.
 */
package com.evtanix.component.wt.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.homepage.adapter.view.HomePageResetHeightGridView;
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.plat.android.R;

public final class HxWtViewNineGridLayoutBinding implements ViewBinding {
  @NonNull
  private final HXUIFrameLayout rootView;

  /**
   * Grid child found by container_view; the two elder nine-grid bindings use the same id, but each
   * searches only under its own root.
   */
  @NonNull
  public final HomePageResetHeightGridView containerView;

  private HxWtViewNineGridLayoutBinding(@NonNull HXUIFrameLayout rootView,
      @NonNull HomePageResetHeightGridView containerView) {
    this.rootView = rootView;
    this.containerView = containerView;
  }

  @Override
  @NonNull
  public HXUIFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtViewNineGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtViewNineGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the view returned and bound is root, with parent only shaping its
    // layout params.
    View root = inflater.inflate(R.layout.hx_wt_view_nine_grid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtViewNineGridLayoutBinding bind(@NonNull View rootView) {
    // The id is stored first, so a missing view is reported by name below.
    int id;
    // A break here can only come from the single grid lookup.
    missingId: {
      id = R.id.container_view;
      HomePageResetHeightGridView containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      // The root cast follows the lookup, so a wrong root type throws ClassCastException rather
      // than the missing-view error.
      return new HxWtViewNineGridLayoutBinding((HXUIFrameLayout) rootView, containerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
