/*
 * Wraps the URL page layout, whose only bound view is its HXUILinearLayout root, so bind performs
 * no child lookups.
 */
package com.evtanix.systemconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class SystemconfigPageShowUrlBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  private SystemconfigPageShowUrlBinding(@NonNull HXUILinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemconfigPageShowUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemconfigPageShowUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is set to false so parent supplies layout params only. addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.systemconfig_page_show_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemconfigPageShowUrlBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this explicit check turns a null argument into a
    // NullPointerException labeled rootView before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SystemconfigPageShowUrlBinding((HXUILinearLayout) rootView);
  }
}
