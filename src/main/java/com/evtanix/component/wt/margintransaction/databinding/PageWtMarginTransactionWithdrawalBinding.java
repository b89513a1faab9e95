/*
 * Binds the page_wt_margin_transaction_withdrawal layout and exposes only its HXUILinearLayout
 * root. No child views are looked up, so bind needs only a null check and a cast. The inflate
 * overloads inflate the view detached and add it to parent afterwards only when asked.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class PageWtMarginTransactionWithdrawalBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  private PageWtMarginTransactionWithdrawalBinding(@NonNull HXUILinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtMarginTransactionWithdrawalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtMarginTransactionWithdrawalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_wt_margin_transaction_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtMarginTransactionWithdrawalBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a HXUILinearLayout, for example when a root
    // from another layout is passed in.
    return new PageWtMarginTransactionWithdrawalBinding((HXUILinearLayout) rootView);
  }
}
