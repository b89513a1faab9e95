/*
 * Binds layout_market_pankou, a FrameLayout root whose only required child is the container
 * fl_pankou_container. inflate builds the tree and bind fetches that one child, throwing with its
 * resource name if it is absent.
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

public final class LayoutMarketPankouBinding implements ViewBinding {
  /**
   * The layout's own top view, distinct from the container child below it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flPankouContainer;

  /**
   * Private; reached only from bind, after the container was found.
   */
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
    // Inflates without attaching, so the layout's own root is returned even when a parent is
    // given; the flag decides attaching afterwards.
    View root = inflater.inflate(R.layout.layout_market_pankou, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarketPankouBinding bind(@NonNull View rootView) {
    // With a single view there is no labeled block; the ID constant is used directly in the lookup
    // and again in the error message.
    FrameLayout flPankouContainer = rootView.findViewById(R.id.fl_pankou_container);
    if (flPankouContainer == null) {
      String missingId = rootView.getResources().getResourceName(R.id.fl_pankou_container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView must be a FrameLayout, or this cast throws ClassCastException.
    return new LayoutMarketPankouBinding((FrameLayout) rootView, flPankouContainer);
  }
}
