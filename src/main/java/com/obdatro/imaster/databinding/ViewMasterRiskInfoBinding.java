/*
 * Wraps the view_master_risk_info layout and exposes only its LinearLayout root, because no child
 * view is looked up. inflate builds the layout and passes its root to bind, which checks it for
 * null and casts it.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;

public final class ViewMasterRiskInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewMasterRiskInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMasterRiskInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMasterRiskInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; a given parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.view_master_risk_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMasterRiskInfoBinding bind(@NonNull View rootView) {
    // Explicit null check, since no child lookup would otherwise fail first; the exception message
    // is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The view must be a LinearLayout, otherwise the cast throws ClassCastException.
    return new ViewMasterRiskInfoBinding((LinearLayout) rootView);
  }
}
