/*
 * Binds the page_base_query_v2 layout, whose root is a single BaseQueryView exposed both as the
 * root and as tableView. inflate creates it and attaches it if asked, then bind wraps it without
 * any id lookup.
 */
package com.evtanix.component.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.component.base.page.query.v2.BaseQueryView;
import com.evtanix.plat.android.R;

public final class PageBaseQueryV2Binding implements ViewBinding {
  @NonNull
  private final BaseQueryView rootView;

  @NonNull
  public final BaseQueryView tableView;

  private PageBaseQueryV2Binding(@NonNull BaseQueryView rootView,
      @NonNull BaseQueryView tableView) {
    this.rootView = rootView;
    this.tableView = tableView;
  }

  @Override
  @NonNull
  public BaseQueryView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageBaseQueryV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageBaseQueryV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so parent supplies only layout params. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.page_base_query_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageBaseQueryV2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields point at one view. A root of any other type throws ClassCastException.
    BaseQueryView tableView = (BaseQueryView) rootView;

    return new PageBaseQueryV2Binding((BaseQueryView) rootView, tableView);
  }
}
