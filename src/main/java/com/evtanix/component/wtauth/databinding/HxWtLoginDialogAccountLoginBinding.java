/*
 * Wraps the views of the hx_wt_login_dialog_account_login layout as typed, non-null fields, so
 * callers reach each one without doing their own lookups. A caller either inflates the layout
 * through one of the inflate overloads or passes an already inflated root to bind. Both paths end
 * in bind, which resolves all 31 children by id and hands them, with the root, to the private
 * constructor. The object holds only final references, so a binding stays tied to the one view
 * tree it was built from. If any child is absent, no binding is made and bind throws instead.
 */
package com.evtanix.component.wtauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wtauth.floating.toolbox.VerificationCodeView;
import com.evtanix.lib.hxui.widget.HXUISwitchButton;
import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * Instances come only from bind, since the constructor is private, and every public field is set
 * exactly once there.
 */
public final class HxWtLoginDialogAccountLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with the narrower HXUILinearLayout type, which
   * matches the cast made in bind.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * Public fields, constructor parameters and the lookups in bind all follow the same order, so
   * adding or removing a view means changing all three places together.
   */
  @NonNull
  public final HXUITextView btnCountrySecrets;

  @NonNull
  public final HXUIButton btnLogin;

  @NonNull
  public final HXUIEditText etAccount;

  @NonNull
  public final HXUITextView etAccountType;

  @NonNull
  public final HXUIEditText etAuthenticode;

  @NonNull
  public final HXUIEditText etCountrySecrets;

  @NonNull
  public final HXUIEditText etDynamicPassword;

  @NonNull
  public final HXUIEditText etPassword;

  @NonNull
  public final HXUILinearLayout hxWtLoginDialogExtend;

  @NonNull
  public final HXUIImageView ivAccount;

  @NonNull
  public final HXUIImageView ivAccountType;

  @NonNull
  public final HXUIImageView ivClose;

  @NonNull
  public final HXUIImageView ivCountrySecrets;

  @NonNull
  public final HXUIImageView ivDynamicPassword;

  @NonNull
  public final HXUIImageView ivPassword;

  @NonNull
  public final HXUIImageView ivVerification;

  @NonNull
  public final HXUILinearLayout llAccount;

  @NonNull
  public final HXUILinearLayout llAccountType;

  @NonNull
  public final HXUILinearLayout llDynamicPassword;

  @NonNull
  public final HXUILinearLayout llPassword;

  @NonNull
  public final HXUILinearLayout llServiceNumber;

  @NonNull
  public final HXUISwitchButton switchDynamicPassword;

  @NonNull
  public final HXUITextView tvChangeAccount;

  @NonNull
  public final HXUITextView tvOpenAccount;

  @NonNull
  public final HXUITextView tvQuestion;

  @NonNull
  public final HXUITextView tvServiceNumber;

  @NonNull
  public final HXUITextView tvServiceNumberTitle;

  @NonNull
  public final HXUITextView tvTitle;

  @NonNull
  public final HXUILinearLayout wtAuthenticodeLayout;

  @NonNull
  public final HXUILinearLayout wtCountrySecretsLayout;

  @NonNull
  public final VerificationCodeView wtTextAuthenticode;

  private HxWtLoginDialogAccountLoginBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUITextView btnCountrySecrets, @NonNull HXUIButton btnLogin,
      @NonNull HXUIEditText etAccount, @NonNull HXUITextView etAccountType,
      @NonNull HXUIEditText etAuthenticode, @NonNull HXUIEditText etCountrySecrets,
      @NonNull HXUIEditText etDynamicPassword, @NonNull HXUIEditText etPassword,
      @NonNull HXUILinearLayout hxWtLoginDialogExtend, @NonNull HXUIImageView ivAccount,
      @NonNull HXUIImageView ivAccountType, @NonNull HXUIImageView ivClose,
      @NonNull HXUIImageView ivCountrySecrets, @NonNull HXUIImageView ivDynamicPassword,
      @NonNull HXUIImageView ivPassword, @NonNull HXUIImageView ivVerification,
      @NonNull HXUILinearLayout llAccount, @NonNull HXUILinearLayout llAccountType,
      @NonNull HXUILinearLayout llDynamicPassword, @NonNull HXUILinearLayout llPassword,
      @NonNull HXUILinearLayout llServiceNumber, @NonNull HXUISwitchButton switchDynamicPassword,
      @NonNull HXUITextView tvChangeAccount, @NonNull HXUITextView tvOpenAccount,
      @NonNull HXUITextView tvQuestion, @NonNull HXUITextView tvServiceNumber,
      @NonNull HXUITextView tvServiceNumberTitle, @NonNull HXUITextView tvTitle,
      @NonNull HXUILinearLayout wtAuthenticodeLayout,
      @NonNull HXUILinearLayout wtCountrySecretsLayout,
      @NonNull VerificationCodeView wtTextAuthenticode) {
    this.rootView = rootView;
    this.btnCountrySecrets = btnCountrySecrets;
    this.btnLogin = btnLogin;
    this.etAccount = etAccount;
    this.etAccountType = etAccountType;
    this.etAuthenticode = etAuthenticode;
    this.etCountrySecrets = etCountrySecrets;
    this.etDynamicPassword = etDynamicPassword;
    this.etPassword = etPassword;
    this.hxWtLoginDialogExtend = hxWtLoginDialogExtend;
    this.ivAccount = ivAccount;
    this.ivAccountType = ivAccountType;
    this.ivClose = ivClose;
    this.ivCountrySecrets = ivCountrySecrets;
    this.ivDynamicPassword = ivDynamicPassword;
    this.ivPassword = ivPassword;
    this.ivVerification = ivVerification;
    this.llAccount = llAccount;
    this.llAccountType = llAccountType;
    this.llDynamicPassword = llDynamicPassword;
    this.llPassword = llPassword;
    this.llServiceNumber = llServiceNumber;
    this.switchDynamicPassword = switchDynamicPassword;
    this.tvChangeAccount = tvChangeAccount;
    this.tvOpenAccount = tvOpenAccount;
    this.tvQuestion = tvQuestion;
    this.tvServiceNumber = tvServiceNumber;
    this.tvServiceNumberTitle = tvServiceNumberTitle;
    this.tvTitle = tvTitle;
    this.wtAuthenticodeLayout = wtAuthenticodeLayout;
    this.wtCountrySecretsLayout = wtCountrySecretsLayout;
    this.wtTextAuthenticode = wtTextAuthenticode;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtLoginDialogAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtLoginDialogAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still lets it supply LayoutParams. It also makes
    // inflate return the layout's own root rather than the parent, which bind needs both to search
    // from and to cast.
    View root = inflater.inflate(R.layout.hx_wt_login_dialog_account_login, parent, false);
    if (attachToParent) {
      // The view is attached before binding, but bind searches only below root, so its result does
      // not depend on whether this step ran.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtLoginDialogAccountLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each failed check breaks straight out of this labeled block while id still holds the failing
    // resource id. Falling through to the end of the block means returning, so the code after it
    // runs only on failure.
    missingId: {
      id = R.id.btn_country_secrets;
      // The search covers the root's descendants. Because the result goes into a typed local, a
      // view of another class under this id fails with ClassCastException rather than as a missing
      // view.
      HXUITextView btnCountrySecrets = ViewBindings.findChildViewById(rootView, id);
      if (btnCountrySecrets == null) {
        break missingId;
      }

      id = R.id.btn_login;
      HXUIButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_account;
      HXUIEditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_account_type;
      HXUITextView etAccountType = ViewBindings.findChildViewById(rootView, id);
      if (etAccountType == null) {
        break missingId;
      }

      id = R.id.et_authenticode;
      HXUIEditText etAuthenticode = ViewBindings.findChildViewById(rootView, id);
      if (etAuthenticode == null) {
        break missingId;
      }

      id = R.id.et_country_secrets;
      HXUIEditText etCountrySecrets = ViewBindings.findChildViewById(rootView, id);
      if (etCountrySecrets == null) {
        break missingId;
      }

      id = R.id.et_dynamic_password;
      HXUIEditText etDynamicPassword = ViewBindings.findChildViewById(rootView, id);
      if (etDynamicPassword == null) {
        break missingId;
      }

      id = R.id.et_password;
      HXUIEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.hx_wt_login_dialog_extend;
      HXUILinearLayout hxWtLoginDialogExtend = ViewBindings.findChildViewById(rootView, id);
      if (hxWtLoginDialogExtend == null) {
        break missingId;
      }

      id = R.id.iv_account;
      HXUIImageView ivAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivAccount == null) {
        break missingId;
      }

      id = R.id.iv_account_type;
      HXUIImageView ivAccountType = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountType == null) {
        break missingId;
      }

      id = R.id.iv_close;
      HXUIImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_country_secrets;
      HXUIImageView ivCountrySecrets = ViewBindings.findChildViewById(rootView, id);
      if (ivCountrySecrets == null) {
        break missingId;
      }

      id = R.id.iv_dynamic_password;
      HXUIImageView ivDynamicPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivDynamicPassword == null) {
        break missingId;
      }

      id = R.id.iv_password;
      HXUIImageView ivPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivPassword == null) {
        break missingId;
      }

      id = R.id.iv_verification;
      HXUIImageView ivVerification = ViewBindings.findChildViewById(rootView, id);
      if (ivVerification == null) {
        break missingId;
      }

      id = R.id.ll_account;
      HXUILinearLayout llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.ll_account_type;
      HXUILinearLayout llAccountType = ViewBindings.findChildViewById(rootView, id);
      if (llAccountType == null) {
        break missingId;
      }

      id = R.id.ll_dynamic_password;
      HXUILinearLayout llDynamicPassword = ViewBindings.findChildViewById(rootView, id);
      if (llDynamicPassword == null) {
        break missingId;
      }

      id = R.id.ll_password;
      HXUILinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.ll_service_number;
      HXUILinearLayout llServiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (llServiceNumber == null) {
        break missingId;
      }

      id = R.id.switch_dynamic_password;
      HXUISwitchButton switchDynamicPassword = ViewBindings.findChildViewById(rootView, id);
      if (switchDynamicPassword == null) {
        break missingId;
      }

      id = R.id.tv_change_account;
      HXUITextView tvChangeAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAccount == null) {
        break missingId;
      }

      id = R.id.tv_open_account;
      HXUITextView tvOpenAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenAccount == null) {
        break missingId;
      }

      id = R.id.tv_question;
      HXUITextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_service_number;
      HXUITextView tvServiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceNumber == null) {
        break missingId;
      }

      id = R.id.tv_service_number_title;
      HXUITextView tvServiceNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceNumberTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      HXUITextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wt_authenticode_layout;
      HXUILinearLayout wtAuthenticodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (wtAuthenticodeLayout == null) {
        break missingId;
      }

      id = R.id.wt_country_secrets_layout;
      HXUILinearLayout wtCountrySecretsLayout = ViewBindings.findChildViewById(rootView, id);
      if (wtCountrySecretsLayout == null) {
        break missingId;
      }

      id = R.id.wt_text_authenticode;
      // This is the last check; reaching the next statement means all 31 lookups returned a view.
      VerificationCodeView wtTextAuthenticode = ViewBindings.findChildViewById(rootView, id);
      if (wtTextAuthenticode == null) {
        break missingId;
      }

      // The cast narrows the root to the layout's top-level type so getRoot can return it without
      // casting again.
      return new HxWtLoginDialogAccountLoginBinding((HXUILinearLayout) rootView, btnCountrySecrets,
          btnLogin, etAccount, etAccountType, etAuthenticode, etCountrySecrets, etDynamicPassword,
          etPassword, hxWtLoginDialogExtend, ivAccount, ivAccountType, ivClose, ivCountrySecrets,
          ivDynamicPassword, ivPassword, ivVerification, llAccount, llAccountType,
          llDynamicPassword, llPassword, llServiceNumber, switchDynamicPassword, tvChangeAccount,
          tvOpenAccount, tvQuestion, tvServiceNumber, tvServiceNumberTitle, tvTitle,
          wtAuthenticodeLayout, wtCountrySecretsLayout, wtTextAuthenticode);
    }
    // id holds the value assigned just before the failing check. For example, if
    // btn_country_secrets is found but btn_login is not, id is R.id.btn_login and the message
    // names btn_login. getResourceName gives the full package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps bind's @NonNull promise for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
