/*
 * Binds the fragment_optional_hslist_childview_optional layout, whose only bound view is its
 * FrameLayout root, so bind performs no id lookup and cannot fail on a missing view.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvirex.android.quotation.R;

public final class FragmentOptionalHslistChildviewOptionalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentOptionalHslistChildviewOptional;

  private FragmentOptionalHslistChildviewOptionalBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentOptionalHslistChildviewOptional) {
    this.rootView = rootView;
    this.fragmentOptionalHslistChildviewOptional = fragmentOptionalHslistChildviewOptional;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionalHslistChildviewOptionalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionalHslistChildviewOptionalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than parent, so bind casts the right
    // view.
    View root = inflater.inflate(R.layout.fragment_optional_hslist_childview_optional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionalHslistChildviewOptionalBinding bind(@NonNull View rootView) {
    // Stops a null argument here with the message rootView; without this check a null would pass
    // both casts, since casting null succeeds, and be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field and the root are the same object, and a view that is not a FrameLayout fails this
    // cast with ClassCastException.
    FrameLayout fragmentOptionalHslistChildviewOptional = (FrameLayout) rootView;

    return new FragmentOptionalHslistChildviewOptionalBinding((FrameLayout) rootView,
        fragmentOptionalHslistChildviewOptional);
  }
}
