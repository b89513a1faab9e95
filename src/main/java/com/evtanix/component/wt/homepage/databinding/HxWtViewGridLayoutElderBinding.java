/*
 * Wraps the hx_wt_view_grid_layout_elder layout in a binding. The layout's root is the recycler
 * view, so bind performs no child search and stores that one view as both the root and
 * containerView.
 */
package com.evtanix.component.wt.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.plat.android.R;

/**
 * A view binding class for hx_wt_view_grid_layout_elder.xml
 * Provides a direct reference to each of the {@link android.view.View}s with an ID in the layout.
 */
public final class HxWtViewGridLayoutElderBinding implements ViewBinding {
  /**
   * Holds the same instance as containerView; getRoot returns it.
   */
  @NonNull
  private final HXUIRecyclerView rootView;

  /**
   * 对应的id container_view
   */
  @NonNull
  public final HXUIRecyclerView containerView;

  private HxWtViewGridLayoutElderBinding(@NonNull HXUIRecyclerView rootView,
      @NonNull HXUIRecyclerView containerView) {
    this.rootView = rootView;
    this.containerView = containerView;
  }

  @Override
  @NonNull
  public HXUIRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtViewGridLayoutElderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtViewGridLayoutElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_view_grid_layout_elder, parent, false);
    // Attachment is manual, after inflation with attach false. attachToParent set to true
    // therefore needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtViewGridLayoutElderBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly, since the @NonNull annotation alone does not stop a null
    // from reaching this point.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root itself becomes containerView, with no id lookup. If the root is not an
    // HXUIRecyclerView, the cast throws a ClassCastException.
    HXUIRecyclerView containerView = (HXUIRecyclerView) rootView;

    return new HxWtViewGridLayoutElderBinding((HXUIRecyclerView) rootView, containerView);
  }
}
