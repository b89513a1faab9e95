/*
 * Builds a typed holder for act_submit_info: two ImageViews, a nickname EditText, a submit Button,
 * a title bar and a TextView. bind looks up all six children under the root before constructing,
 * so an instance exists only when every one was found. Its fields are final and set once, so a
 * binding keeps pointing at the same views for its whole life and never looks them up again.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActSubmitInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final BaseTitle groupRemarkTitle;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final TextView tvJump;

  /**
   * The constructor is private, so instances come only from bind, which passes in views already
   * checked for null.
   */
  private ActSubmitInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClear,
      @NonNull Button btnSubmit, @NonNull EditText etNickname,
      @NonNull BaseTitle groupRemarkTitle, @NonNull ImageView ivUserAvatar,
      @NonNull TextView tvJump) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnSubmit = btnSubmit;
    this.etNickname = etNickname;
    this.groupRemarkTitle = groupRemarkTitle;
    this.ivUserAvatar = ivUserAvatar;
    this.tvJump = tvJump;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSubmitInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSubmitInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout parameters during inflation; it receives the view
    // only through the addView call below.
    View root = inflater.inflate(R.layout.act_submit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSubmitInfoBinding bind(@NonNull View rootView) {
    // Worked case: if btn_clear and btn_submit are found but et_nickname is not, id holds
    // R.id.et_nickname at the break, the message names it, and later views such as tv_jump are
    // never searched.
    int id;
    missingId: {
      id = R.id.btn_clear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.group_remark_title;
      BaseTitle groupRemarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupRemarkTitle == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout whose root is another view type fails
      // with ClassCastException even when all six children exist.
      return new ActSubmitInfoBinding((LinearLayout) rootView, btnClear, btnSubmit, etNickname,
          groupRemarkTitle, ivUserAvatar, tvJump);
    }
    // id is read only after a break, so it always matches the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
