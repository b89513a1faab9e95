/*
 * Inflates or wraps R.layout.page_margin_after_hours_fixed_price_trading_home, whose root is an
 * HXUIMenuListView and the only view the binding holds. Both inflate overloads create the view
 * detached, optionally add it to parent, and pass it to bind. bind rejects null and casts.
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
 * {@link ViewBinding} implementation for {@code R.layout.page_margin_after_hours_fixed_price_trading_home}.
 *
 * @see LayoutInflater#inflate(int, ViewGroup, boolean)
 */
public final class PageMarginAfterHoursFixedPriceTradingHomeBinding implements ViewBinding {
  @NonNull
  private final HXUIMenuListView rootView;

  /**
   * Reached only from bind, after the null check and cast.
   */
  private PageMarginAfterHoursFixedPriceTradingHomeBinding(@NonNull HXUIMenuListView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUIMenuListView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageMarginAfterHoursFixedPriceTradingHomeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageMarginAfterHoursFixedPriceTradingHomeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent with attachToRoot false yields layout params from parent without attaching.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.page_margin_after_hours_fixed_price_trading_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageMarginAfterHoursFixedPriceTradingHomeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for any root that is not an HXUIMenuListView.
    return new PageMarginAfterHoursFixedPriceTradingHomeBinding((HXUIMenuListView) rootView);
  }
}
