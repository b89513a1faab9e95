/*
 * Inflates or wraps R.layout.page_wt_after_hours_fixed_price_trading_home and keeps only its
 * HXUIMenuListView root, with no child fields. inflate creates and optionally attaches the view,
 * then bind null-checks and casts it. The result is the single reference returned by getRoot.
 */
package com.evtanix.component.wt.afterhours.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.component.base.view.HXUIMenuListView;
import com.evtanix.plat.android.R;

/**
 * {@link ViewBinding} implementation for {@code R.layout.page_wt_after_hours_fixed_price_trading_home}.
 *
 * @see LayoutInflater#inflate(int, ViewGroup, boolean)
 */
public final class PageWtAfterHoursFixedPriceTradingHomeBinding implements ViewBinding {
  @NonNull
  private final HXUIMenuListView rootView;

  private PageWtAfterHoursFixedPriceTradingHomeBinding(@NonNull HXUIMenuListView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUIMenuListView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtAfterHoursFixedPriceTradingHomeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtAfterHoursFixedPriceTradingHomeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_wt_after_hours_fixed_price_trading_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtAfterHoursFixedPriceTradingHomeBinding bind(@NonNull View rootView) {
    // A null argument throws NullPointerException with the message rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an HXUIMenuListView throws ClassCastException.
    return new PageWtAfterHoursFixedPriceTradingHomeBinding((HXUIMenuListView) rootView);
  }
}
