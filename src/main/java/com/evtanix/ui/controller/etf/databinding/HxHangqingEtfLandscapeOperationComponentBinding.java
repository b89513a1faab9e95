/*
 * Binds the landscape operation layout, whose root is an ETFLandscapeOperationComponent, to its
 * one required child. bind makes a single lookup and throws at once, naming landscape_operation,
 * when that child is absent.
 */
package com.evtanix.ui.controller.etf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.etf.view.ETFLandscapeOperationComponent;
import com.evtanix.plat.android.R;

public final class HxHangqingEtfLandscapeOperationComponentBinding implements ViewBinding {
  @NonNull
  private final ETFLandscapeOperationComponent rootView;

  /**
   * Typed as plain View, so callers get no widget-specific methods without a cast of their own.
   */
  @NonNull
  public final View landscapeOperation;

  private HxHangqingEtfLandscapeOperationComponentBinding(
      @NonNull ETFLandscapeOperationComponent rootView, @NonNull View landscapeOperation) {
    this.rootView = rootView;
    this.landscapeOperation = landscapeOperation;
  }

  @Override
  @NonNull
  public ETFLandscapeOperationComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingEtfLandscapeOperationComponentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingEtfLandscapeOperationComponentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, the parent, if any, only yields layout parameters, and the returned
    // view stays the layout root that bind casts. addView attaches it and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.hx_hangqing_etf_landscape_operation_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingEtfLandscapeOperationComponentBinding bind(@NonNull View rootView) {
    int id = R.id.landscape_operation;
    View landscapeOperation = rootView.findViewById(id);
    if (landscapeOperation == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not an ETFLandscapeOperationComponent makes this cast throw
    // ClassCastException.
    return new HxHangqingEtfLandscapeOperationComponentBinding((ETFLandscapeOperationComponent) rootView,
        landscapeOperation);
  }
}
