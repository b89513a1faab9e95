/*
 * Turns the view_register_01 layout, whose root is a RelativeLayout, into a typed holder of eleven
 * required descendants of several widget types. inflate creates the tree and may attach it, then
 * passes the root to bind. bind finds each child by id and either builds the holder or throws
 * naming the first absent id. Callers reach the views through the public final fields, and the
 * holder keeps no other state.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.torvotra.ui.base.PasswordEdit;

public final class ViewRegister01Binding implements ViewBinding {
  /**
   * The root is a RelativeLayout: bind casts to that type and getRoot returns the same instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText accountEt;

  @NonNull
  public final ImageView ivConfidentialCheckbox;

  @NonNull
  public final LinearLayout llFinish;

  @NonNull
  public final LinearLayout llRegistrClearPhone;

  @NonNull
  public final TextView privacyPolicyBtn;

  @NonNull
  public final Button regNext;

  @NonNull
  public final TextView regSendCaptcha;

  @NonNull
  public final TextView registerAgreeBtn;

  @NonNull
  public final EditText registerCaptchaEt;

  @NonNull
  public final PasswordEdit registerPasswordEt1;

  @NonNull
  public final TextView tvMsgCodeInfo;

  /**
   * Private and called only from bind, which passes it non-null views, so every field is set once
   * and is never null.
   */
  private ViewRegister01Binding(@NonNull RelativeLayout rootView, @NonNull EditText accountEt,
      @NonNull ImageView ivConfidentialCheckbox, @NonNull LinearLayout llFinish,
      @NonNull LinearLayout llRegistrClearPhone, @NonNull TextView privacyPolicyBtn,
      @NonNull Button regNext, @NonNull TextView regSendCaptcha, @NonNull TextView registerAgreeBtn,
      @NonNull EditText registerCaptchaEt, @NonNull PasswordEdit registerPasswordEt1,
      @NonNull TextView tvMsgCodeInfo) {
    this.rootView = rootView;
    this.accountEt = accountEt;
    this.ivConfidentialCheckbox = ivConfidentialCheckbox;
    this.llFinish = llFinish;
    this.llRegistrClearPhone = llRegistrClearPhone;
    this.privacyPolicyBtn = privacyPolicyBtn;
    this.regNext = regNext;
    this.regSendCaptcha = regSendCaptcha;
    this.registerAgreeBtn = registerAgreeBtn;
    this.registerCaptchaEt = registerCaptchaEt;
    this.registerPasswordEt1 = registerPasswordEt1;
    this.tvMsgCodeInfo = tvMsgCodeInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRegister01Binding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent-derived layout params; the caller must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRegister01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the inflater returns the new root, which bind must receive;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.view_register_01, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRegister01Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Example: if register_captcha_et is absent, the eight lookups before it succeed, id is left
    // at R.id.register_captcha_et and the message names
    // com.obdatro.imaster:id/register_captcha_et.
    missingId: {
      id = R.id.account_et;
      EditText accountEt = ViewBindings.findChildViewById(rootView, id);
      if (accountEt == null) {
        break missingId;
      }

      id = R.id.iv_confidential_checkbox;
      ImageView ivConfidentialCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivConfidentialCheckbox == null) {
        break missingId;
      }

      id = R.id.ll_finish;
      LinearLayout llFinish = ViewBindings.findChildViewById(rootView, id);
      if (llFinish == null) {
        break missingId;
      }

      id = R.id.ll_registr_clear_phone;
      LinearLayout llRegistrClearPhone = ViewBindings.findChildViewById(rootView, id);
      if (llRegistrClearPhone == null) {
        break missingId;
      }

      id = R.id.privacy_policy_btn;
      TextView privacyPolicyBtn = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyBtn == null) {
        break missingId;
      }

      id = R.id.reg_next;
      // The result is assigned to Button, so a view of another type under reg_next throws
      // ClassCastException here instead of producing the missing-view message.
      Button regNext = ViewBindings.findChildViewById(rootView, id);
      if (regNext == null) {
        break missingId;
      }

      id = R.id.reg_send_captcha;
      TextView regSendCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (regSendCaptcha == null) {
        break missingId;
      }

      id = R.id.register_agree_btn;
      TextView registerAgreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerAgreeBtn == null) {
        break missingId;
      }

      id = R.id.register_captcha_et;
      EditText registerCaptchaEt = ViewBindings.findChildViewById(rootView, id);
      if (registerCaptchaEt == null) {
        break missingId;
      }

      id = R.id.register_password_et1;
      // The same rule applies here: the view found under register_password_et1 must be a
      // PasswordEdit.
      PasswordEdit registerPasswordEt1 = ViewBindings.findChildViewById(rootView, id);
      if (registerPasswordEt1 == null) {
        break missingId;
      }

      id = R.id.tv_msg_code_info;
      TextView tvMsgCodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCodeInfo == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ViewRegister01Binding((RelativeLayout) rootView, accountEt, ivConfidentialCheckbox,
          llFinish, llRegistrClearPhone, privacyPolicyBtn, regNext, regSendCaptcha,
          registerAgreeBtn, registerCaptchaEt, registerPasswordEt1, tvMsgCodeInfo);
    }
    // Only a break gets here, and it leaves id at the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
