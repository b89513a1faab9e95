/*
 * Binds the dialog_input_view layout, which has a LinearLayout root and seven children. Among them
 * are the EditText etContent and the TextViews for content, error hint and prompt. inflate creates
 * the layout and delegates to bind, which looks up each child by ID and only then builds the
 * binding with its final fields.
 */
package com.obdatro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.common.R;

public final class DialogInputViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to LinearLayout after all lookups succeed,
   * so a different root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, not Button, so only TextView methods are available on this field and on
   * btnRightBtn without a cast.
   */
  @NonNull
  public final TextView btnLeftBtn;

  @NonNull
  public final TextView btnRightBtn;

  @NonNull
  public final View dialogTitleDivider;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvErrHint;

  @NonNull
  public final TextView tvPromptInfo;

  private DialogInputViewBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLeftBtn,
      @NonNull TextView btnRightBtn, @NonNull View dialogTitleDivider, @NonNull EditText etContent,
      @NonNull TextView tvContent, @NonNull TextView tvErrHint, @NonNull TextView tvPromptInfo) {
    this.rootView = rootView;
    this.btnLeftBtn = btnLeftBtn;
    this.btnRightBtn = btnRightBtn;
    this.dialogTitleDivider = dialogTitleDivider;
    this.etContent = etContent;
    this.tvContent = tvContent;
    this.tvErrHint = tvErrHint;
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
    // Inflates without attaching so that bind receives the layout root, not the parent. The parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_input_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw with id still holding
    // that lookup's ID. Lookups after it never run.
    missingId: {
      id = R.id.btn_left_btn;
      TextView btnLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (btnLeftBtn == null) {
        break missingId;
      }

      id = R.id.btn_right_btn;
      TextView btnRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (btnRightBtn == null) {
        break missingId;
      }

      id = R.id.dialog_title_divider;
      View dialogTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleDivider == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_err_hint;
      TextView tvErrHint = ViewBindings.findChildViewById(rootView, id);
      if (tvErrHint == null) {
        break missingId;
      }

      id = R.id.tv_prompt_info;
      TextView tvPromptInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptInfo == null) {
        break missingId;
      }

      return new DialogInputViewBinding((LinearLayout) rootView, btnLeftBtn, btnRightBtn,
          dialogTitleDivider, etContent, tvContent, tvErrHint, tvPromptInfo);
    }
    // Reports the first absent ID in lookup order. For example, a layout lacking tv_err_hint fails
    // here even if tv_prompt_info is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
