/*
 * Binds the act_verify_phone_login layout to typed fields: a RelativeLayout root holding buttons,
 * input fields, images, containers and text views. inflate builds the tree and hands its root to
 * bind. bind finds each of the twelve children by id in a fixed order and throws on the first one
 * missing, reporting that id's resource name. The private constructor stores the found views, so
 * every field is non-null and is never reassigned once a binding exists.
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

public final class ActVerifyPhoneLoginBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as RelativeLayout so callers need no
   * cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCaptchaLogin;

  @NonNull
  public final ImageView btnClearCaptcha;

  @NonNull
  public final EditText etCaptchaCode;

  @NonNull
  public final EditText etCaptchaPhone;

  @NonNull
  public final ImageView ivConfidentialCheckbox;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final LinearLayout llClearPhone;

  @NonNull
  public final TextView privacyPolicyBtn;

  @NonNull
  public final LinearLayout privacyPolicyLl;

  @NonNull
  public final TextView tvAgreeBtn;

  @NonNull
  public final TextView tvMsgCodeInfo;

  @NonNull
  public final TextView tvSendCaptcha;

  /**
   * Called only from bind, with the views in field order; it keeps them as given.
   */
  private ActVerifyPhoneLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCaptchaLogin, @NonNull ImageView btnClearCaptcha,
      @NonNull EditText etCaptchaCode, @NonNull EditText etCaptchaPhone,
      @NonNull ImageView ivConfidentialCheckbox, @NonNull ImageView ivFinish,
      @NonNull LinearLayout llClearPhone, @NonNull TextView privacyPolicyBtn,
      @NonNull LinearLayout privacyPolicyLl, @NonNull TextView tvAgreeBtn,
      @NonNull TextView tvMsgCodeInfo, @NonNull TextView tvSendCaptcha) {
    this.rootView = rootView;
    this.btnCaptchaLogin = btnCaptchaLogin;
    this.btnClearCaptcha = btnClearCaptcha;
    this.etCaptchaCode = etCaptchaCode;
    this.etCaptchaPhone = etCaptchaPhone;
    this.ivConfidentialCheckbox = ivConfidentialCheckbox;
    this.ivFinish = ivFinish;
    this.llClearPhone = llClearPhone;
    this.privacyPolicyBtn = privacyPolicyBtn;
    this.privacyPolicyLl = privacyPolicyLl;
    this.tvAgreeBtn = tvAgreeBtn;
    this.tvMsgCodeInfo = tvMsgCodeInfo;
    this.tvSendCaptcha = tvSendCaptcha;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved and the view is not
   * attached anywhere.
   */
  @NonNull
  public static ActVerifyPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVerifyPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to resolve the root's layout params. attachToRoot stays false so the
    // call returns the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.act_verify_phone_login, parent, false);
    // With attachToParent true, a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree with a RelativeLayout root that contains these twelve ids, not only one
   * built by inflate.
   */
  @NonNull
  public static ActVerifyPhoneLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id holds the last id tried, so on a break it is the first missing one, and later ids are
    // never checked. Example: if btn_captcha_login is found but btn_clear_captcha is not, bind
    // reports btn_clear_captcha even when tv_send_captcha is also absent.
    missingId: {
      id = R.id.btn_captcha_login;
      Button btnCaptchaLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnCaptchaLogin == null) {
        break missingId;
      }

      id = R.id.btn_clear_captcha;
      ImageView btnClearCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (btnClearCaptcha == null) {
        break missingId;
      }

      id = R.id.et_captcha_code;
      EditText etCaptchaCode = ViewBindings.findChildViewById(rootView, id);
      if (etCaptchaCode == null) {
        break missingId;
      }

      id = R.id.et_captcha_phone;
      EditText etCaptchaPhone = ViewBindings.findChildViewById(rootView, id);
      if (etCaptchaPhone == null) {
        break missingId;
      }

      id = R.id.iv_confidential_checkbox;
      ImageView ivConfidentialCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivConfidentialCheckbox == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.ll_clear_phone;
      LinearLayout llClearPhone = ViewBindings.findChildViewById(rootView, id);
      if (llClearPhone == null) {
        break missingId;
      }

      id = R.id.privacy_policy_btn;
      TextView privacyPolicyBtn = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyBtn == null) {
        break missingId;
      }

      id = R.id.privacy_policy_ll;
      LinearLayout privacyPolicyLl = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLl == null) {
        break missingId;
      }

      id = R.id.tv_agree_btn;
      TextView tvAgreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeBtn == null) {
        break missingId;
      }

      id = R.id.tv_msg_code_info;
      TextView tvMsgCodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCodeInfo == null) {
        break missingId;
      }

      id = R.id.tv_send_captcha;
      TextView tvSendCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCaptcha == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all lookups succeed, so a wrong root type surfaces
      // as ClassCastException rather than as a missing-id error.
      return new ActVerifyPhoneLoginBinding((RelativeLayout) rootView, btnCaptchaLogin,
          btnClearCaptcha, etCaptchaCode, etCaptchaPhone, ivConfidentialCheckbox, ivFinish,
          llClearPhone, privacyPolicyBtn, privacyPolicyLl, tvAgreeBtn, tvMsgCodeInfo,
          tvSendCaptcha);
    }
    // Resolves the numeric id to its package:type/entry name so the exception message shows which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
