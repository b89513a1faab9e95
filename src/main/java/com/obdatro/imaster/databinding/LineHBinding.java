/*
 * Wraps the line_h layout, whose root is a single ImageView that this binding holds with no child
 * fields. bind does no id lookups; it only checks for null and casts.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;

public final class LineHBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private LineHBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LineHBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineHBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.line_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineHBinding bind(@NonNull View rootView) {
    // With no lookups that could fail, this explicit check is what turns a null root into a
    // NullPointerException labelled rootView instead of storing null in the holder.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LineHBinding((ImageView) rootView);
  }
}
