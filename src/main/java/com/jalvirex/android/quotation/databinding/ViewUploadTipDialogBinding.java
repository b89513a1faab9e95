/*
 * Binds the view_upload_tip_dialog layout. inflate builds the view tree and passes it to bind,
 * which finds the close TextView and an inner LinearLayout by id and stores them with the root.
 * uploadTipDlgRl is not looked up: it is the root view itself, cast to LinearLayout, so it and
 * getRoot return the same object. bind throws a NullPointerException naming the first missing id.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class ViewUploadTipDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView uploadTipCloseBtn;

  @NonNull
  public final LinearLayout uploadTipDlgLl;

  /**
   * The same object as rootView; bind assigns the root to both fields.
   */
  @NonNull
  public final LinearLayout uploadTipDlgRl;

  private ViewUploadTipDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView uploadTipCloseBtn, @NonNull LinearLayout uploadTipDlgLl,
      @NonNull LinearLayout uploadTipDlgRl) {
    this.rootView = rootView;
    this.uploadTipCloseBtn = uploadTipCloseBtn;
    this.uploadTipDlgLl = uploadTipDlgLl;
    this.uploadTipDlgRl = uploadTipDlgRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUploadTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUploadTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.view_upload_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUploadTipDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // A break leaves id at the lookup that failed. For example, if only the close button was
    // found, id is R.id.upload_tip_dlg_ll.
    missingId: {
      id = R.id.upload_tip_close_btn;
      TextView uploadTipCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadTipCloseBtn == null) {
        break missingId;
      }

      id = R.id.upload_tip_dlg_ll;
      LinearLayout uploadTipDlgLl = ViewBindings.findChildViewById(rootView, id);
      if (uploadTipDlgLl == null) {
        break missingId;
      }

      // No lookup here: the root itself fills this field, so it can never be reported missing, but
      // it must be a LinearLayout.
      LinearLayout uploadTipDlgRl = (LinearLayout) rootView;

      return new ViewUploadTipDialogBinding((LinearLayout) rootView, uploadTipCloseBtn,
          uploadTipDlgLl, uploadTipDlgRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
