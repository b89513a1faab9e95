/*
 * Binds a one-view layout, a FrameLayout root wrapping a single BottomLineTextview. inflate loads
 * uikit_textview_bottom_line, and bind fetches that text view. If the text view is absent, bind
 * throws a NullPointerException carrying its resource name.
 */
package com.obdatro.basics.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.R;
import com.obdatro.basics.uikit.widget.BottomLineTextview;

public final class UikitTextviewBottomLineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomLineTextview tvRedBottomLine;

  private UikitTextviewBottomLineBinding(@NonNull FrameLayout rootView,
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
  public static UikitTextviewBottomLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UikitTextviewBottomLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment is done afterwards, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.uikit_textview_bottom_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitTextviewBottomLineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_red_bottom_line;
      BottomLineTextview tvRedBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (tvRedBottomLine == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; any other type throws ClassCastException here.
      return new UikitTextviewBottomLineBinding((FrameLayout) rootView, tvRedBottomLine);
    }
    // Reached only after the single lookup fails, so the message always names tv_red_bottom_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
