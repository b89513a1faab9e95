/*
 * Gives typed access to the fourteen views of layout page_wt_login under an HXUILinearLayout root:
 * account and password fields with their rows and icons, a login button and four bind-related
 * buttons. Both inflate overloads end in bind, which looks up each id in the order of the fields
 * and stops at the first one absent, throwing a NullPointerException that names it. The binding is
 * built only after all fourteen lookups succeed, so every field is non-null for callers. The root
 * cast and the typed lookups each throw ClassCastException if the layout's element types differ
 * from the field types.
 */
package com.evtanix.component.wtauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.plat.android.R;

public final class PageWtLoginBinding implements ViewBinding {
  /**
   * Linear layout at the top of the page, returned by getRoot.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIImageView accountIconImage;

  @NonNull
  public final HXUIButton btnBind;

  @NonNull
  public final HXUIButton btnBindLogin;

  @NonNull
  public final HXUIButton btnQueryBind;

  @NonNull
  public final HXUIButton btnUnbind;

  @NonNull
  public final HXUIImageView ivAccountArrowRight;

  /**
   * Typed as a plain View, so any widget under id line3 satisfies the lookup; line4, by contrast,
   * must be an HXUIImageView.
   */
  @NonNull
  public final View line3;

  @NonNull
  public final HXUIImageView line4;

  @NonNull
  public final HXUIImageView pwdIconImage;

  @NonNull
  public final HXUIButton weituoBtnLogin;

  /**
   * Account input; callers read and set its text directly.
   */
  @NonNull
  public final HXUIEditText weituoEditAccount;

  /**
   * Password input, kept apart from the account field above.
   */
  @NonNull
  public final HXUIEditText weituoEditTradePassword;

  @NonNull
  public final HXUIRelativeLayout weituoLayoutAccount;

  @NonNull
  public final HXUIRelativeLayout weituoLayoutPassword;

  /**
   * Private; instances come only from bind, with all fourteen views already found.
   */
  private PageWtLoginBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView accountIconImage, @NonNull HXUIButton btnBind,
      @NonNull HXUIButton btnBindLogin, @NonNull HXUIButton btnQueryBind,
      @NonNull HXUIButton btnUnbind, @NonNull HXUIImageView ivAccountArrowRight,
      @NonNull View line3, @NonNull HXUIImageView line4, @NonNull HXUIImageView pwdIconImage,
      @NonNull HXUIButton weituoBtnLogin, @NonNull HXUIEditText weituoEditAccount,
      @NonNull HXUIEditText weituoEditTradePassword,
      @NonNull HXUIRelativeLayout weituoLayoutAccount,
      @NonNull HXUIRelativeLayout weituoLayoutPassword) {
    this.rootView = rootView;
    this.accountIconImage = accountIconImage;
    this.btnBind = btnBind;
    this.btnBindLogin = btnBindLogin;
    this.btnQueryBind = btnQueryBind;
    this.btnUnbind = btnUnbind;
    this.ivAccountArrowRight = ivAccountArrowRight;
    this.line3 = line3;
    this.line4 = line4;
    this.pwdIconImage = pwdIconImage;
    this.weituoBtnLogin = weituoBtnLogin;
    this.weituoEditAccount = weituoEditAccount;
    this.weituoEditTradePassword = weituoEditTradePassword;
    this.weituoLayoutAccount = weituoLayoutAccount;
    this.weituoLayoutPassword = weituoLayoutPassword;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached page with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the page root, not the parent, is returned; when attachToParent is true
    // it is added below.
    View root = inflater.inflate(R.layout.page_wt_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.account_icon_image;
      // Lookups run from account_icon_image to weituo_layout_password; if several views are
      // missing, only the first in this order is reported, so fixing one missing id can reveal the
      // next on the following run.
      HXUIImageView accountIconImage = ViewBindings.findChildViewById(rootView, id);
      if (accountIconImage == null) {
        break missingId;
      }

      id = R.id.btn_bind;
      HXUIButton btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.btn_bind_login;
      HXUIButton btnBindLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnBindLogin == null) {
        break missingId;
      }

      id = R.id.btn_query_bind;
      HXUIButton btnQueryBind = ViewBindings.findChildViewById(rootView, id);
      if (btnQueryBind == null) {
        break missingId;
      }

      id = R.id.btn_unbind;
      HXUIButton btnUnbind = ViewBindings.findChildViewById(rootView, id);
      if (btnUnbind == null) {
        break missingId;
      }

      id = R.id.iv_account_arrow_right;
      HXUIImageView ivAccountArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountArrowRight == null) {
        break missingId;
      }

      id = R.id.line3;
      // Declared as View, so this lookup cannot throw ClassCastException; it fails only if no view
      // has the id.
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      // Same name pattern as line3 but a stricter type: a view here that is not an HXUIImageView
      // throws ClassCastException.
      HXUIImageView line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.pwd_icon_image;
      HXUIImageView pwdIconImage = ViewBindings.findChildViewById(rootView, id);
      if (pwdIconImage == null) {
        break missingId;
      }

      id = R.id.weituo_btn_login;
      HXUIButton weituoBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (weituoBtnLogin == null) {
        break missingId;
      }

      id = R.id.weituo_edit_account;
      // The two edit texts are found after the login button, so a layout lacking both the button
      // and the fields reports weituo_btn_login.
      HXUIEditText weituoEditAccount = ViewBindings.findChildViewById(rootView, id);
      if (weituoEditAccount == null) {
        break missingId;
      }

      id = R.id.weituo_edit_trade_password;
      HXUIEditText weituoEditTradePassword = ViewBindings.findChildViewById(rootView, id);
      if (weituoEditTradePassword == null) {
        break missingId;
      }

      id = R.id.weituo_layout_account;
      HXUIRelativeLayout weituoLayoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (weituoLayoutAccount == null) {
        break missingId;
      }

      id = R.id.weituo_layout_password;
      // Last lookup; passing it means every field below is filled.
      HXUIRelativeLayout weituoLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (weituoLayoutPassword == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; several neighbours share a
      // type, so a swap would still compile but wire the wrong view to a field.
      return new PageWtLoginBinding((HXUILinearLayout) rootView, accountIconImage, btnBind,
          btnBindLogin, btnQueryBind, btnUnbind, ivAccountArrowRight, line3, line4, pwdIconImage,
          weituoBtnLogin, weituoEditAccount, weituoEditTradePassword, weituoLayoutAccount,
          weituoLayoutPassword);
    }
    // Reached only by a break, so id is the first view not found and its full resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
