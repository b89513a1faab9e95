/*
 * Binds layout page_hangqing_other_container, whose ConstraintLayout root must contain a recycler
 * view with id rv_root and a divider with id v_divider. inflate inflates the layout unattached,
 * optionally adds it to the parent and passes it to bind. bind returns the binding only when both
 * lookups succeed. Otherwise it throws a NullPointerException with the missing id's resource name.
 */
package com.evtanix.hq.ui.controller.other.databinding;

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

public final class PageHangqingOtherContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HXUIRecyclerView rvRoot;

  @NonNull
  public final HXUIView vDivider;

  private PageHangqingOtherContainerBinding(@NonNull ConstraintLayout rootView,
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
  public static PageHangqingOtherContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHangqingOtherContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is the ConstraintLayout root. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.page_hangqing_other_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHangqingOtherContainerBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the error can name the missing view.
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

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new PageHangqingOtherContainerBinding((ConstraintLayout) rootView, rvRoot, vDivider);
    }
    // This is reached only when one of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
