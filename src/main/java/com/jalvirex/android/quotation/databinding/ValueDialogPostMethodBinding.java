/*
 * Wraps a layout whose only bound view is its LinearLayout root; inflate loads it and attaches it
 * to a parent when asked, and bind casts the root for getRoot.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvirex.android.quotation.R;

public final class ValueDialogPostMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ValueDialogPostMethodBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValueDialogPostMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValueDialogPostMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.value_dialog_post_method, parent, false);
    // Needs a non-null parent when attachToParent is true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValueDialogPostMethodBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming the argument, before the cast below, which
    // throws ClassCastException for a root that is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ValueDialogPostMethodBinding((LinearLayout) rootView);
  }
}
