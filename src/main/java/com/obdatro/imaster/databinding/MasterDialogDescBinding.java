/*
 * Wraps an inflated master_dialog_desc layout whose root is a LinearLayout and binds no child
 * views, so the root is the only view it exposes. Callers either inflate through it or pass an
 * already-inflated view to bind.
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

public final class MasterDialogDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MasterDialogDescBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MasterDialogDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MasterDialogDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can give the root layout
    // params from parent without adding it. The add happens below only on request, so parent must
    // be supplied whenever attachToParent is true.
    View root = inflater.inflate(R.layout.master_dialog_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MasterDialogDescBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new MasterDialogDescBinding((LinearLayout) rootView);
  }
}
