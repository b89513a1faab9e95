/*
 * Inflates or wraps R.layout.page_hx_query, whose root is an HXBaseQueryView that the binding
 * exposes twice, through getRoot and through the queryView field. bind checks only for null and
 * casts; there is no id lookup, so it succeeds for any HXBaseQueryView.
 */
package com.evtanix.component.wt.afterhours.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.plat.android.R;

/**
 * {@link ViewBinding} implementation for {@code R.layout.page_hx_query}.
 *
 * @see LayoutInflater#inflate(int, ViewGroup, boolean)
 */
public final class PageHxQueryBinding implements ViewBinding {
  @NonNull
  private final HXBaseQueryView rootView;

  /**
   * Same object as rootView, since bind passes the cast root for both arguments.
   */
  @NonNull
  public final HXBaseQueryView queryView;

  private PageHxQueryBinding(@NonNull HXBaseQueryView rootView,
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
  public static PageHxQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHxQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without attaching it. addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.page_hx_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHxQueryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    HXBaseQueryView queryView = (HXBaseQueryView) rootView;

    return new PageHxQueryBinding((HXBaseQueryView) rootView, queryView);
  }
}
