/*
 * Binds the page_hx_hangqing_hushen_operation_position_edit layout, whose root must be an
 * OperationPositionEdit holding an HXUIRecyclerView with id rv_hushen_operation_position_rank.
 * Both inflate overloads inflate the layout without attaching it to a parent, attach it only on
 * request, then pass it to bind. bind returns a binding only when that list is found, so getRoot
 * and the field are never null.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.hushen.applications.edit.OperationPositionEdit;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.plat.android.R;

public final class PageHxHangqingHushenOperationPositionEditBinding implements ViewBinding {
  @NonNull
  private final OperationPositionEdit rootView;

  @NonNull
  public final HXUIRecyclerView rvHushenOperationPositionRank;

  private PageHxHangqingHushenOperationPositionEditBinding(
      @NonNull OperationPositionEdit rootView,
      @NonNull HXUIRecyclerView rvHushenOperationPositionRank) {
    this.rootView = rootView;
    this.rvHushenOperationPositionRank = rvHushenOperationPositionRank;
  }

  @Override
  @NonNull
  public OperationPositionEdit getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHxHangqingHushenOperationPositionEditBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHxHangqingHushenOperationPositionEditBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the addView below attaches the root and needs
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.page_hx_hangqing_hushen_operation_position_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHxHangqingHushenOperationPositionEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_hushen_operation_position_rank;
      HXUIRecyclerView rvHushenOperationPositionRank = rootView.findViewById(id);
      if (rvHushenOperationPositionRank == null) {
        break missingId;
      }

      // A root that is not an OperationPositionEdit fails this cast with ClassCastException even
      // when the list was found.
      return new PageHxHangqingHushenOperationPositionEditBinding((OperationPositionEdit) rootView,
          rvHushenOperationPositionRank);
    }
    // Turns the id into its resource name so the NullPointerException below says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
