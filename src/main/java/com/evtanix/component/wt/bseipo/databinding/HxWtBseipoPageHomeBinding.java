/*
 * Binds the hx_wt_bseipo_page_home layout, whose root is itself an HXUIRecyclerView. There are no
 * child lookups: inflate builds the tree and bind only null-checks the root and casts it.
 */
package com.evtanix.component.wt.bseipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.plat.android.R;

public final class HxWtBseipoPageHomeBinding implements ViewBinding {
  @NonNull
  private final HXUIRecyclerView rootView;

  private HxWtBseipoPageHomeBinding(@NonNull HXUIRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUIRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtBseipoPageHomeBinding bind(@NonNull View rootView) {
    // The check runs despite the @NonNull annotation, so a null root fails right away with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an HXUIRecyclerView throws ClassCastException here.
    return new HxWtBseipoPageHomeBinding((HXUIRecyclerView) rootView);
  }

  @NonNull
  public static HxWtBseipoPageHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtBseipoPageHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_bseipo_page_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
