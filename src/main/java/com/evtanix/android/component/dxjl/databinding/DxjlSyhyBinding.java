/*
 * Wraps the dxjl_syhy layout, whose root view is itself a DXJLMainSWHY and which exposes no child
 * views, so the binding only carries and returns that root.
 */
package com.evtanix.android.component.dxjl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.dxjl.swhy.DXJLMainSWHY;
import com.evtanix.plat.android.R;

public final class DxjlSyhyBinding implements ViewBinding {
  @NonNull
  private final DXJLMainSWHY rootView;

  private DxjlSyhyBinding(@NonNull DXJLMainSWHY rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DXJLMainSWHY getRoot() {
    return rootView;
  }

  @NonNull
  public static DxjlSyhyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DxjlSyhyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dxjl_syhy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DxjlSyhyBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is rejected here with an
    // exception naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails with ClassCastException.
    return new DxjlSyhyBinding((DXJLMainSWHY) rootView);
  }
}
