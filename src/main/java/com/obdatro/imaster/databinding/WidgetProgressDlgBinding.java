package com.obdatro.imaster.databinding;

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

import com.obdatro.imaster.R;

/**
 * A view binding for {@link LinearLayout} that references each
 * ID'd View inflated from {@code R.layout.widget_progress_dlg}.
 *
 * <p>The variables' names are based on provided IDs in the layout file.
 */
public final class WidgetProgressDlgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The content View of the layout file.
   *
   * @see TextView
   */
  @NonNull
  public final TextView additionalMsg;

  /**
   * The content View of the layout file.
   *
   * @see TextView
   */
  @NonNull
  public final TextView msg;

  /**
   * The content View of the layout file.
   *
   * @see ProgressBar
   */
  @NonNull
  public final ProgressBar progressbar;

  /**
   * Private, so instances come only from bind after all three children were found.
   */
  private WidgetProgressDlgBinding(@NonNull LinearLayout rootView, @NonNull TextView additionalMsg,
      @NonNull TextView msg, @NonNull ProgressBar progressbar) {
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
    // attachToRoot is always false, so bind receives the layout root. When attachToParent is true,
    // the parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.widget_progress_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetProgressDlgBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // A break leaves id on the first view not found, checked in the order additional_msg, msg,
    // progressbar.
    missingId: {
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

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new WidgetProgressDlgBinding((LinearLayout) rootView, additionalMsg, msg, progressbar);
    }
    // The resource name of the missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
