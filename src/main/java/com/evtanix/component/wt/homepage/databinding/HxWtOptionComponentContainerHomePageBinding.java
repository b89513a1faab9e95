/*
 * Wraps the root of the hx_wt_option_component_container_home_page layout, an HXUILinearLayout.
 * The layout has no child views bound by id, so bind only checks for null and casts the root.
 */
package com.evtanix.component.wt.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxWtOptionComponentContainerHomePageBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  private HxWtOptionComponentContainerHomePageBinding(@NonNull HXUILinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtOptionComponentContainerHomePageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtOptionComponentContainerHomePageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only; the addView below attaches, and a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_option_component_container_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtOptionComponentContainerHomePageBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an HXUILinearLayout fails here with ClassCastException.
    return new HxWtOptionComponentContainerHomePageBinding((HXUILinearLayout) rootView);
  }
}
