/*
 * Binds the common query page, whose root view is itself the query view. inflate builds the layout
 * unattached and optionally adds it to the parent. bind casts the root once, so getRoot and
 * queryView return the same HXBaseQueryView.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.plat.android.R;

public final class PageHxCommonQueryBinding implements ViewBinding {
  @NonNull
  private final HXBaseQueryView rootView;

  @NonNull
  public final HXBaseQueryView queryView;

  private PageHxCommonQueryBinding(@NonNull HXBaseQueryView rootView,
      @NonNull HXBaseQueryView queryView) {
    this.rootView = rootView;
    this.queryView = queryView;
  }

  @Override
  @NonNull
  public HXBaseQueryView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHxCommonQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHxCommonQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_hx_common_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHxCommonQueryBinding bind(@NonNull View rootView) {
    // A null root gets a NullPointerException named rootView rather than a failed cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here, since no child lookup is made.
    HXBaseQueryView queryView = (HXBaseQueryView) rootView;

    return new PageHxCommonQueryBinding((HXBaseQueryView) rootView, queryView);
  }
}
