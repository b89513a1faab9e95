/*
 * Binds layout_market_toolbar, a FrameLayout root with one required child FrameLayout,
 * fl_toolbar_container. The inflate overloads create the tree and pass it to bind. bind looks up
 * that child and returns the binding, or throws with its resource name if the child is absent.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;

public final class LayoutMarketToolbarBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; the toolbar container is a separate child inside
   * it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flToolbarContainer;

  /**
   * Private; bind calls it only once the container lookup has returned a view.
   */
  private LayoutMarketToolbarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flToolbarContainer) {
    this.rootView = rootView;
    this.flToolbarContainer = flToolbarContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarketToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarketToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the inflated view and not the parent; a given parent
    // only lends its layout params.
    View root = inflater.inflate(R.layout.layout_market_toolbar, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails on this call, so callers pass a parent whenever they
      // ask for attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarketToolbarBinding bind(@NonNull View rootView) {
    // findViewById searches rootView and all its descendants, so the container can sit at any
    // depth under the root.
    FrameLayout flToolbarContainer = rootView.findViewById(R.id.fl_toolbar_container);
    if (flToolbarContainer == null) {
      String missingId = rootView.getResources().getResourceName(R.id.fl_toolbar_container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casts the root, which must be a FrameLayout; any other root type throws ClassCastException.
    return new LayoutMarketToolbarBinding((FrameLayout) rootView, flToolbarContainer);
  }
}
