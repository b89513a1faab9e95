/*
 * Binds the login dialog password layout, a tree of custom widget types, to one typed holder with
 * twenty-seven public view fields. inflate builds the tree from the layout resource and passes its
 * root to bind. bind looks up each required child by id in field order, stops at the first absent
 * one and throws an exception naming it. The root is exposed twice, through getRoot() and through
 * loginComponentBaseView, while every other field holds a descendant found by lookup.
 */
package com.evtanix.component.wtauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUISwitchButton;
import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class WtloginDialogPasswordBinding implements ViewBinding {
  /**
   * Same object as loginComponentBaseView; both are set from the view passed to bind.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIButton btnWeituoLogin;

  @NonNull
  public final HXUILinearLayout content;

  @NonNull
  public final HXUIEditText etNoticeComPwdView;

  @NonNull
  public final HXUIEditText etPasswordView;

  @NonNull
  public final HXUIImageView foldIcon;

  @NonNull
  public final HXUIImageView ivPasswordArrowImage;

  @NonNull
  public final HXUIImageView ivQsLogo;

  @NonNull
  public final HXUIImageView ivWtloginNoticeComPwd;

  @NonNull
  public final HXUIImageView ivWtloginPassword;

  /**
   * Typed as plain View, so the lookup accepts any widget type under this id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final HXUILinearLayout llAccountInfoLayout;

  @NonNull
  public final HXUILinearLayout llCloseButton;

  @NonNull
  public final HXUILinearLayout llOpenAccount;

  /**
   * Never looked up by id; bind fills it with the root cast to HXUILinearLayout, so it is the same
   * object getRoot() returns.
   */
  @NonNull
  public final HXUILinearLayout loginComponentBaseView;

  @NonNull
  public final HXUIImageView loginInstrction;

  @NonNull
  public final HXUILinearLayout loginInstrctionButton;

  @NonNull
  public final HXUIRelativeLayout rvNoticeComPwdLayout;

  @NonNull
  public final HXUIRelativeLayout rvPasswordLayout;

  @NonNull
  public final HXUIRelativeLayout rvTitleLayout;

  @NonNull
  public final HXUISwitchButton sbWeituoCbComPassword;

  @NonNull
  public final HXUITextView tvAccount;

  /**
   * Typed as HXUIImageView like the other image fields, so code using it should treat it as an
   * image view.
   */
  @NonNull
  public final HXUIImageView tvCloseImageview;

  @NonNull
  public final HXUITextView tvNotOpenAccount;

  @NonNull
  public final HXUITextView tvOpenAccount;

  @NonNull
  public final HXUITextView tvTroubleShooting;

  @NonNull
  public final HXUITextView tvYybName;

  @NonNull
  public final HXUIImageView weituoRzrqRongImg;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found and is
   * non-null.
   */
  private WtloginDialogPasswordBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIButton btnWeituoLogin, @NonNull HXUILinearLayout content,
      @NonNull HXUIEditText etNoticeComPwdView, @NonNull HXUIEditText etPasswordView,
      @NonNull HXUIImageView foldIcon, @NonNull HXUIImageView ivPasswordArrowImage,
      @NonNull HXUIImageView ivQsLogo, @NonNull HXUIImageView ivWtloginNoticeComPwd,
      @NonNull HXUIImageView ivWtloginPassword, @NonNull View line,
      @NonNull HXUILinearLayout llAccountInfoLayout, @NonNull HXUILinearLayout llCloseButton,
      @NonNull HXUILinearLayout llOpenAccount, @NonNull HXUILinearLayout loginComponentBaseView,
      @NonNull HXUIImageView loginInstrction, @NonNull HXUILinearLayout loginInstrctionButton,
      @NonNull HXUIRelativeLayout rvNoticeComPwdLayout, @NonNull HXUIRelativeLayout rvPasswordLayout,
      @NonNull HXUIRelativeLayout rvTitleLayout, @NonNull HXUISwitchButton sbWeituoCbComPassword,
      @NonNull HXUITextView tvAccount, @NonNull HXUIImageView tvCloseImageview,
      @NonNull HXUITextView tvNotOpenAccount, @NonNull HXUITextView tvOpenAccount,
      @NonNull HXUITextView tvTroubleShooting, @NonNull HXUITextView tvYybName,
      @NonNull HXUIImageView weituoRzrqRongImg) {
    this.rootView = rootView;
    this.btnWeituoLogin = btnWeituoLogin;
    this.content = content;
    this.etNoticeComPwdView = etNoticeComPwdView;
    this.etPasswordView = etPasswordView;
    this.foldIcon = foldIcon;
    this.ivPasswordArrowImage = ivPasswordArrowImage;
    this.ivQsLogo = ivQsLogo;
    this.ivWtloginNoticeComPwd = ivWtloginNoticeComPwd;
    this.ivWtloginPassword = ivWtloginPassword;
    this.line = line;
    this.llAccountInfoLayout = llAccountInfoLayout;
    this.llCloseButton = llCloseButton;
    this.llOpenAccount = llOpenAccount;
    this.loginComponentBaseView = loginComponentBaseView;
    this.loginInstrction = loginInstrction;
    this.loginInstrctionButton = loginInstrctionButton;
    this.rvNoticeComPwdLayout = rvNoticeComPwdLayout;
    this.rvPasswordLayout = rvPasswordLayout;
    this.rvTitleLayout = rvTitleLayout;
    this.sbWeituoCbComPassword = sbWeituoCbComPassword;
    this.tvAccount = tvAccount;
    this.tvCloseImageview = tvCloseImageview;
    this.tvNotOpenAccount = tvNotOpenAccount;
    this.tvOpenAccount = tvOpenAccount;
    this.tvTroubleShooting = tvTroubleShooting;
    this.tvYybName = tvYybName;
    this.weituoRzrqRongImg = weituoRzrqRongImg;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtloginDialogPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so layout params written on the root in the XML are not applied
    // until the caller adds the view to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtloginDialogPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the inflated root that bind casts;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.wtlogin_dialog_password, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in becomes the root and must be an HXUILinearLayout, since bind casts it both
   * midway and at the end.
   */
  @NonNull
  public static WtloginDialogPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is assigned before its lookup so that, after any break, id names the view that was
      // not found. findChildViewById examines only views below rootView.
      id = R.id.btn_weituo_login;
      // The generic result is cast to HXUIButton at this assignment, so a view of another type
      // under this id throws ClassCastException instead of breaking out.
      HXUIButton btnWeituoLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnWeituoLogin == null) {
        break missingId;
      }

      // content is found among the descendants like any other child; it is a separate view from
      // the root even though both are HXUILinearLayout.
      id = R.id.content;
      HXUILinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.et_notice_com_pwd_view;
      HXUIEditText etNoticeComPwdView = ViewBindings.findChildViewById(rootView, id);
      if (etNoticeComPwdView == null) {
        break missingId;
      }

      id = R.id.et_password_view;
      HXUIEditText etPasswordView = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordView == null) {
        break missingId;
      }

      id = R.id.fold_icon;
      HXUIImageView foldIcon = ViewBindings.findChildViewById(rootView, id);
      if (foldIcon == null) {
        break missingId;
      }

      id = R.id.iv_password_arrow_image;
      HXUIImageView ivPasswordArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordArrowImage == null) {
        break missingId;
      }

      id = R.id.iv_qs_logo;
      HXUIImageView ivQsLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivQsLogo == null) {
        break missingId;
      }

      id = R.id.iv_wtlogin_notice_com_pwd;
      HXUIImageView ivWtloginNoticeComPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivWtloginNoticeComPwd == null) {
        break missingId;
      }

      id = R.id.iv_wtlogin_password;
      HXUIImageView ivWtloginPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivWtloginPassword == null) {
        break missingId;
      }

      // line is kept as plain View, so unlike the typed lookups around it, no cast can fail here.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_account_info_layout;
      HXUILinearLayout llAccountInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (llAccountInfoLayout == null) {
        break missingId;
      }

      id = R.id.ll_close_button;
      HXUILinearLayout llCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (llCloseButton == null) {
        break missingId;
      }

      id = R.id.ll_open_account;
      HXUILinearLayout llOpenAccount = ViewBindings.findChildViewById(rootView, id);
      if (llOpenAccount == null) {
        break missingId;
      }

      // The root is taken directly, with no lookup, since findChildViewById examines only
      // descendants and could not return it. A root that is not an HXUILinearLayout fails here
      // with ClassCastException, before the later lookups run.
      HXUILinearLayout loginComponentBaseView = (HXUILinearLayout) rootView;

      // Lookups resume after the root assignment; id still holds R.id.ll_open_account up to this
      // point, which matters to nothing because the cast above cannot break out.
      id = R.id.login_instrction;
      HXUIImageView loginInstrction = ViewBindings.findChildViewById(rootView, id);
      if (loginInstrction == null) {
        break missingId;
      }

      id = R.id.login_instrction_button;
      HXUILinearLayout loginInstrctionButton = ViewBindings.findChildViewById(rootView, id);
      if (loginInstrctionButton == null) {
        break missingId;
      }

      id = R.id.rv_notice_com_pwd_layout;
      HXUIRelativeLayout rvNoticeComPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (rvNoticeComPwdLayout == null) {
        break missingId;
      }

      id = R.id.rv_password_layout;
      HXUIRelativeLayout rvPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (rvPasswordLayout == null) {
        break missingId;
      }

      id = R.id.rv_title_layout;
      HXUIRelativeLayout rvTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (rvTitleLayout == null) {
        break missingId;
      }

      // Example: if sb_weituo_cb_com_password were absent, the eighteen earlier lookups would
      // succeed and their results be discarded, and the exception would name this id.
      id = R.id.sb_weituo_cb_com_password;
      HXUISwitchButton sbWeituoCbComPassword = ViewBindings.findChildViewById(rootView, id);
      if (sbWeituoCbComPassword == null) {
        break missingId;
      }

      id = R.id.tv_account;
      HXUITextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_close_imageview;
      HXUIImageView tvCloseImageview = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseImageview == null) {
        break missingId;
      }

      id = R.id.tv_not_open_account;
      HXUITextView tvNotOpenAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvNotOpenAccount == null) {
        break missingId;
      }

      id = R.id.tv_open_account;
      HXUITextView tvOpenAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenAccount == null) {
        break missingId;
      }

      id = R.id.tv_trouble_shooting;
      HXUITextView tvTroubleShooting = ViewBindings.findChildViewById(rootView, id);
      if (tvTroubleShooting == null) {
        break missingId;
      }

      id = R.id.tv_yyb_name;
      HXUITextView tvYybName = ViewBindings.findChildViewById(rootView, id);
      if (tvYybName == null) {
        break missingId;
      }

      id = R.id.weituo_rzrq_rong_img;
      HXUIImageView weituoRzrqRongImg = ViewBindings.findChildViewById(rootView, id);
      if (weituoRzrqRongImg == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups succeed, so every constructor argument is
      // non-null. The root is cast again here, giving a second reference to the same object as
      // loginComponentBaseView.
      return new WtloginDialogPasswordBinding((HXUILinearLayout) rootView, btnWeituoLogin, content,
          etNoticeComPwdView, etPasswordView, foldIcon, ivPasswordArrowImage, ivQsLogo,
          ivWtloginNoticeComPwd, ivWtloginPassword, line, llAccountInfoLayout, llCloseButton,
          llOpenAccount, loginComponentBaseView, loginInstrction, loginInstrctionButton,
          rvNoticeComPwdLayout, rvPasswordLayout, rvTitleLayout, sbWeituoCbComPassword, tvAccount,
          tvCloseImageview, tvNotOpenAccount, tvOpenAccount, tvTroubleShooting, tvYybName,
          weituoRzrqRongImg);
    }
    // getResourceName turns the saved id into its package:id/entry name. The failure surfaces as a
    // NullPointerException carrying that name, and no partial binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
