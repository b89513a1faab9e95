/*
 * Binds the fund_fragment_optional layout, whose only referenced view is its LinearLayout root, so
 * bind does no child lookups and just casts the root. Both inflate overloads end in bind.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.business.fund.R;

public final class FundFragmentOptionalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout coordinatorLayout;

  private FundFragmentOptionalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout coordinatorLayout) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundFragmentOptionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundFragmentOptionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_fragment_optional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundFragmentOptionalBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, and casting null succeeds in Java, so without
    // this check a null root would yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // coordinatorLayout is the root itself, taken by cast, so it and getRoot return the same
    // object; a root of another class throws ClassCastException.
    LinearLayout coordinatorLayout = (LinearLayout) rootView;
    return new FundFragmentOptionalBinding((LinearLayout) rootView, coordinatorLayout);
  }
}
