/*
 * Binds the matching deal buy page layout, whose root is a FrameLayout with no child views held.
 * bind only checks the root and wraps it. The inflate overloads inflate the layout, optionally
 * attach it to a parent, and pass the root to bind.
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

public final class PageWtBondTradingMatchingDealBuyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PageWtBondTradingMatchingDealBuyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtBondTradingMatchingDealBuyBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only failure checked, and it is reported under the
    // name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new PageWtBondTradingMatchingDealBuyBinding((FrameLayout) rootView);
  }

  @NonNull
  public static PageWtBondTradingMatchingDealBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBondTradingMatchingDealBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the FrameLayout root itself.
    View root = inflater.inflate(R.layout.page_wt_bond_trading_matching_deal_buy, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
