/*
 * Binds the views of the act_captcha_login layout to typed final fields. It follows the same
 * inflate-then-bind path: inflate builds the tree from the layout and bind looks up each id in a
 * fixed order. Construction fails with a NullPointerException naming the first id that is absent
 * under the root.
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

/**
 * getRoot must return the layout's top-level view, which is a RelativeLayout here.
 */
public final class ActCaptchaLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCaptchaLogin;

  /**
   * Typed as an ImageView, even though it is used where a button might be expected. Click handling
   * has to be set on it like on any view.
   */
  @NonNull
  public final ImageView btnClearCaptcha;

  @NonNull
  public final LinearLayout custLoginContainerLl;

  @NonNull
  public final EditText etCaptchaCode;

  @NonNull
  public final EditText etCaptchaPhone;

  /**
   * An ImageView rather than a CheckBox, so it has no built-in checked state. Any on/off state
   * must be tracked outside this field.
   */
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
  public final TextView tvCustEntry;

  @NonNull
  public final TextView tvMsgCodeInfo;

  @NonNull
  public final TextView tvPasswordLogin;

  @NonNull
  public final TextView tvSendCaptcha;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   * The parameter order must match the argument order in bind's return statement.
   */
  private ActCaptchaLoginBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCaptchaLogin,
      @NonNull ImageView btnClearCaptcha, @NonNull LinearLayout custLoginContainerLl,
      @NonNull EditText etCaptchaCode, @NonNull EditText etCaptchaPhone,
      @NonNull ImageView ivConfidentialCheckbox, @NonNull ImageView ivFinish,
      @NonNull LinearLayout llClearPhone, @NonNull TextView privacyPolicyBtn,
      @NonNull LinearLayout privacyPolicyLl, @NonNull TextView tvAgreeBtn,
      @NonNull TextView tvCustEntry, @NonNull TextView tvMsgCodeInfo,
      @NonNull TextView tvPasswordLogin, @NonNull TextView tvSendCaptcha) {
    this.rootView = rootView;
    this.btnCaptchaLogin = btnCaptchaLogin;
    this.btnClearCaptcha = btnClearCaptcha;
    this.custLoginContainerLl = custLoginContainerLl;
    this.etCaptchaCode = etCaptchaCode;
    this.etCaptchaPhone = etCaptchaPhone;
    this.ivConfidentialCheckbox = ivConfidentialCheckbox;
    this.ivFinish = ivFinish;
    this.llClearPhone = llClearPhone;
    this.privacyPolicyBtn = privacyPolicyBtn;
    this.privacyPolicyLl = privacyPolicyLl;
    this.tvAgreeBtn = tvAgreeBtn;
    this.tvCustEntry = tvCustEntry;
    this.tvMsgCodeInfo = tvMsgCodeInfo;
    this.tvPasswordLogin = tvPasswordLogin;
    this.tvSendCaptcha = tvSendCaptcha;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCaptchaLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCaptchaLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, is returned and bound. Adding the
    // root to the parent is done separately and requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.act_captcha_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout holding all fifteen ids listed below. The cast to
   * RelativeLayout happens only after every lookup succeeds.
   */
  @NonNull
  public static ActCaptchaLoginBinding bind(@NonNull View rootView) {
    // Kept outside the block so the failing id survives the break and can be turned into a
    // resource name.
    int id;
    // Any null lookup breaks out to the throw. Only the first missing id in this order is
    // reported, for example btn_captcha_login before tv_send_captcha.
    missingId: {
      id = R.id.btn_captcha_login;
      // The generic lookup is cast to Button. A view with this id but a non-Button class raises a
      // ClassCastException instead of the missing-id error.
      Button btnCaptchaLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnCaptchaLogin == null) {
        break missingId;
      }

      id = R.id.btn_clear_captcha;
      ImageView btnClearCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (btnClearCaptcha == null) {
        break missingId;
      }

      id = R.id.cust_login_container_ll;
      LinearLayout custLoginContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (custLoginContainerLl == null) {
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

      id = R.id.tv_cust_entry;
      TextView tvCustEntry = ViewBindings.findChildViewById(rootView, id);
      if (tvCustEntry == null) {
        break missingId;
      }

      id = R.id.tv_msg_code_info;
      TextView tvMsgCodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCodeInfo == null) {
        break missingId;
      }

      id = R.id.tv_password_login;
      TextView tvPasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordLogin == null) {
        break missingId;
      }

      id = R.id.tv_send_captcha;
      // The final lookup. Passing it means all fields for the constructor are non-null.
      TextView tvSendCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCaptcha == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, with rootView cast to
      // RelativeLayout at this point.
      return new ActCaptchaLoginBinding((RelativeLayout) rootView, btnCaptchaLogin,
          btnClearCaptcha, custLoginContainerLl, etCaptchaCode, etCaptchaPhone,
          ivConfidentialCheckbox, ivFinish, llClearPhone, privacyPolicyBtn, privacyPolicyLl,
          tvAgreeBtn, tvCustEntry, tvMsgCodeInfo, tvPasswordLogin, tvSendCaptcha);
    }
    // getResourceName turns the id left by the last failed lookup into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
