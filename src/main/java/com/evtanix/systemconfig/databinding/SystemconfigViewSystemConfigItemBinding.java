/*
 * Wraps the system config item layout and exposes only its HXUIConstraintLayout root, so bind does
 * no child lookups.
 */
package com.evtanix.systemconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.plat.android.R;

public final class SystemconfigViewSystemConfigItemBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  private SystemconfigViewSystemConfigItemBinding(@NonNull HXUIConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemconfigViewSystemConfigItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemconfigViewSystemConfigItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params only. The addView below does the attaching
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.systemconfig_view_system_config_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemconfigViewSystemConfigItemBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, so a null rootView is rejected here with a
    // NullPointerException labeled rootView. A non-null root of another type fails at the cast
    // below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SystemconfigViewSystemConfigItemBinding((HXUIConstraintLayout) rootView);
  }
}
