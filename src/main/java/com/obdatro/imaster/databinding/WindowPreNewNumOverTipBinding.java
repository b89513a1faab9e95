/*
 * Binds the window_pre_new_num_over_tip layout, whose FrameLayout root holds a FrameLayout with ID
 * container and a text view with ID txt_tip. inflate passes the built tree to bind, which looks up
 * container and then txt_tip. A binding is returned only when both are found.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class WindowPreNewNumOverTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by a lookup inside the root, not taken from the root itself.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView txtTip;

  private WindowPreNewNumOverTipBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView txtTip) {
    this.rootView = rootView;
    this.container = container;
    this.txtTip = txtTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowPreNewNumOverTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowPreNewNumOverTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching to it is a separate step below that needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.window_pre_new_num_over_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowPreNewNumOverTipBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.container;
      // If container is missing, txt_tip is never checked and the error names container.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.txt_tip;
      TextView txtTip = ViewBindings.findChildViewById(rootView, id);
      if (txtTip == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a FrameLayout.
      return new WindowPreNewNumOverTipBinding((FrameLayout) rootView, container, txtTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
