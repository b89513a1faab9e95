/*
 * Binds a fingerprint dialog layout: an HXUILinearLayout root with seventeen children of text,
 * image, linear-layout, relative-layout and plain View types. inflate creates the layout detached,
 * attaches it to a parent only on request, then calls bind. bind looks up each child by id in a
 * fixed order, keeping the current id in one local variable. On the first null result it stops and
 * throws a NullPointerException naming that id; otherwise it casts the root and passes all
 * seventeen views to the private constructor. Each public field is therefore assigned once from a
 * successful lookup and is never null.
 */
package com.evtanix.component.wtauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class WtloginDialogFingerprintBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * Declared as HXUITextView, so any button-like behaviour rests on the text view type, not a
   * button class.
   */
  @NonNull
  public final HXUITextView btnPwdLogin;

  @NonNull
  public final HXUIRelativeLayout fPDialogView;

  @NonNull
  public final HXUIImageView foldIcon;

  @NonNull
  public final HXUIImageView icon;

  @NonNull
  public final HXUIImageView ivQsLogo;

  /**
   * Plain View type, so the lookup accepts any view with this id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final HXUILinearLayout llAccountInfoLayout;

  @NonNull
  public final HXUILinearLayout llCloseButton;

  @NonNull
  public final HXUIImageView loginInstrction;

  @NonNull
  public final HXUILinearLayout loginInstrctionButton;

  @NonNull
  public final HXUIRelativeLayout rvTitleLayout;

  @NonNull
  public final HXUITextView tip;

  @NonNull
  public final HXUITextView tv1;

  @NonNull
  public final HXUITextView tvAccount;

  @NonNull
  public final HXUIImageView tvCloseImageview;

  @NonNull
  public final HXUITextView tvYybName;

  @NonNull
  public final HXUIImageView weituoRzrqRongImg;

  /**
   * Reached only from bind after every lookup has returned non-null; the argument order must match
   * the field order below, since several parameters share a type and a swap would compile.
   */
  private WtloginDialogFingerprintBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUITextView btnPwdLogin, @NonNull HXUIRelativeLayout fPDialogView,
      @NonNull HXUIImageView foldIcon, @NonNull HXUIImageView icon, @NonNull HXUIImageView ivQsLogo,
      @NonNull View line, @NonNull HXUILinearLayout llAccountInfoLayout,
      @NonNull HXUILinearLayout llCloseButton, @NonNull HXUIImageView loginInstrction,
      @NonNull HXUILinearLayout loginInstrctionButton, @NonNull HXUIRelativeLayout rvTitleLayout,
      @NonNull HXUITextView tip, @NonNull HXUITextView tv1, @NonNull HXUITextView tvAccount,
      @NonNull HXUIImageView tvCloseImageview, @NonNull HXUITextView tvYybName,
      @NonNull HXUIImageView weituoRzrqRongImg) {
    this.rootView = rootView;
    this.btnPwdLogin = btnPwdLogin;
    this.fPDialogView = fPDialogView;
    this.foldIcon = foldIcon;
    this.icon = icon;
    this.ivQsLogo = ivQsLogo;
    this.line = line;
    this.llAccountInfoLayout = llAccountInfoLayout;
    this.llCloseButton = llCloseButton;
    this.loginInstrction = loginInstrction;
    this.loginInstrctionButton = loginInstrctionButton;
    this.rvTitleLayout = rvTitleLayout;
    this.tip = tip;
    this.tv1 = tv1;
    this.tvAccount = tvAccount;
    this.tvCloseImageview = tvCloseImageview;
    this.tvYybName = tvYybName;
    this.weituoRzrqRongImg = weituoRzrqRongImg;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtloginDialogFingerprintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtloginDialogFingerprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; a true attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.wtlogin_dialog_fingerprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtloginDialogFingerprintBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // The id is assigned before each lookup so that a break leaves it naming the missing view;
      // the order fixes which id is reported when several are absent, starting with btn_pwd_login.
      id = R.id.btn_pwd_login;
      HXUITextView btnPwdLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnPwdLogin == null) {
        break missingId;
      }

      id = R.id.fP_dialog_view;
      HXUIRelativeLayout fPDialogView = ViewBindings.findChildViewById(rootView, id);
      if (fPDialogView == null) {
        break missingId;
      }

      id = R.id.fold_icon;
      HXUIImageView foldIcon = ViewBindings.findChildViewById(rootView, id);
      if (foldIcon == null) {
        break missingId;
      }

      // Typed lookups like this one throw ClassCastException if the view with this id is not an
      // HXUIImageView, instead of the missing-id message.
      id = R.id.icon;
      HXUIImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_qs_logo;
      HXUIImageView ivQsLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivQsLogo == null) {
        break missingId;
      }

      // The only lookup typed as plain View, so no type mismatch can fail it.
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

      id = R.id.rv_title_layout;
      HXUIRelativeLayout rvTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (rvTitleLayout == null) {
        break missingId;
      }

      // tip and tv1 are both HXUITextView, like several others here, so only their ids keep these
      // fields apart.
      id = R.id.tip;
      HXUITextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tv1;
      HXUITextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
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

      // The root cast runs only after all seventeen lookups succeed; a root that is not an
      // HXUILinearLayout throws ClassCastException here.
      return new WtloginDialogFingerprintBinding((HXUILinearLayout) rootView, btnPwdLogin,
          fPDialogView, foldIcon, icon, ivQsLogo, line, llAccountInfoLayout, llCloseButton,
          loginInstrction, loginInstrctionButton, rvTitleLayout, tip, tv1, tvAccount,
          tvCloseImageview, tvYybName, weituoRzrqRongImg);
    }
    // e.g. if every view through tv_yyb_name is found but weituo_rzrq_rong_img is not, id holds
    // R.id.weituo_rzrq_rong_img and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
