/*
 * Binds the layout_market_pankou layout, a FrameLayout root wrapping one required FrameLayout with
 * id fl_pankou_container. inflate creates the tree and passes it to bind. bind looks up that
 * single child and either returns the binding or throws.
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

public final class LayoutMarketPankouBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flPankouContainer;

  private LayoutMarketPankouBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flPankouContainer) {
    this.rootView = rootView;
    this.flPankouContainer = flPankouContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarketPankouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarketPankouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_market_pankou, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarketPankouBinding bind(@NonNull View rootView) {
    // With only one child to look up, the check is a plain if rather than a labelled block. A null
    // result throws at once with the id's resource name.
    int id = R.id.fl_pankou_container;
    FrameLayout flPankouContainer = ViewBindings.findChildViewById(rootView, id);
    if (flPankouContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Both the root and the child must be FrameLayouts: the child's type is checked on the
    // assignment above, and the root's type by this cast.
    return new LayoutMarketPankouBinding((FrameLayout) rootView, flPankouContainer);
  }
}
