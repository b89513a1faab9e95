/*
 * Gives typed access to the two text views of R.layout.wtlogin_dialog_permission_tip through one
 * object. Both inflate overloads load that layout and pass its root to bind. bind finds each child
 * by id below the root, then either builds the object or throws with the first id it could not
 * find. The root view must be a LinearLayout, because bind casts it.
 */
package com.evtanix.component.wtauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.plat.android.R;

public final class WtloginDialogPermissionTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPermissionDetail;

  @NonNull
  public final TextView tvPermissionTitle;

  /**
   * Private, so every instance comes from bind after both children were found.
   */
  private WtloginDialogPermissionTipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPermissionDetail, @NonNull TextView tvPermissionTitle) {
    this.rootView = rootView;
    this.tvPermissionDetail = tvPermissionDetail;
    this.tvPermissionTitle = tvPermissionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtloginDialogPermissionTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtloginDialogPermissionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply parent's layout params, while
    // adding the view stays under attachToParent; when that flag is true, parent must be non-null.
    View root = inflater.inflate(R.layout.wtlogin_dialog_permission_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtloginDialogPermissionTipBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_permission_detail;
      TextView tvPermissionDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionDetail == null) {
        break missingId;
      }

      id = R.id.tv_permission_title;
      TextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      return new WtloginDialogPermissionTipBinding((LinearLayout) rootView, tvPermissionDetail,
          tvPermissionTitle);
    }
    // For example, with the detail view present and the title absent, id holds
    // R.id.tv_permission_title here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
