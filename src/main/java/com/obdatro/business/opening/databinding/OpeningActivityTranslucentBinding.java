/*
 * Binds a layout whose root is a FrameLayout and that has no child views with ids, so the object
 * carries only the root. Both inflate overloads route into bind, which checks for null and casts.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.business.opening.R;

public final class OpeningActivityTranslucentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private OpeningActivityTranslucentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningActivityTranslucentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningActivityTranslucentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so the inflated root, not the parent, is returned.
    View root = inflater.inflate(R.layout.opening_activity_translucent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningActivityTranslucentBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly because no id lookup touches rootView first; a root that is not
    // a FrameLayout throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new OpeningActivityTranslucentBinding((FrameLayout) rootView);
  }
}
