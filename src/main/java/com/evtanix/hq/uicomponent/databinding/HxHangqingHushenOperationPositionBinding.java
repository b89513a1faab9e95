/*
 * Wraps the hx_hangqing_hushen_operation_position layout, rooted at an OperationPositionComponent,
 * in a holder that exposes its rv_operation_position list. The one-argument inflate delegates with
 * no parent, and the three-argument one inflates and optionally attaches. Both hand the root to
 * bind, which checks the child and builds the holder.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.hushen.applications.OperationPositionComponent;
import com.evtanix.hq.uicomponent.view.HqCustomRecyclerView;
import com.evtanix.plat.android.R;

public final class HxHangqingHushenOperationPositionBinding implements ViewBinding {
  @NonNull
  private final OperationPositionComponent rootView;

  @NonNull
  public final HqCustomRecyclerView rvOperationPosition;

  private HxHangqingHushenOperationPositionBinding(
      @NonNull OperationPositionComponent rootView,
      @NonNull HqCustomRecyclerView rvOperationPosition) {
    this.rootView = rootView;
    this.rvOperationPosition = rvOperationPosition;
  }

  @Override
  @NonNull
  public OperationPositionComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHushenOperationPositionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the root are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenOperationPositionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_operation_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenOperationPositionBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rv_operation_position;
      HqCustomRecyclerView rvOperationPosition = rootView.findViewById(id);
      if (rvOperationPosition == null) {
        // Jumps past the return to the throw below, with id still naming the list's resource.
        break missingId;
      }

      // The root itself is cast, so bind rejects any view other than an OperationPositionComponent
      // with ClassCastException.
      return new HxHangqingHushenOperationPositionBinding((OperationPositionComponent) rootView,
          rvOperationPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
