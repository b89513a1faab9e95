/*
 * Wraps the inflated fragment_profiles_f10 layout and exposes only its root, because no child
 * views are bound. Both inflate overloads end in bind, which casts the root to LinearLayout, and
 * callers reach the view tree through getRoot.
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

public final class FragmentProfilesF10Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentProfilesF10Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfilesF10Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfilesF10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params. When attachToParent
    // is true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_profiles_f10, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilesF10Binding bind(@NonNull View rootView) {
    // Rejects a null root up front, naming the parameter, before the cast below can be reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentProfilesF10Binding((LinearLayout) rootView);
  }
}
