/*
 * Wraps a layout made of a FrameLayout root holding one BottomLineTextview. bind finds that child
 * by id and throws if it is missing, so a built binding always holds it. getRoot returns the
 * FrameLayout given to bind.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.widget.BottomLineTextview;
import com.obdatro.imaster.R;

public final class OptionalTextviewBottomLineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the custom widget, so callers use its own methods without a cast. The generic lookup
   * in bind takes its return type from this variable's type.
   */
  @NonNull
  public final BottomLineTextview tvRedBottomLine;

  private OptionalTextviewBottomLineBinding(@NonNull FrameLayout rootView,
      @NonNull BottomLineTextview tvRedBottomLine) {
    this.rootView = rootView;
    this.tvRedBottomLine = tvRedBottomLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionalTextviewBottomLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is added to it with
   * addView after inflating. When false, parent only supplies LayoutParams.
   */
  @NonNull
  public static OptionalTextviewBottomLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.optional_textview_bottom_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionalTextviewBottomLineBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_red_bottom_line;
      BottomLineTextview tvRedBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (tvRedBottomLine == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to pass; otherwise ClassCastException is
      // thrown after the lookup succeeded.
      return new OptionalTextviewBottomLineBinding((FrameLayout) rootView, tvRedBottomLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
