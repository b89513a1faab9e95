/*
 * Binds one row of a style-one login dialog list. inflate builds the row and passes it to bind,
 * which finds the divider, the check image and the content text in that order and returns them
 * with the frame-layout root. A missing view stops the search and throws an exception naming it,
 * so a returned binding has every field non-null.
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

public final class WtloginDialogItemStyle1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvContent;

  private WtloginDialogItemStyle1Binding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull ImageView ivCheck, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivCheck = ivCheck;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtloginDialogItemStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the row is built detached, and no parent layout
    // params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtloginDialogItemStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wtlogin_dialog_item_style1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtloginDialogItemStyle1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Example: with the divider present but iv_check absent, the break fires here, id holds
      // R.id.iv_check, and tv_content is never looked up.
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast happens after all three lookups, so a root that is not a FrameLayout throws
      // ClassCastException even when every child was found.
      return new WtloginDialogItemStyle1Binding((FrameLayout) rootView, divider, ivCheck,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
