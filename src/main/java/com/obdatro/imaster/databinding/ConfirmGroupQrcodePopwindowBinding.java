/*
 * Binds the confirm_group_qrcode_popwindow layout, whose RelativeLayout root is exposed twice:
 * privately as rootView for getRoot, and publicly as main. bind looks up four required children by
 * id and takes main straight from the root without a lookup. It builds the binding only after
 * every lookup succeeds. A missing child ends in a NullPointerException naming its id.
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

public final class ConfirmGroupQrcodePopwindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGroupQrcode;

  /**
   * This is the same object as rootView, not a separate child, so changes made through main affect
   * the view returned by getRoot.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final LinearLayout popLayout;

  @NonNull
  public final TextView tvQrcodeShareCancel;

  @NonNull
  public final TextView tvQrcodeShareSure;

  private ConfirmGroupQrcodePopwindowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivGroupQrcode, @NonNull RelativeLayout main,
      @NonNull LinearLayout popLayout, @NonNull TextView tvQrcodeShareCancel,
      @NonNull TextView tvQrcodeShareSure) {
    this.rootView = rootView;
    this.ivGroupQrcode = ivGroupQrcode;
    this.main = main;
    this.popLayout = popLayout;
    this.tvQrcodeShareCancel = tvQrcodeShareCancel;
    this.tvQrcodeShareSure = tvQrcodeShareSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmGroupQrcodePopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmGroupQrcodePopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to attachToParent, so the parent here only provides layout params.
    View root = inflater.inflate(R.layout.confirm_group_qrcode_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmGroupQrcodePopwindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, if iv_group_qrcode is found but pop_layout is not, id is R.id.pop_layout at the
    // break, and the two share-button lookups never run.
    missingId: {
      id = R.id.iv_group_qrcode;
      ImageView ivGroupQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupQrcode == null) {
        break missingId;
      }

      // main is taken from the root directly, so it can never trigger the missing-id path. id is
      // left unchanged until the next lookup. A root that is not a RelativeLayout throws
      // ClassCastException here, before any further lookup.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.pop_layout;
      LinearLayout popLayout = ViewBindings.findChildViewById(rootView, id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_share_cancel;
      TextView tvQrcodeShareCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvQrcodeShareCancel == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_share_sure;
      TextView tvQrcodeShareSure = ViewBindings.findChildViewById(rootView, id);
      if (tvQrcodeShareSure == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as main.
      return new ConfirmGroupQrcodePopwindowBinding((RelativeLayout) rootView, ivGroupQrcode, main,
          popLayout, tvQrcodeShareCancel, tvQrcodeShareSure);
    }
    // getResourceName gives the full package:type/entry name of the id that failed, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
