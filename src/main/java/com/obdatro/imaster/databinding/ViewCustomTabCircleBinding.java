/*
 * Binds view_custom_tab_circle, whose binding exposes no child views, so it holds only the root
 * View; both inflate overloads inflate the layout and pass its root to bind, which just wraps it.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;

public final class ViewCustomTabCircleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewCustomTabCircleBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomTabCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomTabCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_custom_tab_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomTabCircleBinding bind(@NonNull View rootView) {
    // There are no child lookups here, so the only check is an explicit null test, which gives a
    // NullPointerException with the message rootView instead of a binding that wraps null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewCustomTabCircleBinding(rootView);
  }
}
