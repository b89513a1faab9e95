/*
 * Binds the dialog_single_select layout, a LinearLayout root with a Button, an inner LinearLayout
 * and a TextView, to final public fields. Callers inflate the layout or bind an existing root.
 * bind finds the three children by id and throws if any is missing. Only then does it call the
 * private constructor, whose assignments are the only writes to these fields.
 */
package com.obdatro.imaster.databinding;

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

import com.obdatro.imaster.R;

public final class DialogSingleSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogSingleSelectCancelButton;

  /**
   * Typed as LinearLayout, so the view found under this id is cast to that class when bind assigns
   * it. A view of another class makes that assignment throw ClassCastException.
   */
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

  /**
   * Attaches by addView after inflation, which needs a non-null parent when attachToParent is
   * true. The inflater uses the parent only to build layout parameters.
   */
  @NonNull
  public static DialogSingleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_single_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cancel button is checked first, so it is the one reported when several views are
      // missing.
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

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogSingleSelectBinding((LinearLayout) rootView, dialogSingleSelectCancelButton,
          dialogSingleSelectOptionsContainer, dialogSingleSelectTitleTextView);
    }
    // Runs only after a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
