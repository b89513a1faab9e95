/*
 * Binds the layout hx_hangiqng_hk_landscape_operation_component, whose root is an
 * HKLandscapeOperationComponent with one required child, landscape_operation. bind does not expose
 * that child as a view. It passes the child to HxHangiqngLandscapeOperationLayoutBinding.bind and
 * keeps the nested binding returned, so callers reach the inner views through landscapeOperation.
 * inflate handles inflation and optional attachment, then calls bind.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.hkus.grid.HKLandscapeOperationComponent;
import com.evtanix.plat.android.R;

public final class HxHangiqngHkLandscapeOperationComponentBinding implements ViewBinding {
  @NonNull
  private final HKLandscapeOperationComponent rootView;

  /**
   * A nested binding, not a view. Its root is the child found under landscape_operation.
   */
  @NonNull
  public final HxHangiqngLandscapeOperationLayoutBinding landscapeOperation;

  private HxHangiqngHkLandscapeOperationComponentBinding(
      @NonNull HKLandscapeOperationComponent rootView,
      @NonNull HxHangiqngLandscapeOperationLayoutBinding landscapeOperation) {
    this.rootView = rootView;
    this.landscapeOperation = landscapeOperation;
  }

  @Override
  @NonNull
  public HKLandscapeOperationComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangiqngHkLandscapeOperationComponentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangiqngHkLandscapeOperationComponentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below, and only when requested.
    View root = inflater.inflate(R.layout.hx_hangiqng_hk_landscape_operation_component, parent, false)
        ;
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangiqngHkLandscapeOperationComponentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.landscape_operation;
      // Held as a plain View here. Typed access to its contents comes from the nested binding
      // created next.
      View landscapeOperation = rootView.findViewById(id);
      if (landscapeOperation == null) {
        break missingId;
      }
      // Runs before the cast of rootView, so any exception thrown by the nested bind propagates
      // out of this method first.
      HxHangiqngLandscapeOperationLayoutBinding binding_landscapeOperation = HxHangiqngLandscapeOperationLayoutBinding.bind(landscapeOperation);

      // Throws ClassCastException if the root is not an HKLandscapeOperationComponent.
      return new HxHangiqngHkLandscapeOperationComponentBinding(
          (HKLandscapeOperationComponent) rootView, binding_landscapeOperation);
    }
    // Only a missing landscape_operation leads here. Failures inside the nested bind throw from
    // that call instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
