/*
 * Binds the page_wt_etf_cx layout, whose root is itself an HXUIMenuListView with no id-bound
 * children, so the binding holds only the root.
 */
package com.evtanix.component.wt.etf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.component.base.view.HXUIMenuListView;
import com.evtanix.plat.android.R;

public final class PageWtEtfCxBinding implements ViewBinding {
  @NonNull
  private final HXUIMenuListView rootView;

  private PageWtEtfCxBinding(@NonNull HXUIMenuListView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUIMenuListView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtEtfCxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtEtfCxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_wt_etf_cx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtEtfCxBinding bind(@NonNull View rootView) {
    // There are no child ids to search here. bind throws a NullPointerException with the message
    // rootView on null input and otherwise casts, so a root of any other type throws
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PageWtEtfCxBinding((HXUIMenuListView) rootView);
  }
}
