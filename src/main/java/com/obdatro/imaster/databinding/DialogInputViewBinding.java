/*
 * Binds the dialog_input_view layout, a LinearLayout root holding two buttons, two divider views,
 * an EditText and a prompt TextView. Callers use inflate, or bind on a tree they already have.
 * bind checks all six children by id before building the binding and throws naming the first
 * absent id, so a returned binding never has a null field.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;

public final class DialogInputViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLeftBtn;

  @NonNull
  public final Button btnRightBtn;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View dialogDivider;

  @NonNull
  public final View dialogTitleDivider;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvPromptInfo;

  private DialogInputViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnLeftBtn,
      @NonNull Button btnRightBtn, @NonNull View dialogDivider, @NonNull View dialogTitleDivider,
      @NonNull EditText etContent, @NonNull TextView tvPromptInfo) {
    this.rootView = rootView;
    this.btnLeftBtn = btnLeftBtn;
    this.btnRightBtn = btnRightBtn;
    this.dialogDivider = dialogDivider;
    this.dialogTitleDivider = dialogTitleDivider;
    this.etContent = etContent;
    this.tvPromptInfo = tvPromptInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the inflater size the root from its
    // layout params yet still return the root itself.
    View root = inflater.inflate(R.layout.dialog_input_view, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups follow the field order; if btn_left_btn is present but btn_right_btn is not, id
    // stays R.id.btn_right_btn, the remaining four lookups are skipped and that name goes into the
    // message.
    missingId: {
      id = R.id.btn_left_btn;
      Button btnLeftBtn = rootView.findViewById(id);
      if (btnLeftBtn == null) {
        break missingId;
      }

      id = R.id.btn_right_btn;
      Button btnRightBtn = rootView.findViewById(id);
      if (btnRightBtn == null) {
        break missingId;
      }

      id = R.id.dialog_divider;
      View dialogDivider = rootView.findViewById(id);
      if (dialogDivider == null) {
        break missingId;
      }

      id = R.id.dialog_title_divider;
      View dialogTitleDivider = rootView.findViewById(id);
      if (dialogTitleDivider == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_prompt_info;
      TextView tvPromptInfo = rootView.findViewById(id);
      if (tvPromptInfo == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new DialogInputViewBinding((LinearLayout) rootView, btnLeftBtn, btnRightBtn,
          dialogDivider, dialogTitleDivider, etContent, tvPromptInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
