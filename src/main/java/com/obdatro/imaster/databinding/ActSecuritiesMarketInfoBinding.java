/*
 * Binds the act_securities_market_info layout, whose root is itself the FrameLayout exposed as
 * flContainer. bind looks up no child, so it cannot fail on a missing id; it only rejects a null
 * root.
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

public final class ActSecuritiesMarketInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root view, not a separate child.
   */
  @NonNull
  public final FrameLayout flContainer;

  private ActSecuritiesMarketInfoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSecuritiesMarketInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSecuritiesMarketInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. When attachToParent is true, the root is added to parent afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.act_securities_market_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSecuritiesMarketInfoBinding bind(@NonNull View rootView) {
    // The only check bind makes; a root that is not a FrameLayout still fails on the cast below
    // with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout flContainer = (FrameLayout) rootView;

    return new ActSecuritiesMarketInfoBinding((FrameLayout) rootView, flContainer);
  }
}
