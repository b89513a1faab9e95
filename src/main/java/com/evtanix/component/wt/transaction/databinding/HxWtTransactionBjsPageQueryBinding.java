/*
 * Wraps the root of the hx_wt_transaction_bjs_page_query layout, an HXUIMenuListView, and binds no
 * child views. Both inflate overloads end in bind, which checks and casts the root, so getRoot
 * always returns a non-null HXUIMenuListView.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.component.base.view.HXUIMenuListView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionBjsPageQueryBinding implements ViewBinding {
  @NonNull
  private final HXUIMenuListView rootView;

  private HxWtTransactionBjsPageQueryBinding(@NonNull HXUIMenuListView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUIMenuListView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionBjsPageQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionBjsPageQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false, so parent only supplies layout parameters and the result is the
    // new root itself; attaching is done on the next lines instead.
    View root = inflater.inflate(R.layout.hx_wt_transaction_bjs_page_query, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionBjsPageQueryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new HxWtTransactionBjsPageQueryBinding((HXUIMenuListView) rootView);
  }
}
