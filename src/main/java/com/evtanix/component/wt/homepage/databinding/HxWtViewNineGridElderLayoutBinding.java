/*
 * Binds the elder nine-grid layout: a frame-layout root holding a single
 * HomePageResetHeightGridView. The inflate overloads create the layout and call bind, which looks
 * up that grid by id and returns the binding, or throws a NullPointerException whose message names
 * container_view.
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

public final class HxWtViewNineGridElderLayoutBinding implements ViewBinding {
  @NonNull
  private final HXUIFrameLayout rootView;

  @NonNull
  public final HomePageResetHeightGridView containerView;

  private HxWtViewNineGridElderLayoutBinding(@NonNull HXUIFrameLayout rootView,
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
  public static HxWtViewNineGridElderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtViewNineGridElderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_view_nine_grid_elder_layout, parent, false);
    // Adding here needs a non-null parent; the one-argument inflate avoids this by passing null
    // and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtViewNineGridElderLayoutBinding bind(@NonNull View rootView) {
    // The id is stored first, so a missing view is reported by name below.
    int id;
    // Breaking out of this block can only mean container_view was absent under the root.
    missingId: {
      id = R.id.container_view;
      HomePageResetHeightGridView containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      // Casts the root only now, so a root of another type fails with ClassCastException after the
      // grid lookup succeeds.
      return new HxWtViewNineGridElderLayoutBinding((HXUIFrameLayout) rootView, containerView);
    }
    // The failing id is turned into package:type/entry text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
