/*
 * Wraps the hx_wt_neeq_page_convertible_bond_home layout, whose root is an HXUIConstraintLayout
 * holding one HXUIRecyclerView with id rv_list. inflate creates the tree and hands it to bind,
 * which finds the list and returns a holder, or throws a NullPointerException naming rv_list when
 * the list is absent.
 */
package com.evtanix.component.wt.neeq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.plat.android.R;

public final class HxWtNeeqPageConvertibleBondHomeBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIRecyclerView rvList;

  private HxWtNeeqPageConvertibleBondHomeBinding(@NonNull final HXUIConstraintLayout rootView,
      @NonNull final HXUIRecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The cast at the return needs rootView itself to be an HXUIConstraintLayout; the list is
   * searched for only beneath it.
   */
  @NonNull
  public static HxWtNeeqPageConvertibleBondHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.rv_list;
      HXUIRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new HxWtNeeqPageConvertibleBondHomeBinding((HXUIConstraintLayout) rootView, rvList);
    }
    // With a single lookup, id can only hold R.id.rv_list when this line is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HxWtNeeqPageConvertibleBondHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtNeeqPageConvertibleBondHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets layout params that match it;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.hx_wt_neeq_page_convertible_bond_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
