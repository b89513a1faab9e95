/*
 * Binds the bigger elder nine-grid layout, whose frame-layout root holds one
 * HomePageResetHeightGridView. inflate creates the layout and calls bind, which finds that single
 * child by id and either wraps it with the root or throws a NullPointerException naming the id.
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

public final class HxWtViewNineGridElderBiggerLayoutBinding implements ViewBinding {
  @NonNull
  private final HXUIFrameLayout rootView;

  /**
   * The only child view bound here, found by id under the root.
   */
  @NonNull
  public final HomePageResetHeightGridView containerView;

  private HxWtViewNineGridElderBiggerLayoutBinding(@NonNull HXUIFrameLayout rootView,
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
  public static HxWtViewNineGridElderBiggerLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtViewNineGridElderBiggerLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes layout params; root is attached separately below so bind
    // always sees the inflated root.
    View root = inflater.inflate(R.layout.hx_wt_view_nine_grid_elder_bigger_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtViewNineGridElderBiggerLayoutBinding bind(@NonNull View rootView) {
    // The id is stored first, so a missing view is reported by name below.
    int id;
    // With one lookup, breaking out always means container_view was missing.
    missingId: {
      id = R.id.container_view;
      HomePageResetHeightGridView containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      // The root cast runs only after the grid is found, so a wrong root type raises
      // ClassCastException instead of the missing-view error.
      return new HxWtViewNineGridElderBiggerLayoutBinding((HXUIFrameLayout) rootView, containerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
