/*
 * Gives typed, final references to the twelve child views of the comm_dialog_view layout and to
 * its LinearLayout root. The children are a title, the message texts, two buttons, containers and
 * dividers. An instance comes either from inflate, which inflates the layout and hands the root to
 * bind, or from bind called directly on a view that already holds this layout. bind resolves every
 * child by resource ID before it constructs anything, so a returned binding never has a null
 * field.
 */
package com.obdatro.common.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.obdatro.common.R;

public final class CommDialogViewBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the view it receives to LinearLayout, so the layout's root
   * element must be one or bind throws ClassCastException.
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

  /**
   * Private so that only bind creates instances, and bind calls it only after every lookup
   * returned a non-null view.
   */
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

  @NonNull
  public static CommDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because the parent only supplies layout params
    // here. With true, the inflater would return the parent instead of the layout root, and bind
    // could not use that.
    View root = inflater.inflate(R.layout.comm_dialog_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommDialogViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its resource ID into id before searching, and the first null result breaks
    // out of this block, so id names the absent view at the throw below. Lookups run in a fixed
    // order: if both dialog_divider and dialog_title are absent, the error reports dialog_divider.
    missingId: {
      id = R.id.dialog_btn_container;
      LinearLayout dialogBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnContainer == null) {
        break missingId;
      }

      id = R.id.dialog_divider;
      View dialogDivider = ViewBindings.findChildViewById(rootView, id);
      if (dialogDivider == null) {
        break missingId;
      }

      id = R.id.dialog_left_btn;
      Button dialogLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogLeftBtn == null) {
        break missingId;
      }

      id = R.id.dialog_msg;
      TextView dialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (dialogMsg == null) {
        break missingId;
      }

      id = R.id.dialog_msg2;
      TextView dialogMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogMsg2 == null) {
        break missingId;
      }

      id = R.id.dialog_msg_text1;
      TextView dialogMsgText1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogMsgText1 == null) {
        break missingId;
      }

      id = R.id.dialog_msg_text2;
      TextView dialogMsgText2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogMsgText2 == null) {
        break missingId;
      }

      id = R.id.dialog_msg_text3;
      TextView dialogMsgText3 = ViewBindings.findChildViewById(rootView, id);
      if (dialogMsgText3 == null) {
        break missingId;
      }

      id = R.id.dialog_multi_lines;
      RelativeLayout dialogMultiLines = ViewBindings.findChildViewById(rootView, id);
      if (dialogMultiLines == null) {
        break missingId;
      }

      id = R.id.dialog_right_btn;
      Button dialogRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogRightBtn == null) {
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

      return new CommDialogViewBinding((LinearLayout) rootView, dialogBtnContainer, dialogDivider,
          dialogLeftBtn, dialogMsg, dialogMsg2, dialogMsgText1, dialogMsgText2, dialogMsgText3,
          dialogMultiLines, dialogRightBtn, dialogTitle, dialogTitleDivider);
    }
    // Converts the numeric ID to its resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
