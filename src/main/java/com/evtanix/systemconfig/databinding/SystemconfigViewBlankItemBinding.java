/*
 * Wraps the blank item layout, whose only bound view is its HXUILinearLayout root. bind checks for
 * null and casts, with no child lookups.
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

public final class SystemconfigViewBlankItemBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  private SystemconfigViewBlankItemBinding(@NonNull HXUILinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemconfigViewBlankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemconfigViewBlankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params only. The addView below attaches the view and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.systemconfig_view_blank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemconfigViewBlankItemBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null at runtime, so this check raises a
    // NullPointerException labeled rootView. The cast below then requires an HXUILinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SystemconfigViewBlankItemBinding((HXUILinearLayout) rootView);
  }
}
