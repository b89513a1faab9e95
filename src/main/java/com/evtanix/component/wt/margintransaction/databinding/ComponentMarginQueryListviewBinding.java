/*
 * Binds the component_margin_query_listview layout, whose root is itself a NewMenuListView, so no
 * child views are looked up. The inflate overloads inflate the layout and pass its root to bind,
 * which only checks it for null and casts it.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.component.wt.margintransaction.base.widget.NewMenuListView;
import com.evtanix.plat.android.R;

public final class ComponentMarginQueryListviewBinding implements ViewBinding {
  @NonNull
  private final NewMenuListView rootView;

  private ComponentMarginQueryListviewBinding(@NonNull NewMenuListView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NewMenuListView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentMarginQueryListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentMarginQueryListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the list view itself, not parent.
    View root = inflater.inflate(R.layout.component_margin_query_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentMarginQueryListviewBinding bind(@NonNull View rootView) {
    // No child lookups would fail on a null root here, so the null check is made explicitly and
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only bound view; a root of any other type fails here with
    // ClassCastException.
    return new ComponentMarginQueryListviewBinding((NewMenuListView) rootView);
  }
}
