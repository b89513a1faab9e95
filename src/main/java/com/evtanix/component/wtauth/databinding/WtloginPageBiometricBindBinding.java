/*
 * Gives typed access to eighteen child views of R.layout.wtlogin_page_biometric_bind under an
 * HXUIRelativeLayout root, including the btnLogin HXUIButton, three HXUIEditText fields, a
 * CheckedTextView and several icons and containers. Both inflate overloads load the layout and
 * pass its root to bind, and bind may also be given a root inflated elsewhere. bind resolves every
 * child in one fixed order and stops at the first id it cannot find, so only a complete set
 * reaches the private constructor. Every field is final and @NonNull, so code using the binding
 * can read any of them without null checks.
 */
package com.evtanix.component.wtauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class WtloginPageBiometricBindBinding implements ViewBinding {
  @NonNull
  private final HXUIRelativeLayout rootView;

  @NonNull
  public final HXUIButton btnLogin;

  @NonNull
  public final HXUILinearLayout dynamicPass;

  @NonNull
  public final HXUIImageView dynamicpwdIconImage;

  @NonNull
  public final HXUIImageView pwdIconImage;

  @NonNull
  public final HXUIImageView qslogo;

  /**
   * A platform CheckedTextView rather than an HXUI widget, so its checked state is read and set
   * through that class's API.
   */
  @NonNull
  public final CheckedTextView radiobtnPwdSaveHs;

  @NonNull
  public final HXUIRelativeLayout readonlyLayout;

  @NonNull
  public final HXUITextView textSavePwdHs;

  @NonNull
  public final View topLine;

  @NonNull
  public final HXUIImageView transpwdIconImage;

  @NonNull
  public final HXUITextView tvAccount;

  @NonNull
  public final HXUITextView tvYybName;

  /**
   * weituoEditComDynamicPassword, weituoEditComPassword and weituoEditTradePassword are all
   * required here, whichever of them a screen later shows or hides.
   */
  @NonNull
  public final HXUIEditText weituoEditComDynamicPassword;

  @NonNull
  public final HXUIEditText weituoEditComPassword;

  @NonNull
  public final HXUIEditText weituoEditTradePassword;

  @NonNull
  public final HXUIRelativeLayout weituoHsPwsSaveClickSpace;

  @NonNull
  public final HXUILinearLayout weituoLayoutPassword;

  @NonNull
  public final HXUILinearLayout weituoLayoutTransactionPassword;

  /**
   * Parameters are in the same order as the lookups in bind and the arguments passed at its end; a
   * new child has to be added in all three places.
   */
  private WtloginPageBiometricBindBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull HXUIButton btnLogin, @NonNull HXUILinearLayout dynamicPass,
      @NonNull HXUIImageView dynamicpwdIconImage, @NonNull HXUIImageView pwdIconImage,
      @NonNull HXUIImageView qslogo, @NonNull CheckedTextView radiobtnPwdSaveHs,
      @NonNull HXUIRelativeLayout readonlyLayout, @NonNull HXUITextView textSavePwdHs,
      @NonNull View topLine, @NonNull HXUIImageView transpwdIconImage,
      @NonNull HXUITextView tvAccount, @NonNull HXUITextView tvYybName,
      @NonNull HXUIEditText weituoEditComDynamicPassword,
      @NonNull HXUIEditText weituoEditComPassword,
      @NonNull HXUIEditText weituoEditTradePassword,
      @NonNull HXUIRelativeLayout weituoHsPwsSaveClickSpace,
      @NonNull HXUILinearLayout weituoLayoutPassword,
      @NonNull HXUILinearLayout weituoLayoutTransactionPassword) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.dynamicPass = dynamicPass;
    this.dynamicpwdIconImage = dynamicpwdIconImage;
    this.pwdIconImage = pwdIconImage;
    this.qslogo = qslogo;
    this.radiobtnPwdSaveHs = radiobtnPwdSaveHs;
    this.readonlyLayout = readonlyLayout;
    this.textSavePwdHs = textSavePwdHs;
    this.topLine = topLine;
    this.transpwdIconImage = transpwdIconImage;
    this.tvAccount = tvAccount;
    this.tvYybName = tvYybName;
    this.weituoEditComDynamicPassword = weituoEditComDynamicPassword;
    this.weituoEditComPassword = weituoEditComPassword;
    this.weituoEditTradePassword = weituoEditTradePassword;
    this.weituoHsPwsSaveClickSpace = weituoHsPwsSaveClickSpace;
    this.weituoLayoutPassword = weituoLayoutPassword;
    this.weituoLayoutTransactionPassword = weituoLayoutTransactionPassword;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    // Returns the same HXUIRelativeLayout that bind cast and stored, typed narrowly so callers
    // need no cast.
    return rootView;
  }

  @NonNull
  public static WtloginPageBiometricBindBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment; the caller adds
    // getRoot() wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtloginPageBiometricBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflating with true would return parent rather than this
    // layout's root, and bind must see the root.
    View root = inflater.inflate(R.layout.wtlogin_page_biometric_bind, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtloginPageBiometricBindBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block, leaving its id for the error message.
    int id;
    // Visibility plays no part in these lookups: a child set to GONE is still found, so all
    // eighteen ids must exist in the layout, not merely be shown.
    missingId: {
      id = R.id.btn_login;
      // If btn_login resolves to a view that is not an HXUIButton, this assignment throws
      // ClassCastException instead of reporting a missing id.
      HXUIButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.dynamic_pass;
      HXUILinearLayout dynamicPass = ViewBindings.findChildViewById(rootView, id);
      if (dynamicPass == null) {
        break missingId;
      }

      id = R.id.dynamicpwd_icon_image;
      HXUIImageView dynamicpwdIconImage = ViewBindings.findChildViewById(rootView, id);
      if (dynamicpwdIconImage == null) {
        break missingId;
      }

      id = R.id.pwd_icon_image;
      HXUIImageView pwdIconImage = ViewBindings.findChildViewById(rootView, id);
      if (pwdIconImage == null) {
        break missingId;
      }

      id = R.id.qslogo;
      HXUIImageView qslogo = ViewBindings.findChildViewById(rootView, id);
      if (qslogo == null) {
        break missingId;
      }

      id = R.id.radiobtn_pwd_save_hs;
      // The same lookup serves platform and HXUI widget types alike, because the target type comes
      // only from the variable it is assigned to.
      CheckedTextView radiobtnPwdSaveHs = ViewBindings.findChildViewById(rootView, id);
      if (radiobtnPwdSaveHs == null) {
        break missingId;
      }

      id = R.id.readonly_layout;
      HXUIRelativeLayout readonlyLayout = ViewBindings.findChildViewById(rootView, id);
      if (readonlyLayout == null) {
        break missingId;
      }

      id = R.id.text_save_pwd_hs;
      HXUITextView textSavePwdHs = ViewBindings.findChildViewById(rootView, id);
      if (textSavePwdHs == null) {
        break missingId;
      }

      id = R.id.top_line;
      // Assigned to plain View, so no cast can fail for top_line; only its absence stops binding.
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.transpwd_icon_image;
      HXUIImageView transpwdIconImage = ViewBindings.findChildViewById(rootView, id);
      if (transpwdIconImage == null) {
        break missingId;
      }

      id = R.id.tv_account;
      HXUITextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_yyb_name;
      HXUITextView tvYybName = ViewBindings.findChildViewById(rootView, id);
      if (tvYybName == null) {
        break missingId;
      }

      id = R.id.weituo_edit_com_dynamic_password;
      HXUIEditText weituoEditComDynamicPassword = ViewBindings.findChildViewById(rootView, id);
      if (weituoEditComDynamicPassword == null) {
        break missingId;
      }

      id = R.id.weituo_edit_com_password;
      HXUIEditText weituoEditComPassword = ViewBindings.findChildViewById(rootView, id);
      if (weituoEditComPassword == null) {
        break missingId;
      }

      id = R.id.weituo_edit_trade_password;
      HXUIEditText weituoEditTradePassword = ViewBindings.findChildViewById(rootView, id);
      if (weituoEditTradePassword == null) {
        break missingId;
      }

      id = R.id.weituo_hs_pws_save_click_space;
      HXUIRelativeLayout weituoHsPwsSaveClickSpace = ViewBindings.findChildViewById(rootView, id);
      if (weituoHsPwsSaveClickSpace == null) {
        break missingId;
      }

      id = R.id.weituo_layout_password;
      HXUILinearLayout weituoLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (weituoLayoutPassword == null) {
        break missingId;
      }

      id = R.id.weituo_layout_transaction_password;
      HXUILinearLayout weituoLayoutTransactionPassword = ViewBindings.findChildViewById(rootView, id);
      if (weituoLayoutTransactionPassword == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the root cast to HXUIRelativeLayout comes
      // last, so a wrong root type is reported only once every child is present.
      return new WtloginPageBiometricBindBinding((HXUIRelativeLayout) rootView, btnLogin,
          dynamicPass, dynamicpwdIconImage, pwdIconImage, qslogo, radiobtnPwdSaveHs, readonlyLayout,
          textSavePwdHs, topLine, transpwdIconImage, tvAccount, tvYybName,
          weituoEditComDynamicPassword, weituoEditComPassword, weituoEditTradePassword,
          weituoHsPwsSaveClickSpace, weituoLayoutPassword, weituoLayoutTransactionPassword);
    }
    // For example, if only weituo_layout_transaction_password is absent, every earlier lookup
    // succeeds, id ends as R.id.weituo_layout_transaction_password, and the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
