/*
 * Binding for systemconfig_item_space_tendp, whose root is itself the HXUIView exposed as
 * itemSpaceTen. bind performs no child lookup: it rejects a null root and stores the same view in
 * both fields.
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

public final class SystemconfigItemSpaceTendpBinding implements ViewBinding {
  @NonNull
  private final HXUIView rootView;

  @NonNull
  public final HXUIView itemSpaceTen;

  private SystemconfigItemSpaceTendpBinding(@NonNull HXUIView rootView,
      @NonNull HXUIView itemSpaceTen) {
    this.rootView = rootView;
    this.itemSpaceTen = itemSpaceTen;
  }

  @Override
  @NonNull
  public HXUIView getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemconfigItemSpaceTendpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemconfigItemSpaceTendpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root returned is the spacer; addView then attaches it on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.systemconfig_item_space_tendp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemconfigItemSpaceTendpBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // itemSpaceTen is the root itself, not a child; a root that is not an HXUIView throws
    // ClassCastException here.
    HXUIView itemSpaceTen = (HXUIView) rootView;

    return new SystemconfigItemSpaceTendpBinding((HXUIView) rootView, itemSpaceTen);
  }
}
