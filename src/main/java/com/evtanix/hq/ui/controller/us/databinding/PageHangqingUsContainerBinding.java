/*
 * Binds the page_hangqing_us_container layout, rooted at a ConstraintLayout, to an
 * HXUIRecyclerView and an HXUIView. Callers inflate through either overload or bind an existing
 * view. bind checks rv_root, then v_divider, and throws a NullPointerException naming the first id
 * that is absent.
 */
package com.evtanix.hq.ui.controller.us.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class PageHangqingUsContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HXUIRecyclerView rvRoot;

  @NonNull
  public final HXUIView vDivider;

  private PageHangqingUsContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull HXUIRecyclerView rvRoot, @NonNull HXUIView vDivider) {
    this.rootView = rootView;
    this.rvRoot = rvRoot;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHangqingUsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false flag, so the root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHangqingUsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so parent layout params apply; the root is added below only when asked,
    // and that needs a non-null parent.
    View root = inflater.inflate(R.layout.page_hangqing_us_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHangqingUsContainerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.rv_root;
      HXUIRecyclerView rvRoot = rootView.findViewById(id);
      if (rvRoot == null) {
        break missingId;
      }

      id = R.id.v_divider;
      HXUIView vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both lookups
      // succeed.
      return new PageHangqingUsContainerBinding((ConstraintLayout) rootView, rvRoot, vDivider);
    }
    // If rv_root is absent, v_divider is never checked, so the message names R.id.rv_root even
    // when both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
