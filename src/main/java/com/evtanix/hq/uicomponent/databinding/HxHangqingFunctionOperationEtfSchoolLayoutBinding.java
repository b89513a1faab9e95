/*
 * Binds a layout whose root is an ETFSchool view and that exposes no child fields, so the binding
 * is just a typed handle on that root. inflate builds the tree unattached, optionally adds it to
 * the parent, then delegates to bind.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.etf.functionoperation.ETFSchool;
import com.evtanix.plat.android.R;

public final class HxHangqingFunctionOperationEtfSchoolLayoutBinding implements ViewBinding {
  @NonNull
  private final ETFSchool rootView;

  private HxHangqingFunctionOperationEtfSchoolLayoutBinding(@NonNull ETFSchool rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ETFSchool getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingFunctionOperationEtfSchoolLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingFunctionOperationEtfSchoolLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the ETFSchool root and not the parent;
    // attaching happens only through the addView that follows.
    View root = inflater.inflate(R.layout.hx_hangqing_function_operation_etf_school_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingFunctionOperationEtfSchoolLayoutBinding bind(@NonNull View rootView) {
    // This explicit check is the only validation done, because no child ids are looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not an ETFSchool.
    return new HxHangqingFunctionOperationEtfSchoolLayoutBinding((ETFSchool) rootView);
  }
}
