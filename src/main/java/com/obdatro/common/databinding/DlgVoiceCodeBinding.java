/*
 * Binds the dlg_voice_code layout, whose bound children are an ImageView btnClose, a confirm
 * Button, title and message TextViews and a title divider. Control goes from inflate to bind to
 * the private constructor. bind checks all five lookups first, so a caller never sees a binding
 * with absent views.
 */
package com.obdatro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.common.R;

public final class DlgVoiceCodeBinding implements ViewBinding {
  /**
   * bind casts the root it is given to LinearLayout, so this field's type fixes what the layout
   * root must be.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button dialogConfirmBtn;

  @NonNull
  public final TextView dialogMsg;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final View dialogTitleDivider;

  private DlgVoiceCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull Button dialogConfirmBtn, @NonNull TextView dialogMsg,
      @NonNull TextView dialogTitle, @NonNull View dialogTitleDivider) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.dialogConfirmBtn = dialogConfirmBtn;
    this.dialogMsg = dialogMsg;
    this.dialogTitle = dialogTitle;
    this.dialogTitleDivider = dialogTitleDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgVoiceCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgVoiceCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root. With true, the inflater would
    // return parent rather than this layout's root.
    View root = inflater.inflate(R.layout.dlg_voice_code, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgVoiceCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup and read only after a break, so it names the view that was
    // not found.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_btn;
      Button dialogConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmBtn == null) {
        break missingId;
      }

      id = R.id.dialog_msg;
      TextView dialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (dialogMsg == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialog_title_divider;
      View dialogTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleDivider == null) {
        break missingId;
      }

      return new DlgVoiceCodeBinding((LinearLayout) rootView, btnClose, dialogConfirmBtn,
          dialogMsg, dialogTitle, dialogTitleDivider);
    }
    // If btn_close is the absent view, the check fails on the first lookup, and no other lookup
    // runs before this throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
