/*
 * Binds the dialog_im_chat layout to typed fields: a LinearLayout root containing a plain View, an
 * EditText, an ImageView, three TextViews and two Buttons. Callers either inflate the layout or
 * pass an existing root to bind. In both cases bind must find all eight children before the
 * private constructor stores them in final fields. When a child is missing, bind throws and names
 * the first absent id, so callers get a complete binding or none.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class DialogImChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain View, so any view type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View dialogDivider;

  @NonNull
  public final EditText dialogImChatEditText;

  @NonNull
  public final ImageView dialogImChatImg;

  @NonNull
  public final TextView dialogImChatMessage1;

  @NonNull
  public final TextView dialogImChatMessage2;

  @NonNull
  public final TextView dialogImChatMessage3;

  @NonNull
  public final Button dialogLeftBtn;

  @NonNull
  public final Button dialogRightBtn;

  /**
   * Private, and bind is its only caller, so every argument has already been checked for null.
   */
  private DialogImChatBinding(@NonNull LinearLayout rootView, @NonNull View dialogDivider,
      @NonNull EditText dialogImChatEditText, @NonNull ImageView dialogImChatImg,
      @NonNull TextView dialogImChatMessage1, @NonNull TextView dialogImChatMessage2,
      @NonNull TextView dialogImChatMessage3, @NonNull Button dialogLeftBtn,
      @NonNull Button dialogRightBtn) {
    this.rootView = rootView;
    this.dialogDivider = dialogDivider;
    this.dialogImChatEditText = dialogImChatEditText;
    this.dialogImChatImg = dialogImChatImg;
    this.dialogImChatMessage1 = dialogImChatMessage1;
    this.dialogImChatMessage2 = dialogImChatMessage2;
    this.dialogImChatMessage3 = dialogImChatMessage3;
    this.dialogLeftBtn = dialogLeftBtn;
    this.dialogRightBtn = dialogRightBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's layout_ attributes have no
   * container to resolve against, and the root comes back detached.
   */
  @NonNull
  public static DialogImChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or addView throws NullPointerException.
   * The inflater itself is told not to attach, so it returns the layout root that bind expects
   * rather than the parent.
   */
  @NonNull
  public static DialogImChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_im_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, if dialog_im_chat_message2 is absent, the first four lookups succeed. The fifth
    // sets id to that resource and breaks, and control falls through to the throw below.
    missingId: {
      id = R.id.dialog_divider;
      View dialogDivider = ViewBindings.findChildViewById(rootView, id);
      if (dialogDivider == null) {
        break missingId;
      }

      id = R.id.dialog_im_chat_edit_text;
      EditText dialogImChatEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogImChatEditText == null) {
        break missingId;
      }

      id = R.id.dialog_im_chat_img;
      ImageView dialogImChatImg = ViewBindings.findChildViewById(rootView, id);
      if (dialogImChatImg == null) {
        break missingId;
      }

      id = R.id.dialog_im_chat_message1;
      TextView dialogImChatMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogImChatMessage1 == null) {
        break missingId;
      }

      id = R.id.dialog_im_chat_message2;
      TextView dialogImChatMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogImChatMessage2 == null) {
        break missingId;
      }

      id = R.id.dialog_im_chat_message3;
      TextView dialogImChatMessage3 = ViewBindings.findChildViewById(rootView, id);
      if (dialogImChatMessage3 == null) {
        break missingId;
      }

      id = R.id.dialog_left_btn;
      Button dialogLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogLeftBtn == null) {
        break missingId;
      }

      id = R.id.dialog_right_btn;
      Button dialogRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogRightBtn == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayout.
      return new DialogImChatBinding((LinearLayout) rootView, dialogDivider, dialogImChatEditText,
          dialogImChatImg, dialogImChatMessage1, dialogImChatMessage2, dialogImChatMessage3,
          dialogLeftBtn, dialogRightBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
