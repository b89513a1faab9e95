/*
 * Gives typed access to the privacy_policy_dlg layout: title, tip and remind areas, dividers, and
 * three button views. Both inflate overloads build the tree and hand its root to bind. bind
 * resolves eleven required children in a fixed order and builds the binding only when every one is
 * found. If one is absent it throws, naming that ID. All fields are final and set once by the
 * private constructor, so the binding keeps one tree's views for its whole life.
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

public final class PrivacyPolicyDlgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnLl;

  @NonNull
  public final TextView dialogLeftBtn;

  /**
   * This is typed Button while the left and right entries are TextViews, so the layout must put a
   * Button, or a subclass of it, under dialog_middle_btn.
   */
  @NonNull
  public final Button dialogMiddleBtn;

  @NonNull
  public final TextView dialogRightBtn;

  @NonNull
  public final View dialogTitleDivider;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final LinearLayout remindLay;

  @NonNull
  public final TextView remindTv;

  @NonNull
  public final LinearLayout tipLay;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final View viewStyleDivider;

  private PrivacyPolicyDlgBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnLl,
      @NonNull TextView dialogLeftBtn, @NonNull Button dialogMiddleBtn,
      @NonNull TextView dialogRightBtn, @NonNull View dialogTitleDivider,
      @NonNull TextView dialogTitleTv, @NonNull LinearLayout remindLay, @NonNull TextView remindTv,
      @NonNull LinearLayout tipLay, @NonNull TextView tipTv, @NonNull View viewStyleDivider) {
    this.rootView = rootView;
    this.btnLl = btnLl;
    this.dialogLeftBtn = dialogLeftBtn;
    this.dialogMiddleBtn = dialogMiddleBtn;
    this.dialogRightBtn = dialogRightBtn;
    this.dialogTitleDivider = dialogTitleDivider;
    this.dialogTitleTv = dialogTitleTv;
    this.remindLay = remindLay;
    this.remindTv = remindTv;
    this.tipLay = tipLay;
    this.tipTv = tipTv;
    this.viewStyleDivider = viewStyleDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyPolicyDlgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyPolicyDlgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach; parent, if given, only supplies layout parameters, and
    // attaching happens below only when the flag is true.
    View root = inflater.inflate(R.layout.privacy_policy_dlg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyPolicyDlgBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Eleven lookups run from btn_ll to view_style_divider. The first null breaks out, so later
    // IDs are never searched, and if several children are absent only the earliest is named.
    missingId: {
      id = R.id.btn_ll;
      LinearLayout btnLl = ViewBindings.findChildViewById(rootView, id);
      if (btnLl == null) {
        break missingId;
      }

      id = R.id.dialog_left_btn;
      TextView dialogLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogLeftBtn == null) {
        break missingId;
      }

      id = R.id.dialog_middle_btn;
      // The generic lookup takes its type from this variable, so a view under dialog_middle_btn
      // that is not a Button fails with a ClassCastException, not the missing-view error.
      Button dialogMiddleBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogMiddleBtn == null) {
        break missingId;
      }

      id = R.id.dialog_right_btn;
      TextView dialogRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogRightBtn == null) {
        break missingId;
      }

      id = R.id.dialog_title_divider;
      View dialogTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleDivider == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.remind_lay;
      LinearLayout remindLay = ViewBindings.findChildViewById(rootView, id);
      if (remindLay == null) {
        break missingId;
      }

      id = R.id.remind_tv;
      TextView remindTv = ViewBindings.findChildViewById(rootView, id);
      if (remindTv == null) {
        break missingId;
      }

      id = R.id.tip_lay;
      LinearLayout tipLay = ViewBindings.findChildViewById(rootView, id);
      if (tipLay == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.view_style_divider;
      View viewStyleDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewStyleDivider == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. The eleven children are passed
      // in constructor order, and since several share a type, reordering them would still compile
      // but would bind the wrong views.
      return new PrivacyPolicyDlgBinding((LinearLayout) rootView, btnLl, dialogLeftBtn,
          dialogMiddleBtn, dialogRightBtn, dialogTitleDivider, dialogTitleTv, remindLay, remindTv,
          tipLay, tipTv, viewStyleDivider);
    }
    // Reached only through a break. id names the child that failed, and its full resource name, in
    // the form package:id/entry, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
