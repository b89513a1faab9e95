/*
 * Wraps the textview_my layout, whose root is a single TextView, so rootView and text1 refer to
 * the same object and bind does no child lookup.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;

public final class TextviewMyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private TextviewMyBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextviewMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.textview_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextviewMyBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not enforce anything at runtime; without this check a null root
    // would pass both casts and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast and reused as text1, so a root that is not a TextView throws
    // ClassCastException, and there is no missing-view case.
    TextView text1 = (TextView) rootView;
    return new TextviewMyBinding((TextView) rootView, text1);
  }
}
