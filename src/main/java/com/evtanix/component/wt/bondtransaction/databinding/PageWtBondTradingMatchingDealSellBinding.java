/*
 * Binds the matching deal sell page layout, whose root is a FrameLayout with no child views held.
 * bind checks only that the root is non-null and wraps it. Both inflate overloads inflate the
 * layout, attach it on request, and pass it to bind.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.plat.android.R;

public final class PageWtBondTradingMatchingDealSellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PageWtBondTradingMatchingDealSellBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtBondTradingMatchingDealSellBinding bind(@NonNull View rootView) {
    // The null root is the only condition checked, because no children are looked up by id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    return new PageWtBondTradingMatchingDealSellBinding((FrameLayout) rootView);
  }

  @NonNull
  public static PageWtBondTradingMatchingDealSellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBondTradingMatchingDealSellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the FrameLayout root that bind expects.
    View root = inflater.inflate(R.layout.page_wt_bond_trading_matching_deal_sell, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }
}
