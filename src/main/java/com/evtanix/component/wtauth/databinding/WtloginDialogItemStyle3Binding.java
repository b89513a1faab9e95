/*
 * Binds one row of a style-three login dialog list, pairing a divider, a delete image and a
 * content text with a frame-layout root. inflate builds the row and hands it to bind, which finds
 * the three children in that order. The first missing child ends the search and causes an
 * exception naming it, so no partly filled binding is returned.
 */
package com.evtanix.component.wtauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.plat.android.R;

public final class WtloginDialogItemStyle3Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvContent;

  private WtloginDialogItemStyle3Binding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull ImageView ivDelete, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivDelete = ivDelete;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtloginDialogItemStyle3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtloginDialogItemStyle3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the row root even when a parent is given, so bind
    // never receives the parent itself and its FrameLayout cast applies to the row.
    View root = inflater.inflate(R.layout.wtlogin_dialog_item_style3, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtloginDialogItemStyle3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new WtloginDialogItemStyle3Binding((FrameLayout) rootView, divider, ivDelete,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if iv_delete is absent, id was last set to R.id.iv_delete, so the message is the
    // prefix followed by a name ending in id/iv_delete.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
