/*
 * Binds the hx_hangqing_etf_function_operation_layout layout, whose root must be a
 * FunctionOperationComponent holding a required HqCustomRecyclerView and a required indicator
 * view. Each inflate path ends in bind. bind looks up the recycler view and then the indicator in
 * that order, and builds the binding only when both exist. Otherwise it throws a
 * NullPointerException that names the first missing ID.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.etf.functionoperation.FunctionOperationComponent;
import com.evtanix.hq.uicomponent.view.HqCustomRecyclerView;
import com.evtanix.plat.android.R;

public final class HxHangqingEtfFunctionOperationLayoutBinding implements ViewBinding {
  @NonNull
  private final FunctionOperationComponent rootView;

  /**
   * Must be an HqCustomRecyclerView, because the lookup result is cast to that class.
   */
  @NonNull
  public final HqCustomRecyclerView rvOperationPosition;

  /**
   * Kept as plain View, so no cast is made and any view class under this ID is accepted.
   */
  @NonNull
  public final View slidingIndicator;

  private HxHangqingEtfFunctionOperationLayoutBinding(
      @NonNull FunctionOperationComponent rootView,
      @NonNull HqCustomRecyclerView rvOperationPosition, @NonNull View slidingIndicator) {
    this.rootView = rootView;
    this.rvOperationPosition = rvOperationPosition;
    this.slidingIndicator = slidingIndicator;
  }

  @Override
  @NonNull
  public FunctionOperationComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingEtfFunctionOperationLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingEtfFunctionOperationLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout root, not the parent. The parent, if
    // given, still sets LayoutParams.
    View root = inflater.inflate(R.layout.hx_hangqing_etf_function_operation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingEtfFunctionOperationLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so a failure names the view that was absent.
    int id;
    missingId: {
      id = R.id.rv_operation_position;
      // A view of another class under this ID throws ClassCastException instead of the
      // missing-view exception.
      HqCustomRecyclerView rvOperationPosition = (HqCustomRecyclerView) rootView.findViewById(id);
      if (rvOperationPosition == null) {
        break missingId;
      }

      id = R.id.sliding_indicator;
      // Checked only after the recycler view was found, so it is reported missing only in that
      // case.
      View slidingIndicator = rootView.findViewById(id);
      if (slidingIndicator == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root cast throws ClassCastException for any
      // root class other than FunctionOperationComponent.
      return new HxHangqingEtfFunctionOperationLayoutBinding((FunctionOperationComponent) rootView,
          rvOperationPosition, slidingIndicator);
    }
    // Turns the numeric ID into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
