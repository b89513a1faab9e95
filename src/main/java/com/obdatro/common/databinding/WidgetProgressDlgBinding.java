/*
 * Binds the widget_progress_dlg layout, a LinearLayout root holding two TextViews and a
 * ProgressBar, to typed fields. inflate builds the tree and hands its root to bind. bind looks up
 * the three children by ID and throws a NullPointerException naming the first one missing.
 */
package com.obdatro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.common.R;

public final class WidgetProgressDlgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView additionalMsg;

  @NonNull
  public final TextView msg;

  @NonNull
  public final ProgressBar progressbar;

  private WidgetProgressDlgBinding(@NonNull LinearLayout rootView,
      @NonNull TextView additionalMsg, @NonNull TextView msg, @NonNull ProgressBar progressbar) {
    this.rootView = rootView;
    this.additionalMsg = additionalMsg;
    this.msg = msg;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetProgressDlgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetProgressDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root; the parent only shapes layout params
    // and is attached to by hand, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_progress_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetProgressDlgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it holds the ID of the child that was
      // not found; the order here decides which missing ID gets reported.
      id = R.id.additional_msg;
      TextView additionalMsg = ViewBindings.findChildViewById(rootView, id);
      if (additionalMsg == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout, but only
      // after all three children were found.
      return new WidgetProgressDlgBinding((LinearLayout) rootView, additionalMsg, msg, progressbar);
    }
    // getResourceName gives the readable package:type/name form of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
