/*
 * Holds typed references to the eight views of the launch permission dialog layout, whose root
 * must be a LinearLayout. Both inflate overloads end in bind, which looks up every child, and the
 * private constructor only stores what bind found. The fields are final and set once, so later
 * changes to the tree are not tracked.
 */
package com.obdatro.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.common.R;

public final class LaunchPermissionDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final LinearLayout permissionArea0Ll;

  @NonNull
  public final LinearLayout permissionArea1Ll;

  @NonNull
  public final LinearLayout permissionArea2Ll;

  @NonNull
  public final TextView tvContentPermissionArea0;

  @NonNull
  public final TextView tvDlgTitle;

  @NonNull
  public final TextView tvTitlePermissionArea0;

  private LaunchPermissionDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnLeft, @NonNull TextView btnRight,
      @NonNull LinearLayout permissionArea0Ll, @NonNull LinearLayout permissionArea1Ll,
      @NonNull LinearLayout permissionArea2Ll, @NonNull TextView tvContentPermissionArea0,
      @NonNull TextView tvDlgTitle, @NonNull TextView tvTitlePermissionArea0) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.permissionArea0Ll = permissionArea0Ll;
    this.permissionArea1Ll = permissionArea1Ll;
    this.permissionArea2Ll = permissionArea2Ll;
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
  public static LaunchPermissionDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaunchPermissionDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is requested: parent only supplies layout parameters, and
    // the addView below attaches. Parent must be non-null when attachToParent is true, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.launch_permission_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaunchPermissionDialogViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is set before each lookup so the error path can name the failure; e.g. if btn_right is
      // absent, id still holds R.id.btn_right at the break.
      id = R.id.btn_left;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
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

      id = R.id.permission_area2_ll;
      LinearLayout permissionArea2Ll = ViewBindings.findChildViewById(rootView, id);
      if (permissionArea2Ll == null) {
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

      // Reached only after all eight lookups succeed; the root is cast here, after the child
      // checks.
      return new LaunchPermissionDialogViewBinding((LinearLayout) rootView, btnLeft, btnRight,
          permissionArea0Ll, permissionArea1Ll, permissionArea2Ll, tvContentPermissionArea0,
          tvDlgTitle, tvTitlePermissionArea0);
    }
    // Produces a package:type/entry string such as one ending in id/btn_left, and throws
    // Resources.NotFoundException for an ID these resources lack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
