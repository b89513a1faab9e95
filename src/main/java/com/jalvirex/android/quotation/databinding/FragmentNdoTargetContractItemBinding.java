/*
 * Wraps the fragment_ndo_target_contract_item layout, whose binding exposes no child fields, only
 * its LinearLayout root. Both inflate overloads lead to bind, which rejects a null view and casts
 * the rest to LinearLayout.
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

public final class FragmentNdoTargetContractItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentNdoTargetContractItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNdoTargetContractItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNdoTargetContractItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ndo_target_contract_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNdoTargetContractItemBinding bind(@NonNull View rootView) {
    // Explicit check, since with no child lookups nothing else touches rootView before the cast. A
    // null cast succeeds in Java and would yield a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentNdoTargetContractItemBinding((LinearLayout) rootView);
  }
}
