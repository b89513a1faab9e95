/*
 * Binds the layout_market_toolbar layout, whose FrameLayout root must contain a FrameLayout with
 * id fl_toolbar_container, to typed fields. inflate creates the tree and passes it to bind. bind
 * finds that one child beneath the root and either builds the binding or throws, naming the id.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class LayoutMarketToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flToolbarContainer;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarketToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root rather than the parent, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.layout_market_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarketToolbarBinding bind(@NonNull View rootView) {
    int id = R.id.fl_toolbar_container;
    FrameLayout flToolbarContainer = ViewBindings.findChildViewById(rootView, id);
    // Null means no descendant of rootView carries fl_toolbar_container; the root itself is not
    // searched.
    if (flToolbarContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutMarketToolbarBinding((FrameLayout) rootView, flToolbarContainer);
  }
}
