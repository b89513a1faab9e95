/*
 * Binds a layout whose root is a menu list view and which exposes no child views. bind only
 * null-checks and casts the root; inflate creates the layout detached and then optionally adds it
 * to a non-null parent.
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

public final class HxWtTransactionPageQueryBinding implements ViewBinding {
  @NonNull
  private final HXUIMenuListView rootView;

  private HxWtTransactionPageQueryBinding(@NonNull HXUIMenuListView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUIMenuListView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionPageQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionPageQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned root is this layout's own; attaching is done by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_transaction_page_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionPageQueryBinding bind(@NonNull View rootView) {
    // Gives a named NullPointerException despite the non-null annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here; with no children to look up, no
    // missing-view error can occur.
    return new HxWtTransactionPageQueryBinding((HXUIMenuListView) rootView);
  }
}
