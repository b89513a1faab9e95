/*
 * Wraps a layout whose root is an HXUIFrameLayout and which has no bound children. inflate builds
 * the root with parent-derived layout params, attaches it only when requested, and passes it to
 * bind, which null-checks and casts it.
 */
package com.evtanix.component.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.plat.android.R;

public final class HxBaseViewTitlebarContainerBinding implements ViewBinding {
  @NonNull
  private final HXUIFrameLayout rootView;

  private HxBaseViewTitlebarContainerBinding(@NonNull HXUIFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUIFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxBaseViewTitlebarContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxBaseViewTitlebarContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_base_view_titlebar_container, parent, false);
    // Attaching with a null parent would fail on addView, so callers must pass a parent whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxBaseViewTitlebarContainerBinding bind(@NonNull View rootView) {
    // Rejects null explicitly with the message "rootView", since the @NonNull annotation alone
    // does not stop it at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are needed. The only failure after the null check is a ClassCastException
    // for a root that is not an HXUIFrameLayout.
    return new HxBaseViewTitlebarContainerBinding((HXUIFrameLayout) rootView);
  }
}
