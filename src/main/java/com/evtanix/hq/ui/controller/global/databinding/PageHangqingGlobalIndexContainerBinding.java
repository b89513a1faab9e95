/*
 * Binds the page_hangqing_global_index_container layout: a ConstraintLayout root holding an
 * HXUIRecyclerView under rv_root and an HXUIView under v_divider. inflate creates the tree and
 * passes it to bind. bind looks up rv_root first and then v_divider, throws naming the first one
 * it cannot find, and otherwise stores both alongside the root.
 */
package com.evtanix.hq.ui.controller.global.databinding;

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

public final class PageHangqingGlobalIndexContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The list view found under rv_root.
   */
  @NonNull
  public final HXUIRecyclerView rvRoot;

  @NonNull
  public final HXUIView vDivider;

  private PageHangqingGlobalIndexContainerBinding(@NonNull ConstraintLayout rootView,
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
  public static PageHangqingGlobalIndexContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHangqingGlobalIndexContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to type the root's layout params, and attaching is done manually so
    // that bind gets the root rather than the parent.
    View root = inflater.inflate(R.layout.page_hangqing_global_index_container, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true means addView is called on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHangqingGlobalIndexContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_root;
      HXUIRecyclerView rvRoot = rootView.findViewById(id);
      if (rvRoot == null) {
        break missingId;
      }

      // This is checked second, so if both ids were missing the message would name rv_root, not
      // v_divider.
      id = R.id.v_divider;
      HXUIView vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // both children were found.
      return new PageHangqingGlobalIndexContainerBinding((ConstraintLayout) rootView, rvRoot,
          vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
