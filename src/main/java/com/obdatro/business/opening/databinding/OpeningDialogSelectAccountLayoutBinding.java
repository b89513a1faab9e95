/*
 * Binds the opening_dialog_select_account_layout resource, exposing only its LinearLayout root, so
 * bind performs no child lookups and just checks and casts the root.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.business.opening.R;

@SuppressWarnings("ALL")
public final class OpeningDialogSelectAccountLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private OpeningDialogSelectAccountLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningDialogSelectAccountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningDialogSelectAccountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.opening_dialog_select_account_layout, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningDialogSelectAccountLayoutBinding bind(@NonNull View rootView) {
    // With no id lookups to fail, this explicit test is the only guard; a null root throws a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new OpeningDialogSelectAccountLayoutBinding((LinearLayout) rootView);
  }
}
