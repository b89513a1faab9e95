/*
 * Binds a layout whose root is an HXUIMenuListView and which exposes no child views, so the
 * binding carries only that root. Both inflate overloads inflate without attaching, optionally add
 * the result to the parent, and pass it to bind, which rejects null and casts to the menu list
 * type.
 */
package com.evtanix.component.wt.tradepasswordmodify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.component.base.view.HXUIMenuListView;
import com.evtanix.plat.android.R;

public final class PageWtTradepasswordmodifyPasswordServiceBinding implements ViewBinding {
  @NonNull
  private final HXUIMenuListView rootView;

  private PageWtTradepasswordmodifyPasswordServiceBinding(@NonNull HXUIMenuListView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUIMenuListView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtTradepasswordmodifyPasswordServiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Otherwise the parent is used only to
   * build layout params.
   */
  @NonNull
  public static PageWtTradepasswordmodifyPasswordServiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_wt_tradepasswordmodify_password_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtTradepasswordmodifyPasswordServiceBinding bind(@NonNull View rootView) {
    // Casting null would succeed without error, so this check is what stops a binding from
    // wrapping a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type raises ClassCastException here.
    return new PageWtTradepasswordmodifyPasswordServiceBinding((HXUIMenuListView) rootView);
  }
}
