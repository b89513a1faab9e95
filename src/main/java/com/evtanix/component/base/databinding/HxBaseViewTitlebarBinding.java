/*
 * Wraps a layout whose root is an HXUITitleBar and which exposes no child fields. inflate creates
 * the root, optionally adds it to a parent, and hands it to bind, which only checks for null and
 * casts.
 */
package com.evtanix.component.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.titlebar.HXUITitleBar;
import com.evtanix.plat.android.R;

public final class HxBaseViewTitlebarBinding implements ViewBinding {
  @NonNull
  private final HXUITitleBar rootView;

  private HxBaseViewTitlebarBinding(@NonNull HXUITitleBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUITitleBar getRoot() {
    return rootView;
  }

  @NonNull
  public static HxBaseViewTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxBaseViewTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_base_view_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxBaseViewTitlebarBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so a null rootView fails here with the message
    // "rootView" rather than inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The only requirement on rootView is its type. A view that is not an HXUITitleBar throws
    // ClassCastException.
    return new HxBaseViewTitlebarBinding((HXUITitleBar) rootView);
  }
}
