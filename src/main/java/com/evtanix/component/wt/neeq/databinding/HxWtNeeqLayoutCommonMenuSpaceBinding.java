/*
 * Binds the hx_wt_neeq_layout_common_menu_space layout, whose root view is itself the only bound
 * view, so bind does no child lookup and never reports a missing ID.
 */
package com.evtanix.component.wt.neeq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtNeeqLayoutCommonMenuSpaceBinding implements ViewBinding {
  @NonNull
  private final HXUITextView rootView;

  @NonNull
  public final HXUITextView tvSpaceText;

  private HxWtNeeqLayoutCommonMenuSpaceBinding(@NonNull HXUITextView rootView,
      @NonNull HXUITextView tvSpaceText) {
    this.rootView = rootView;
    this.tvSpaceText = tvSpaceText;
  }

  @Override
  @NonNull
  public HXUITextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtNeeqLayoutCommonMenuSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtNeeqLayoutCommonMenuSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, or the addView call below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.hx_wt_neeq_layout_common_menu_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtNeeqLayoutCommonMenuSpaceBinding bind(@NonNull View rootView) {
    // Explicit check because casting null succeeds in Java; without it a null root would yield a
    // binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvSpaceText and getRoot() are the same object; a root of any class other than HXUITextView
    // throws ClassCastException here.
    HXUITextView tvSpaceText = (HXUITextView) rootView;

    return new HxWtNeeqLayoutCommonMenuSpaceBinding((HXUITextView) rootView, tvSpaceText);
  }
}
