/*
 * Binds a layout whose root is itself the only bound view, an HXUIRecyclerView. No child lookup
 * takes place, so a wrong root type shows up as a ClassCastException rather than a missing-id
 * error.
 */
package com.evtanix.component.wt.bse.rpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.plat.android.R;

public final class HxWtBsePageHomeQueryBinding implements ViewBinding {
  @NonNull
  private final HXUIRecyclerView rootView;

  /**
   * The same object as the root returned by getRoot; both fields point at one view.
   */
  @NonNull
  public final HXUIRecyclerView rvList;

  private HxWtBsePageHomeQueryBinding(@NonNull HXUIRecyclerView rootView,
      @NonNull HXUIRecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public HXUIRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtBsePageHomeQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtBsePageHomeQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_bse_page_home_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtBsePageHomeQueryBinding bind(@NonNull View rootView) {
    // This check gives a NullPointerException with the message rootView instead of an id-based
    // message, since there is no child id to report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the same view twice yields one instance, so rvList and rootView are the same object.
    HXUIRecyclerView rvList = (HXUIRecyclerView) rootView;

    return new HxWtBsePageHomeQueryBinding((HXUIRecyclerView) rootView, rvList);
  }
}
