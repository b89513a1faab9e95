/*
 * Wraps the page_hx_common_query layout, whose root is itself the HXBaseQueryView, so bind looks
 * up no children and only casts the given view. The same object is stored as both the root and
 * queryView.
 */
package com.evtanix.component.base.databinding;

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
    // Rejects a null argument up front and names the parameter in the message; the lookup-based
    // bindings have no such explicit check.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an HXBaseQueryView fails here with ClassCastException; afterwards
    // getRoot() and queryView return the same instance.
    HXBaseQueryView queryView = (HXBaseQueryView) rootView;

    return new PageHxCommonQueryBinding((HXBaseQueryView) rootView, queryView);
  }
}
