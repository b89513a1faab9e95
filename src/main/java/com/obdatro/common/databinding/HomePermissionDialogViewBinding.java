/*
 * Binds the home_permission_dialog_view layout. The bound views are a title, a cancel ImageView, a
 * commit Button, two LinearLayout areas numbered 0 and 1, and title and content TextViews for area
 * 0 only. inflate creates the layout and passes it to bind, which resolves all seven children by
 * ID. Only then does the private constructor store them in final fields, so an instance never
 * holds a null view.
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

public final class HomePermissionDialogViewBinding implements ViewBinding {
  /**
   * getRoot returns this. The cast in bind means the layout root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogBtnCancel;

  @NonNull
  public final Button dialogBtnCommit;

  @NonNull
  public final LinearLayout permissionArea0Ll;

  /**
   * Unlike area 0, no TextViews of area 1 are bound here, so its contents are reached only through
   * this container.
   */
  @NonNull
  public final LinearLayout permissionArea1Ll;

  @NonNull
  public final TextView tvContentPermissionArea0;

  @NonNull
  public final TextView tvDlgTitle;

  @NonNull
  public final TextView tvTitlePermissionArea0;

  /**
   * Private; bind is the only caller, and it passes views it has already checked against null.
   */
  private HomePermissionDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogBtnCancel, @NonNull Button dialogBtnCommit,
      @NonNull LinearLayout permissionArea0Ll, @NonNull LinearLayout permissionArea1Ll,
      @NonNull TextView tvContentPermissionArea0, @NonNull TextView tvDlgTitle,
      @NonNull TextView tvTitlePermissionArea0) {
    this.rootView = rootView;
    this.dialogBtnCancel = dialogBtnCancel;
    this.dialogBtnCommit = dialogBtnCommit;
    this.permissionArea0Ll = permissionArea0Ll;
    this.permissionArea1Ll = permissionArea1Ll;
    this.tvContentPermissionArea0 = tvContentPermissionArea0;
    this.tvDlgTitle = tvDlgTitle;
    this.tvTitlePermissionArea0 = tvTitlePermissionArea0;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePermissionDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomePermissionDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root for bind, while parent still
    // determines its layout params.
    View root = inflater.inflate(R.layout.home_permission_dialog_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePermissionDialogViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first failed lookup breaks out with id holding its ID. Later lookups are skipped and the
    // constructor is never reached.
    missingId: {
      id = R.id.dialog_btn_cancel;
      ImageView dialogBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_btn_commit;
      Button dialogBtnCommit = ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnCommit == null) {
        break missingId;
      }

      id = R.id.permission_area0_ll;
      LinearLayout permissionArea0Ll = ViewBindings.findChildViewById(rootView, id);
      if (permissionArea0Ll == null) {
        break missingId;
      }

      id = R.id.permission_area1_ll;
      LinearLayout permissionArea1Ll = ViewBindings.findChildViewById(rootView, id);
      if (permissionArea1Ll == null) {
        break missingId;
      }

      id = R.id.tv_content_permission_area0;
      TextView tvContentPermissionArea0 = ViewBindings.findChildViewById(rootView, id);
      if (tvContentPermissionArea0 == null) {
        break missingId;
      }

      id = R.id.tv_dlg_title;
      TextView tvDlgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_permission_area0;
      TextView tvTitlePermissionArea0 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePermissionArea0 == null) {
        break missingId;
      }

      return new HomePermissionDialogViewBinding((LinearLayout) rootView, dialogBtnCancel,
          dialogBtnCommit, permissionArea0Ll, permissionArea1Ll, tvContentPermissionArea0,
          tvDlgTitle, tvTitlePermissionArea0);
    }
    // For example, if permission_area1_ll is absent, the first three checks pass and the message
    // names permission_area1_ll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
