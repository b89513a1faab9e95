/*
 * Binds one inflated layout with a LinearLayout root to thirteen typed child references, two of
 * them PasswordEdit and one a BaseTitle. Inflation goes through either inflate overload into bind,
 * which searches the tree for each child and constructs the binding only if every child is found.
 * A single absent child aborts the whole bind with an exception naming it. Instances are created
 * only inside this class, and their fields never change afterwards.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.torvotra.ui.base.PasswordEdit;

public final class ActFindPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText findCaptchaEt;

  @NonNull
  public final Button findConfirm;

  @NonNull
  public final EditText findNumber;

  @NonNull
  public final TextView findWayName;

  @NonNull
  public final LinearLayout llOldPassword;

  @NonNull
  public final LinearLayout llPhoneEdit;

  /**
   * Typed as PasswordEdit, so the view under old_password must be that class or a subclass of it
   * for bind to succeed.
   */
  @NonNull
  public final PasswordEdit oldPassword;

  @NonNull
  public final TextView regSendFindCaptcha;

  @NonNull
  public final PasswordEdit registerPasswordFindEt1;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvFindMsgCodeInfo;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvInfo;

  /**
   * Private, so only bind can create an instance, and only after its checks; the NonNull
   * annotations hold because bind throws before reaching this on any missing child.
   */
  private ActFindPasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText findCaptchaEt,
      @NonNull Button findConfirm, @NonNull EditText findNumber, @NonNull TextView findWayName,
      @NonNull LinearLayout llOldPassword, @NonNull LinearLayout llPhoneEdit,
      @NonNull PasswordEdit oldPassword, @NonNull TextView regSendFindCaptcha,
      @NonNull PasswordEdit registerPasswordFindEt1, @NonNull BaseTitle title,
      @NonNull TextView tvFindMsgCodeInfo, @NonNull TextView tvForgetPassword,
      @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.findCaptchaEt = findCaptchaEt;
    this.findConfirm = findConfirm;
    this.findNumber = findNumber;
    this.findWayName = findWayName;
    this.llOldPassword = llOldPassword;
    this.llPhoneEdit = llPhoneEdit;
    this.oldPassword = oldPassword;
    this.regSendFindCaptcha = regSendFindCaptcha;
    this.registerPasswordFindEt1 = registerPasswordFindEt1;
    this.title = title;
    this.tvFindMsgCodeInfo = tvFindMsgCodeInfo;
    this.tvForgetPassword = tvForgetPassword;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root view as given to bind, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActFindPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, which leaves placing getRoot() in a container
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFindPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout.act_find_password fixes which layout this class binds; bind itself never checks the
    // layout, only that the expected IDs are present under whatever root it receives.
    View root = inflater.inflate(R.layout.act_find_password, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and that case needs a non-null parent; the view
      // is added after inflation so that root, not parent, goes on to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFindPasswordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups follow alphabetical ID order: if find_captcha_et and tv_info are both absent, the
      // exception names find_captcha_et and tv_info is never searched.
      id = R.id.find_captcha_et;
      EditText findCaptchaEt = ViewBindings.findChildViewById(rootView, id);
      if (findCaptchaEt == null) {
        break missingId;
      }

      id = R.id.find_confirm;
      Button findConfirm = ViewBindings.findChildViewById(rootView, id);
      if (findConfirm == null) {
        break missingId;
      }

      id = R.id.find_number;
      EditText findNumber = ViewBindings.findChildViewById(rootView, id);
      if (findNumber == null) {
        break missingId;
      }

      id = R.id.find_way_name;
      TextView findWayName = ViewBindings.findChildViewById(rootView, id);
      if (findWayName == null) {
        break missingId;
      }

      id = R.id.ll_old_password;
      LinearLayout llOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (llOldPassword == null) {
        break missingId;
      }

      id = R.id.ll_phone_edit;
      LinearLayout llPhoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneEdit == null) {
        break missingId;
      }

      id = R.id.old_password;
      // The cast to PasswordEdit happens on assignment, so a view of another class under this ID
      // throws ClassCastException here rather than being reported as missing.
      PasswordEdit oldPassword = ViewBindings.findChildViewById(rootView, id);
      if (oldPassword == null) {
        break missingId;
      }

      id = R.id.reg_send_find_captcha;
      TextView regSendFindCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (regSendFindCaptcha == null) {
        break missingId;
      }

      id = R.id.register_password_find_et1;
      PasswordEdit registerPasswordFindEt1 = ViewBindings.findChildViewById(rootView, id);
      if (registerPasswordFindEt1 == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_find_msg_code_info;
      TextView tvFindMsgCodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFindMsgCodeInfo == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the LinearLayout cast then checks the
      // root's type last.
      return new ActFindPasswordBinding((LinearLayout) rootView, findCaptchaEt, findConfirm,
          findNumber, findWayName, llOldPassword, llPhoneEdit, oldPassword, regSendFindCaptcha,
          registerPasswordFindEt1, title, tvFindMsgCodeInfo, tvForgetPassword, tvInfo);
    }
    // With the first missing child being find_number, this yields "Missing required view with ID:
    // com.obdatro.imaster:id/find_number".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
