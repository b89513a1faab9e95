/*
 * View binding for the shipan login form. inflate adds the layout's views straight into a required
 * parent, and bind then treats that parent as the root. bind looks up nineteen child views by id,
 * from the account, password and verification code inputs to the login button and the divider
 * lines. Lookups run in a fixed order inside a labeled block, and the first one that returns null
 * jumps to a shared path that throws NullPointerException naming that id. A binding therefore
 * exists only when every view was found, so none of its public fields is null.
 */
package com.evtanix.component.wtauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wtauth.floating.toolbox.VerificationCodeView;
import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxViewWtLoginShipanBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the caller passed in, not a view of a
   * fixed class from this layout.
   */
  private final View rootView;

  /**
   * Each public field is assigned once in the constructor, from values bind has already checked
   * for null.
   */
  public final HXUIImageView accountIconImage;

  public final HXUIImageView clearImg;

  public final HXUIImageView clearPwdImg;

  public final HXUILinearLayout editLayout;

  public final HXUITextView keepOnline;

  public final HXUITextView keepOnlineTime;

  public final HXUIView line1;

  public final HXUIView line2;

  public final HXUIView line3;

  public final HXUIImageView pwdIconImage;

  public final HXUIImageView verificationIconImage;

  public final HXUIButton weituoBtnLogin;

  public final HXUIEditText weituoEditAccount;

  public final HXUIEditText weituoEditAuthenticode;

  public final HXUIEditText weituoEditTradePassword;

  public final HXUILinearLayout weituoLayoutAccount;

  public final HXUILinearLayout weituoLayoutPassword;

  public final HXUILinearLayout wtAuthenticodeLayout;

  public final VerificationCodeView wtTextAuthenticode;

  /**
   * Private because bind is its only caller, after all nineteen lookups succeed; the argument
   * order here must match the return statement in bind.
   */
  private HxViewWtLoginShipanBinding(View rootView,
      HXUIImageView accountIconImage, HXUIImageView clearImg,
      HXUIImageView clearPwdImg, HXUILinearLayout editLayout,
      HXUITextView keepOnline, HXUITextView keepOnlineTime,
      HXUIView line1, HXUIView line2, HXUIView line3,
      HXUIImageView pwdIconImage, HXUIImageView verificationIconImage,
      HXUIButton weituoBtnLogin, HXUIEditText weituoEditAccount,
      HXUIEditText weituoEditAuthenticode, HXUIEditText weituoEditTradePassword,
      HXUILinearLayout weituoLayoutAccount,
      HXUILinearLayout weituoLayoutPassword,
      HXUILinearLayout wtAuthenticodeLayout,
      VerificationCodeView wtTextAuthenticode) {
    this.rootView = rootView;
    this.accountIconImage = accountIconImage;
    this.clearImg = clearImg;
    this.clearPwdImg = clearPwdImg;
    this.editLayout = editLayout;
    this.keepOnline = keepOnline;
    this.keepOnlineTime = keepOnlineTime;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.pwdIconImage = pwdIconImage;
    this.verificationIconImage = verificationIconImage;
    this.weituoBtnLogin = weituoBtnLogin;
    this.weituoEditAccount = weituoEditAccount;
    this.weituoEditAuthenticode = weituoEditAuthenticode;
    this.weituoEditTradePassword = weituoEditTradePassword;
    this.weituoLayoutAccount = weituoLayoutAccount;
    this.weituoLayoutPassword = weituoLayoutPassword;
    this.wtAuthenticodeLayout = wtAuthenticodeLayout;
    this.wtTextAuthenticode = wtTextAuthenticode;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this two-argument form exists, with no attachToParent flag, because the inflated views
   * always go into parent.
   */
  public static HxViewWtLoginShipanBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Checked before inflating, since with a null parent there is no container to hold the views
    // and nothing for bind to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's children become parent's
    // children, and binding parent afterwards finds them there.
    inflater.inflate(R.layout.hx_view_wt_login_shipan, parent);
    return bind(parent);
  }

  public static HxViewWtLoginShipanBinding bind(View rootView) {
    // id holds the first required child that could not be found
    int id;
    missingId: {
      id = R.id.account_icon_image;
      // findChildViewById searches under rootView for the id. The result is cast to the declared
      // type at this assignment, so a view with this id but of a different class throws
      // ClassCastException instead of breaking out.
      HXUIImageView accountIconImage = ViewBindings.findChildViewById(rootView, id);
      if (accountIconImage == null) {
        break missingId;
      }

      id = R.id.clear_img;
      HXUIImageView clearImg = ViewBindings.findChildViewById(rootView, id);
      if (clearImg == null) {
        break missingId;
      }

      id = R.id.clear_pwd_img;
      HXUIImageView clearPwdImg = ViewBindings.findChildViewById(rootView, id);
      if (clearPwdImg == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      HXUILinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.keep_online;
      HXUITextView keepOnline = ViewBindings.findChildViewById(rootView, id);
      if (keepOnline == null) {
        break missingId;
      }

      id = R.id.keep_online_time;
      HXUITextView keepOnlineTime = ViewBindings.findChildViewById(rootView, id);
      if (keepOnlineTime == null) {
        break missingId;
      }

      // line1 to line3 are checked one after another, so if line2 and line3 are both absent the
      // error names line2.
      id = R.id.line1;
      HXUIView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      HXUIView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      HXUIView line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.pwd_icon_image;
      HXUIImageView pwdIconImage = ViewBindings.findChildViewById(rootView, id);
      if (pwdIconImage == null) {
        break missingId;
      }

      id = R.id.verification_icon_image;
      HXUIImageView verificationIconImage = ViewBindings.findChildViewById(rootView, id);
      if (verificationIconImage == null) {
        break missingId;
      }

      // The login button and the three input fields are checked after the icons, so a layout
      // missing both pwd_icon_image and weituo_btn_login reports pwd_icon_image.
      id = R.id.weituo_btn_login;
      HXUIButton weituoBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (weituoBtnLogin == null) {
        break missingId;
      }

      id = R.id.weituo_edit_account;
      HXUIEditText weituoEditAccount = ViewBindings.findChildViewById(rootView, id);
      if (weituoEditAccount == null) {
        break missingId;
      }

      id = R.id.weituo_edit_authenticode;
      HXUIEditText weituoEditAuthenticode = ViewBindings.findChildViewById(rootView, id);
      if (weituoEditAuthenticode == null) {
        break missingId;
      }

      id = R.id.weituo_edit_trade_password;
      HXUIEditText weituoEditTradePassword = ViewBindings.findChildViewById(rootView, id);
      if (weituoEditTradePassword == null) {
        break missingId;
      }

      id = R.id.weituo_layout_account;
      HXUILinearLayout weituoLayoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (weituoLayoutAccount == null) {
        break missingId;
      }

      id = R.id.weituo_layout_password;
      HXUILinearLayout weituoLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (weituoLayoutPassword == null) {
        break missingId;
      }

      id = R.id.wt_authenticode_layout;
      HXUILinearLayout wtAuthenticodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (wtAuthenticodeLayout == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means every one of the nineteen views
      // was found.
      id = R.id.wt_text_authenticode;
      VerificationCodeView wtTextAuthenticode = ViewBindings.findChildViewById(rootView, id);
      if (wtTextAuthenticode == null) {
        break missingId;
      }

      // rootView is stored without a cast, matching the plain View type of its field.
      return new HxViewWtLoginShipanBinding(rootView, accountIconImage, clearImg, clearPwdImg,
          editLayout, keepOnline, keepOnlineTime, line1, line2, line3, pwdIconImage,
          verificationIconImage, weituoBtnLogin, weituoEditAccount, weituoEditAuthenticode,
          weituoEditTradePassword, weituoLayoutAccount, weituoLayoutPassword, wtAuthenticodeLayout,
          wtTextAuthenticode);
    }
    // Only reached through a break, so id still holds the resource id of the failed lookup, and
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
