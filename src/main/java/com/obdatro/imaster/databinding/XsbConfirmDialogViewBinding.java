/*
 * Binds the xsb_confirm_dialog_view layout, all under a LinearLayout root. It exposes left and
 * right buttons, a title text view, a LinearLayout with ID ll_dialog_title, a ListView and a text
 * view with ID xsb_toast_tv. Both inflate overloads end in bind, which checks the six children in
 * declaration order and throws for the first one missing. A constructed binding therefore always
 * holds six non-null views.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class XsbConfirmDialogViewBinding implements ViewBinding {
  /**
   * Private so callers reach it only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogLeftBtn;

  @NonNull
  public final Button dialogRightBtn;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ListView listStockListview;

  @NonNull
  public final LinearLayout llDialogTitle;

  @NonNull
  public final TextView xsbToastTv;

  private XsbConfirmDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogLeftBtn, @NonNull Button dialogRightBtn, @NonNull TextView dialogTitle,
      @NonNull ListView listStockListview, @NonNull LinearLayout llDialogTitle,
      @NonNull TextView xsbToastTv) {
    this.rootView = rootView;
    this.dialogLeftBtn = dialogLeftBtn;
    this.dialogRightBtn = dialogRightBtn;
    this.dialogTitle = dialogTitle;
    this.listStockListview = listStockListview;
    this.llDialogTitle = llDialogTitle;
    this.xsbToastTv = xsbToastTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsbConfirmDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unparented, unattached inflate; the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsbConfirmDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to build the root's layout params. Adding the root to it is
    // the next step and runs only when attachToParent is true, which then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.xsb_confirm_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsbConfirmDialogViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is updated before every lookup, so on a break getResourceName resolves the ID that just
    // failed; with both buttons missing, dialog_left_btn is reported.
    missingId: {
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

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.list_stock_listview;
      ListView listStockListview = ViewBindings.findChildViewById(rootView, id);
      if (listStockListview == null) {
        break missingId;
      }

      id = R.id.ll_dialog_title;
      LinearLayout llDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (llDialogTitle == null) {
        break missingId;
      }

      id = R.id.xsb_toast_tv;
      TextView xsbToastTv = ViewBindings.findChildViewById(rootView, id);
      if (xsbToastTv == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the root is some other view type.
      return new XsbConfirmDialogViewBinding((LinearLayout) rootView, dialogLeftBtn, dialogRightBtn,
          dialogTitle, listStockListview, llDialogTitle, xsbToastTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
