/*
 * Binding for the systemconfig_item_space layout, which exposes only its root view: there are no
 * children to look up, so bind just rejects null and casts the root to HXUIView.
 */
package com.evtanix.systemconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class SystemconfigItemSpaceBinding implements ViewBinding {
  @NonNull
  private final HXUIView rootView;

  private SystemconfigItemSpaceBinding(@NonNull HXUIView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUIView getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemconfigItemSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemconfigItemSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only when attachToParent is true; parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.systemconfig_item_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemconfigItemSpaceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    return new SystemconfigItemSpaceBinding((HXUIView) rootView);
  }
}
