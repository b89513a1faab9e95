/*
 * Typed view holder for the dialog_single_select layout. inflate() builds the view tree from the
 * layout, and bind() then finds the cancel button, the options container and the title text view
 * by id. If any of them is absent, bind() fails at once. Callers keep the returned instance and
 * use its public final fields. getRoot() returns the top LinearLayout so the caller can place it
 * in a parent.
 */
package com.obdatro.basics.web.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.web.bridge.R;

public final class DialogSingleSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogSingleSelectCancelButton;

  @NonNull
  public final LinearLayout dialogSingleSelectOptionsContainer;

  @NonNull
  public final TextView dialogSingleSelectTitleTextView;

  private DialogSingleSelectBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogSingleSelectCancelButton,
      @NonNull LinearLayout dialogSingleSelectOptionsContainer,
      @NonNull TextView dialogSingleSelectTitleTextView) {
    this.rootView = rootView;
    this.dialogSingleSelectCancelButton = dialogSingleSelectCancelButton;
    this.dialogSingleSelectOptionsContainer = dialogSingleSelectOptionsContainer;
    this.dialogSingleSelectTitleTextView = dialogSingleSelectTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so the parent only supplies layout
    // params. When attachToParent is true, the view is added by hand, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_single_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleSelectBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up. When a break leaves the labeled block, the exception
    // names the first view that is missing. For example, if the button is found but the options
    // container is not, the message uses the container's resource name.
    int id;
    missingId: {
      id = R.id.dialog_single_select_cancel_button;
      Button dialogSingleSelectCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogSingleSelectCancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_single_select_options_container;
      LinearLayout dialogSingleSelectOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogSingleSelectOptionsContainer == null) {
        break missingId;
      }

      id = R.id.dialog_single_select_title_textView;
      TextView dialogSingleSelectTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogSingleSelectTitleTextView == null) {
        break missingId;
      }

      // The root itself is cast, so a root that is not a LinearLayout throws ClassCastException.
      return new DialogSingleSelectBinding((LinearLayout) rootView, dialogSingleSelectCancelButton,
          dialogSingleSelectOptionsContainer, dialogSingleSelectTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
