/*
 * Wraps the DXJLMain root of the dxjl layout, created by inflating the layout or taken from an
 * existing view, and returns it through getRoot.
 */
package com.evtanix.android.component.dxjl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.dxjl.DXJLMain;
import com.evtanix.plat.android.R;

public final class DxjlBinding implements ViewBinding {
  @NonNull
  private final DXJLMain rootView;

  private DxjlBinding(@NonNull DXJLMain rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DXJLMain getRoot() {
    return rootView;
  }

  @NonNull
  public static DxjlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DxjlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent gives the root its layout params while attaching is left to the next step, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dxjl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DxjlBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a DXJLMain.
    return new DxjlBinding((DXJLMain) rootView);
  }
}
