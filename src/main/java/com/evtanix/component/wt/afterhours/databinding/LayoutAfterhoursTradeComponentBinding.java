/*
 * Inflates or wraps R.layout.layout_afterhours_trade_component and exposes only its
 * ConstraintLayout root. No child views are bound, so callers reach children through getRoot. bind
 * null-checks and casts, and both inflate overloads end there.
 */
package com.evtanix.component.wt.afterhours.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtanix.plat.android.R;

/**
 * {@link ViewBinding} implementation for {@code R.layout.layout_afterhours_trade_component}.
 *
 * @see LayoutInflater#inflate(int, ViewGroup, boolean)
 */
public final class LayoutAfterhoursTradeComponentBinding implements ViewBinding {
  /**
   * The only state, set once by the private constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutAfterhoursTradeComponentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAfterhoursTradeComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAfterhoursTradeComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true, parent must be non-null for
    // addView to succeed.
    View root = inflater.inflate(R.layout.layout_afterhours_trade_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAfterhoursTradeComponentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new LayoutAfterhoursTradeComponentBinding((ConstraintLayout) rootView);
  }
}
