/*
 * Wraps a layout whose root is a lone HXUIView with no child views to find. Inflation passes the
 * view to bind, which only checks it for null and casts it, so the binding just holds the root
 * returned by getRoot.
 */
package com.evtanix.component.wt.hkstockconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxWtHkstockconnectQueryGroupDividerBinding implements ViewBinding {
  @NonNull
  private final HXUIView rootView;

  private HxWtHkstockconnectQueryGroupDividerBinding(@NonNull HXUIView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUIView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtHkstockconnectQueryGroupDividerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtHkstockconnectQueryGroupDividerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_hkstockconnect_query_group_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtHkstockconnectQueryGroupDividerBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the sole validation; a non-null root of
    // another type still fails the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HxWtHkstockconnectQueryGroupDividerBinding((HXUIView) rootView);
  }
}
