/*
 * Holds typed references to the nine child views of the comm_dialog_confirm_view layout (two
 * buttons, title and message text, three dividers and two inner LinearLayouts) plus the root.
 * inflate creates the layout and passes the root to bind. bind finds every child by id in a fixed
 * order and builds the holder only if all are present. The first child not found stops the search,
 * and a NullPointerException names its resource, so every id used here must stay in the layout.
 */
package com.obdatro.common.databinding;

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

import com.obdatro.common.R;

/**
 * CommDialogConfirmViewBinding viewBinding
 */
public final class CommDialogConfirmViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogBtn;

  @NonNull
  public final Button dialogConfirmBtn;

  @NonNull
  public final TextView dialogMsg;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final View dialogTitleDivider;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout extraBtnLl;

  @NonNull
  public final View extraDividerView;

  @NonNull
  public final LinearLayout llFitLayout;

  private CommDialogConfirmViewBinding(@NonNull LinearLayout rootView, @NonNull Button dialogBtn,
      @NonNull Button dialogConfirmBtn, @NonNull TextView dialogMsg, @NonNull TextView dialogTitle,
      @NonNull View dialogTitleDivider, @NonNull View dividerView,
      @NonNull LinearLayout extraBtnLl, @NonNull View extraDividerView,
      @NonNull LinearLayout llFitLayout) {
    this.rootView = rootView;
    this.dialogBtn = dialogBtn;
    this.dialogConfirmBtn = dialogConfirmBtn;
    this.dialogMsg = dialogMsg;
    this.dialogTitle = dialogTitle;
    this.dialogTitleDivider = dialogTitleDivider;
    this.dividerView = dividerView;
    this.extraBtnLl = extraBtnLl;
    this.extraDividerView = extraDividerView;
    this.llFitLayout = llFitLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommDialogConfirmViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommDialogConfirmViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the explicit addView attaches the
    // view when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.comm_dialog_confirm_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommDialogConfirmViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order dialog_btn, dialog_confirm_btn, dialog_msg, dialog_title,
    // dialog_title_divider, divider_view, extra_btn_ll, extra_divider_view, ll_fit_layout. id
    // keeps the one being checked, so if dialog_msg is absent the exception names dialog_msg and
    // the six later ids are never looked up.
    missingId: {
      id = R.id.dialog_btn;
      Button dialogBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtn == null) {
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
      // The dividers are bound as plain View, so any widget type with these ids satisfies the
      // lookup.
      View dialogTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleDivider == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.extra_btn_ll;
      LinearLayout extraBtnLl = ViewBindings.findChildViewById(rootView, id);
      if (extraBtnLl == null) {
        break missingId;
      }

      id = R.id.extra_divider_view;
      View extraDividerView = ViewBindings.findChildViewById(rootView, id);
      if (extraDividerView == null) {
        break missingId;
      }

      id = R.id.ll_fit_layout;
      LinearLayout llFitLayout = ViewBindings.findChildViewById(rootView, id);
      if (llFitLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with a different root type fails here with
      // ClassCastException rather than with the missing-view error.
      return new CommDialogConfirmViewBinding((LinearLayout) rootView, dialogBtn, dialogConfirmBtn,
          dialogMsg, dialogTitle, dialogTitleDivider, dividerView, extraBtnLl, extraDividerView,
          llFitLayout);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
