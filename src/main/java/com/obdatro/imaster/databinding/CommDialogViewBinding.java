/*
 * Holds typed references to the views of the comm_dialog_view layout so callers skip their own id
 * lookups. Both inflate overloads end in bind, which searches the given root for twelve required
 * children by id. It either returns a binding with every field set or throws naming the first id
 * it could not find. Fields are final and only bind reaches the private constructor, so a binding
 * always matches the tree it was built from.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;

public final class CommDialogViewBinding implements ViewBinding {
  /**
   * Top of the bound tree; bind casts the view it receives to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogBtnContainer;

  @NonNull
  public final View dialogDivider;

  @NonNull
  public final Button dialogLeftBtn;

  @NonNull
  public final TextView dialogMsg;

  @NonNull
  public final TextView dialogMsg2;

  @NonNull
  public final TextView dialogMsgText1;

  @NonNull
  public final TextView dialogMsgText2;

  @NonNull
  public final TextView dialogMsgText3;

  @NonNull
  public final RelativeLayout dialogMultiLines;

  @NonNull
  public final Button dialogRightBtn;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final View dialogTitleDivider;

  private CommDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogBtnContainer, @NonNull View dialogDivider,
      @NonNull Button dialogLeftBtn, @NonNull TextView dialogMsg, @NonNull TextView dialogMsg2,
      @NonNull TextView dialogMsgText1, @NonNull TextView dialogMsgText2,
      @NonNull TextView dialogMsgText3, @NonNull RelativeLayout dialogMultiLines,
      @NonNull Button dialogRightBtn, @NonNull TextView dialogTitle,
      @NonNull View dialogTitleDivider) {
    this.rootView = rootView;
    this.dialogBtnContainer = dialogBtnContainer;
    this.dialogDivider = dialogDivider;
    this.dialogLeftBtn = dialogLeftBtn;
    this.dialogMsg = dialogMsg;
    this.dialogMsg2 = dialogMsg2;
    this.dialogMsgText1 = dialogMsgText1;
    this.dialogMsgText2 = dialogMsgText2;
    this.dialogMsgText3 = dialogMsgText3;
    this.dialogMultiLines = dialogMultiLines;
    this.dialogRightBtn = dialogRightBtn;
    this.dialogTitle = dialogTitle;
    this.dialogTitleDivider = dialogTitleDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no container layout params and stays detached.
   */
  @NonNull
  public static CommDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the inflated root, not the parent; a non-null parent
    // is used only to build the root's layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.comm_dialog_view, parent, false);
    // Needs a non-null parent when true, since addView on a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommDialogViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block to the throw; reaching the return means all twelve
    // were found. Checks stop at the first gap: if dialog_msg is missing, id keeps
    // R.id.dialog_msg, the lookups from dialog_msg2 on never run, and only that name is reported
    // even if later views are missing too.
    missingId: {
      id = R.id.dialog_btn_container;
      LinearLayout dialogBtnContainer = rootView.findViewById(id);
      if (dialogBtnContainer == null) {
        break missingId;
      }

      id = R.id.dialog_divider;
      View dialogDivider = rootView.findViewById(id);
      if (dialogDivider == null) {
        break missingId;
      }

      id = R.id.dialog_left_btn;
      Button dialogLeftBtn = rootView.findViewById(id);
      if (dialogLeftBtn == null) {
        break missingId;
      }

      id = R.id.dialog_msg;
      TextView dialogMsg = rootView.findViewById(id);
      if (dialogMsg == null) {
        break missingId;
      }

      id = R.id.dialog_msg2;
      TextView dialogMsg2 = rootView.findViewById(id);
      if (dialogMsg2 == null) {
        break missingId;
      }

      id = R.id.dialog_msg_text1;
      TextView dialogMsgText1 = rootView.findViewById(id);
      if (dialogMsgText1 == null) {
        break missingId;
      }

      id = R.id.dialog_msg_text2;
      TextView dialogMsgText2 = rootView.findViewById(id);
      if (dialogMsgText2 == null) {
        break missingId;
      }

      id = R.id.dialog_msg_text3;
      TextView dialogMsgText3 = rootView.findViewById(id);
      if (dialogMsgText3 == null) {
        break missingId;
      }

      id = R.id.dialog_multi_lines;
      RelativeLayout dialogMultiLines = rootView.findViewById(id);
      if (dialogMultiLines == null) {
        break missingId;
      }

      id = R.id.dialog_right_btn;
      Button dialogRightBtn = rootView.findViewById(id);
      if (dialogRightBtn == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialog_title_divider;
      View dialogTitleDivider = rootView.findViewById(id);
      if (dialogTitleDivider == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here even after every child
      // has been found.
      return new CommDialogViewBinding((LinearLayout) rootView, dialogBtnContainer, dialogDivider,
          dialogLeftBtn, dialogMsg, dialogMsg2, dialogMsgText1, dialogMsgText2, dialogMsgText3,
          dialogMultiLines, dialogRightBtn, dialogTitle, dialogTitleDivider);
    }
    // Reached only by a break, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
