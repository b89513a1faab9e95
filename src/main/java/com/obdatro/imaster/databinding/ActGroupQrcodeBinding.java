/*
 * Binds the act_group_qrcode layout, a LinearLayout root holding two Buttons, an ImageView and a
 * BaseTitle, to public final fields. inflate builds the tree and defers to bind, which must find
 * all four ids below the root before the private constructor runs. A single missing view aborts
 * the bind with an exception.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

/**
 * 群二维码
 */
public final class ActGroupQrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGroupSave;

  @NonNull
  public final Button btnGroupShare;

  @NonNull
  public final ImageView ivGroupQrcode;

  @NonNull
  public final BaseTitle title;

  /**
   * Called only from bind with views it already null-checked, so the fields need no further
   * checks.
   */
  private ActGroupQrcodeBinding(@NonNull LinearLayout rootView, @NonNull Button btnGroupSave,
      @NonNull Button btnGroupShare, @NonNull ImageView ivGroupQrcode,
      @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.btnGroupSave = btnGroupSave;
    this.btnGroupShare = btnGroupShare;
    this.ivGroupQrcode = ivGroupQrcode;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActGroupQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached, and the root gets no
    // LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActGroupQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_group_qrcode, parent, false);
    // Needs a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActGroupQrcodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The Buttons are looked up first; if btn_group_save is missing, the later ids,
      // iv_group_qrcode included, are never searched.
      id = R.id.btn_group_save;
      Button btnGroupSave = ViewBindings.findChildViewById(rootView, id);
      if (btnGroupSave == null) {
        break missingId;
      }

      id = R.id.btn_group_share;
      Button btnGroupShare = ViewBindings.findChildViewById(rootView, id);
      if (btnGroupShare == null) {
        break missingId;
      }

      id = R.id.iv_group_qrcode;
      ImageView ivGroupQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupQrcode == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; the cast requires a LinearLayout root.
      return new ActGroupQrcodeBinding((LinearLayout) rootView, btnGroupSave, btnGroupShare,
          ivGroupQrcode, title);
    }
    // Resolves the id to a name such as com.obdatro.imaster:id/iv_group_qrcode for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
