/*
 * Binds the permission dialog layout: a LinearLayout root holding one message text view. Inflating
 * a new tree or wrapping an existing one both go through bind. bind checks that child and fails
 * with a named exception if it is absent.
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

public final class PermissionDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContentPermissionAreaMsg;

  private PermissionDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContentPermissionAreaMsg) {
    this.rootView = rootView;
    this.tvContentPermissionAreaMsg = tvContentPermissionAreaMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; addView does it afterwards and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.permission_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionDialogViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tv_content_permission_area_msg;
      // A view with this ID that is not a TextView throws a ClassCastException at this assignment.
      TextView tvContentPermissionAreaMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvContentPermissionAreaMsg == null) {
        break missingId;
      }

      // The root is cast only after the child was found, so a wrong root type throws a
      // ClassCastException here.
      return new PermissionDialogViewBinding((LinearLayout) rootView, tvContentPermissionAreaMsg);
    }
    // id can only be R.id.tv_content_permission_area_msg here, since it is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
