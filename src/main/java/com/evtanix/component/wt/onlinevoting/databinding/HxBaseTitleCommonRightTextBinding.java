/*
 * Binds the hx_base_title_common_right_text layout, whose root view is itself an HXUITextView, so
 * getRoot is the only view the binding exposes. inflate builds the view and then bind wraps it.
 */
package com.evtanix.component.wt.onlinevoting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxBaseTitleCommonRightTextBinding implements ViewBinding {
  @NonNull
  private final HXUITextView rootView;

  private HxBaseTitleCommonRightTextBinding(@NonNull HXUITextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUITextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxBaseTitleCommonRightTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxBaseTitleCommonRightTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater take layout params from it.
    // Attaching is done by addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.hx_base_title_common_right_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxBaseTitleCommonRightTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not an HXUITextView.
    return new HxBaseTitleCommonRightTextBinding((HXUITextView) rootView);
  }
}
