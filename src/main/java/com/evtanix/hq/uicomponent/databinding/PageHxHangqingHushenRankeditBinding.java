/*
 * Binds the page_hx_hangqing_hushen_rankedit layout, whose HXUILinearLayout root holds a
 * RecyclerView with id rv_hushen_rank_edit. inflate builds the view tree and passes it to bind,
 * which returns a binding only when that RecyclerView is found and otherwise throws a
 * NullPointerException naming the id.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class PageHxHangqingHushenRankeditBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final RecyclerView rvHushenRankEdit;

  private PageHxHangqingHushenRankeditBinding(@NonNull HXUILinearLayout rootView,
      @NonNull RecyclerView rvHushenRankEdit) {
    this.rootView = rootView;
    this.rvHushenRankEdit = rvHushenRankEdit;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHxHangqingHushenRankeditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHxHangqingHushenRankeditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while parent still shapes the root's layout params;
    // addView below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.page_hx_hangqing_hushen_rankedit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHxHangqingHushenRankeditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_hushen_rank_edit;
      RecyclerView rvHushenRankEdit = rootView.findViewById(id);
      if (rvHushenRankEdit == null) {
        break missingId;
      }

      // The cast requires the layout root to be an HXUILinearLayout, or a ClassCastException is
      // thrown.
      return new PageHxHangqingHushenRankeditBinding((HXUILinearLayout) rootView, rvHushenRankEdit);
    }
    // Only one id is checked, so the message always names rv_hushen_rank_edit when this line is
    // reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
