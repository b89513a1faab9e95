/*
 * Binds the hx_wt_view_horizontal_grid_layout layout, a horizontal scroll view that wraps one
 * grid. inflate builds the tree and calls bind, which requires the grid by id and pairs it with
 * the root in a binding whose fields are final.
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
import com.evtanix.lib.hxui.widget.basic.HXUIHorizontalScrollView;
import com.evtanix.plat.android.R;

/**
 * A view binding class for hx_wt_view_horizontal_grid_layout.xml
 * Provides a direct reference to each of the {@link android.view.View}s with an ID in the layout.
 */
public final class HxWtViewHorizontalGridLayoutBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so a root that is not an HXUIHorizontalScrollView makes bind
   * throw a ClassCastException.
   */
  @NonNull
  private final HXUIHorizontalScrollView rootView;

  /**
   * 对应的id为 container_view
   */
  @NonNull
  public final HXUIGridView containerView;

  private HxWtViewHorizontalGridLayoutBinding(@NonNull HXUIHorizontalScrollView rootView,
      @NonNull HXUIGridView containerView) {
    this.rootView = rootView;
    this.containerView = containerView;
  }

  @Override
  @NonNull
  public HXUIHorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtViewHorizontalGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtViewHorizontalGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, because attach is forced to false here. The explicit
    // addView below then attaches on request, which needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.hx_wt_view_horizontal_grid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtViewHorizontalGridLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The only required child. If it is absent, the break skips the return and the code below
      // reports container_view by name.
      id = R.id.container_view;
      HXUIGridView containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      // Reached only once the grid is found. The root cast comes after the lookup, so a missing
      // grid is reported before a wrong root type.
      return new HxWtViewHorizontalGridLayoutBinding((HXUIHorizontalScrollView) rootView,
          containerView);
    }
    // Converts the int id into its full resource name, ending in id/container_view, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
