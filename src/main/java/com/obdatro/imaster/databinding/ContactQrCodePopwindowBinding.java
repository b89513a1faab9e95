/*
 * Wraps the contact_qr_code_popwindow layout in one object whose public final fields give typed,
 * non-null access to the avatar and QR-code images, the name text and the pop_layout container.
 * Both inflate methods end in bind, and callers may also call bind on a view inflated elsewhere.
 * bind looks up each child by id in a fixed order and builds the object only when all are found;
 * otherwise it throws a NullPointerException naming the first id that was absent.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ContactQrCodePopwindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPersonalAvater;

  @NonNull
  public final ImageView ivPersonalQrcode;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final LinearLayout popLayout;

  @NonNull
  public final TextView tvPersonalName;

  private ContactQrCodePopwindowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPersonalAvater, @NonNull ImageView ivPersonalQrcode,
      @NonNull RelativeLayout main, @NonNull LinearLayout popLayout,
      @NonNull TextView tvPersonalName) {
    this.rootView = rootView;
    this.ivPersonalAvater = ivPersonalAvater;
    this.ivPersonalQrcode = ivPersonalQrcode;
    this.main = main;
    this.popLayout = popLayout;
    this.tvPersonalName = tvPersonalName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactQrCodePopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactQrCodePopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root rather than parent, while a non-null
    // parent still supplies layout params; attaching is then done by hand, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.contact_qr_code_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactQrCodePopwindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_personal_avater;
      ImageView ivPersonalAvater = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalAvater == null) {
        break missingId;
      }

      id = R.id.iv_personal_qrcode;
      ImageView ivPersonalQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalQrcode == null) {
        break missingId;
      }

      // main is the root itself, cast rather than looked up, so a root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout main = ((RelativeLayout) rootView);

      id = R.id.pop_layout;
      LinearLayout popLayout = ViewBindings.findChildViewById(rootView, id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.tv_personal_name;
      TextView tvPersonalName = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalName == null) {
        break missingId;
      }

      return new ContactQrCodePopwindowBinding((RelativeLayout) rootView, ivPersonalAvater,
          ivPersonalQrcode, main, popLayout, tvPersonalName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
