/*
 * Wraps the hx_wt_view_grid_layout layout, whose root view is itself the recycler view, in a
 * binding. inflate creates the tree and bind wraps it without searching for any child.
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
 * A view binding class for hx_wt_view_grid_layout.xml
 * Provides a direct reference to each of the {@link android.view.View}s with an ID in the layout.
 */
public final class HxWtViewGridLayoutBinding implements ViewBinding {
  /**
   * The same object as containerView, because bind uses the root for both fields.
   */
  @NonNull
  private final HXUIRecyclerView rootView;

  /**
   * 对应的id container_view
   */
  @NonNull
  public final HXUIRecyclerView containerView;

  private HxWtViewGridLayoutBinding(@NonNull HXUIRecyclerView rootView,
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
  public static HxWtViewGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtViewGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_view_grid_layout, parent, false);
    // The view is attached here rather than by the inflater. A true flag with a null parent fails
    // at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtViewGridLayoutBinding bind(@NonNull View rootView) {
    // An explicit null check, because @NonNull is not enforced at runtime. The exception message
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No lookup by id is made. The root is cast and used as containerView, so a root that is not
    // an HXUIRecyclerView fails here with a ClassCastException.
    HXUIRecyclerView containerView = (HXUIRecyclerView) rootView;

    return new HxWtViewGridLayoutBinding((HXUIRecyclerView) rootView, containerView);
  }
}
