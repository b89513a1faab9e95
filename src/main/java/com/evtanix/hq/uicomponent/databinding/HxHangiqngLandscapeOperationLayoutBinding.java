/*
 * Holds typed references into the hx_hangiqng_landscape_operation_layout resource. The inflate
 * overloads build the view tree and pass its root to bind. bind finds the recycler view and the
 * sliding indicator by ID and keeps them, with the root, in final fields. If a view is missing,
 * binding stops with a NullPointerException, so a returned object always has every field set.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.view.HqCustomRecyclerView;
import com.evtanix.hq.uicomponent.view.LandscapeOperation;
import com.evtanix.plat.android.R;

public final class HxHangiqngLandscapeOperationLayoutBinding implements ViewBinding {
  @NonNull
  private final LandscapeOperation rootView;

  @NonNull
  public final HqCustomRecyclerView rvOperationPosition;

  @NonNull
  public final View slidingIndicator;

  private HxHangiqngLandscapeOperationLayoutBinding(@NonNull LandscapeOperation rootView,
      @NonNull HqCustomRecyclerView rvOperationPosition, @NonNull View slidingIndicator) {
    this.rootView = rootView;
    this.rvOperationPosition = rvOperationPosition;
    this.slidingIndicator = slidingIndicator;
  }

  @Override
  @NonNull
  public LandscapeOperation getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangiqngLandscapeOperationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangiqngLandscapeOperationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params, while
    // attachment happens only in the addView below. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.hx_hangiqng_landscape_operation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangiqngLandscapeOperationLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, and id is still set to the ID that was
    // not found.
    missingId: {
      id = R.id.rv_operation_position;
      HqCustomRecyclerView rvOperationPosition = rootView.findViewById(id);
      if (rvOperationPosition == null) {
        break missingId;
      }

      id = R.id.sliding_indicator;
      View slidingIndicator = rootView.findViewById(id);
      if (slidingIndicator == null) {
        break missingId;
      }

      // The layout's root element must be a LandscapeOperation, otherwise this cast throws
      // ClassCastException even after both lookups succeed.
      return new HxHangiqngLandscapeOperationLayoutBinding((LandscapeOperation) rootView, rvOperationPosition, slidingIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
