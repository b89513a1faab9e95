/*
 * Gives the login page typed, non-null references to 27 views of its login layout, from its text
 * inputs to the login button. inflate loads the layout unattached, attaches it when asked, and
 * passes the root to bind. bind looks each child up by id in a fixed order and builds the binding
 * only when all are found; otherwise it throws with the name of the first missing id. Because
 * every listed view is required, a layout that leaves out any one of them cannot be bound at all,
 * even if the page would hide that view.
 */
package com.evtanix.component.wtauth.databinding;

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
import com.evtanix.plat.android.R;

/**
 * View binding of wtlogin_page_login (the trade login page WTLoginPage).
 */
public final class WtloginPageLoginBinding implements ViewBinding {
  /**
   * The cast in bind requires the layout's top element to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;
  /**
   * Every view field is public, final and set once, so callers read views directly and the binding
   * never swaps them.
   */
  @NonNull
  public final EditText etAccountView;
  @NonNull
  public final EditText etNoticeComPwdView;
  @NonNull
  public final EditText etPasswordView;
  @NonNull
  public final EditText etPinCode;
  @NonNull
  public final EditText etWeituoEditAuthenticode;
  @NonNull
  public final EditText etWeituoEditComDynamicPassword;
  @NonNull
  public final ImageView ivAccountArrowImage;
  @NonNull
  public final ImageView ivPinCode;
  /**
   * Containers like this one are required too; lookup ignores visibility, so a child set to GONE
   * in the layout is still found.
   */
  @NonNull
  public final LinearLayout llDynamicPass;
  @NonNull
  public final RelativeLayout rlPinCode;
  @NonNull
  public final RelativeLayout rvAccountLayout;
  @NonNull
  public final RelativeLayout rvNoticeComPwdLayout;
  @NonNull
  public final RelativeLayout rvYybLayout;
  @NonNull
  public final RelativeLayout rvZjlxLayout;
  /**
   * Declared as plain View, as is sbWeituoCbComPassword, so the layout may use any class under
   * this id and callers cast before class-specific calls.
   */
  @NonNull
  public final View sbWeituoCbAccount;
  @NonNull
  public final View sbWeituoCbComPassword;
  @NonNull
  public final TextView tvAccountTypeView;
  @NonNull
  public final TextView tvCertificationManage;
  @NonNull
  public final TextView tvChangeKeepOnlineTime;
  @NonNull
  public final TextView tvKeepOnlineTime;
  @NonNull
  public final TextView tvOpenAccount;
  @NonNull
  public final TextView tvPrivacyTip;
  @NonNull
  public final TextView tvYybView;
  @NonNull
  public final Button weituoBtnLogin;
  @NonNull
  public final LinearLayout wtAuthenticodeLayout;
  @NonNull
  public final ImageView wtPicYzm;
  @NonNull
  public final TextView wtTextAuthenticode;
  /**
   * Private so that every instance comes from bind; its 28 parameters, the root followed by 27
   * children, follow the field declaration order.
   */
  private WtloginPageLoginBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAccountView,
      @NonNull EditText etNoticeComPwdView,
      @NonNull EditText etPasswordView,
      @NonNull EditText etPinCode,
      @NonNull EditText etWeituoEditAuthenticode,
      @NonNull EditText etWeituoEditComDynamicPassword,
      @NonNull ImageView ivAccountArrowImage,
      @NonNull ImageView ivPinCode,
      @NonNull LinearLayout llDynamicPass,
      @NonNull RelativeLayout rlPinCode,
      @NonNull RelativeLayout rvAccountLayout,
      @NonNull RelativeLayout rvNoticeComPwdLayout,
      @NonNull RelativeLayout rvYybLayout,
      @NonNull RelativeLayout rvZjlxLayout,
      @NonNull View sbWeituoCbAccount,
      @NonNull View sbWeituoCbComPassword,
      @NonNull TextView tvAccountTypeView,
      @NonNull TextView tvCertificationManage,
      @NonNull TextView tvChangeKeepOnlineTime,
      @NonNull TextView tvKeepOnlineTime,
      @NonNull TextView tvOpenAccount,
      @NonNull TextView tvPrivacyTip,
      @NonNull TextView tvYybView,
      @NonNull Button weituoBtnLogin,
      @NonNull LinearLayout wtAuthenticodeLayout,
      @NonNull ImageView wtPicYzm,
      @NonNull TextView wtTextAuthenticode) {
    // Only assigns; all presence and type checks happen in bind before this runs.
    this.rootView = rootView;
    this.etAccountView = etAccountView;
    this.etNoticeComPwdView = etNoticeComPwdView;
    this.etPasswordView = etPasswordView;
    this.etPinCode = etPinCode;
    this.etWeituoEditAuthenticode = etWeituoEditAuthenticode;
    this.etWeituoEditComDynamicPassword = etWeituoEditComDynamicPassword;
    this.ivAccountArrowImage = ivAccountArrowImage;
    this.ivPinCode = ivPinCode;
    this.llDynamicPass = llDynamicPass;
    this.rlPinCode = rlPinCode;
    this.rvAccountLayout = rvAccountLayout;
    this.rvNoticeComPwdLayout = rvNoticeComPwdLayout;
    this.rvYybLayout = rvYybLayout;
    this.rvZjlxLayout = rvZjlxLayout;
    this.sbWeituoCbAccount = sbWeituoCbAccount;
    this.sbWeituoCbComPassword = sbWeituoCbComPassword;
    this.tvAccountTypeView = tvAccountTypeView;
    this.tvCertificationManage = tvCertificationManage;
    this.tvChangeKeepOnlineTime = tvChangeKeepOnlineTime;
    this.tvKeepOnlineTime = tvKeepOnlineTime;
    this.tvOpenAccount = tvOpenAccount;
    this.tvPrivacyTip = tvPrivacyTip;
    this.tvYybView = tvYybView;
    this.weituoBtnLogin = weituoBtnLogin;
    this.wtAuthenticodeLayout = wtAuthenticodeLayout;
    this.wtPicYzm = wtPicYzm;
    this.wtTextAuthenticode = wtTextAuthenticode;
  }

  /**
   * Returns LinearLayout, narrower than ViewBinding's View, so callers can use layout methods
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout params are not applied and nothing is attached.
   */
  @NonNull
  public static WtloginPageLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtloginPageLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below, and attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.wtlogin_page_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end in bind, so a missing view fails at inflate time rather than at
    // first use.
    return bind(root);
  }

  @NonNull
  public static WtloginPageLoginBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it is the id of the first absent view.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; the return inside
    // runs only when all 27 children were found.
    missingId: {
      // Lookups run in field order, so when several views are absent only the first is reported;
      // for example, with both pin views missing, the message names et_pin_code, not iv_pin_code.
      id = R.id.et_account_view;
      // The lookup's result type comes from this assignment, so a view with this id of another
      // class throws ClassCastException instead of the missing-id error.
      EditText etAccountView = ViewBindings.findChildViewById(rootView, id);
      if (etAccountView == null) {
        break missingId;
      }

      id = R.id.et_notice_com_pwd_view;
      EditText etNoticeComPwdView = ViewBindings.findChildViewById(rootView, id);
      if (etNoticeComPwdView == null) {
        break missingId;
      }

      id = R.id.et_password_view;
      EditText etPasswordView = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordView == null) {
        break missingId;
      }

      id = R.id.et_pin_code;
      EditText etPinCode = ViewBindings.findChildViewById(rootView, id);
      if (etPinCode == null) {
        break missingId;
      }

      id = R.id.et_weituo_edit_authenticode;
      EditText etWeituoEditAuthenticode = ViewBindings.findChildViewById(rootView, id);
      if (etWeituoEditAuthenticode == null) {
        break missingId;
      }

      id = R.id.et_weituo_edit_com_dynamic_password;
      EditText etWeituoEditComDynamicPassword = ViewBindings.findChildViewById(rootView, id);
      if (etWeituoEditComDynamicPassword == null) {
        break missingId;
      }

      id = R.id.iv_account_arrow_image;
      ImageView ivAccountArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountArrowImage == null) {
        break missingId;
      }

      id = R.id.iv_pin_code;
      ImageView ivPinCode = ViewBindings.findChildViewById(rootView, id);
      if (ivPinCode == null) {
        break missingId;
      }

      id = R.id.ll_dynamic_pass;
      LinearLayout llDynamicPass = ViewBindings.findChildViewById(rootView, id);
      if (llDynamicPass == null) {
        break missingId;
      }

      id = R.id.rl_pin_code;
      RelativeLayout rlPinCode = ViewBindings.findChildViewById(rootView, id);
      if (rlPinCode == null) {
        break missingId;
      }

      id = R.id.rv_account_layout;
      RelativeLayout rvAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (rvAccountLayout == null) {
        break missingId;
      }

      id = R.id.rv_notice_com_pwd_layout;
      RelativeLayout rvNoticeComPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (rvNoticeComPwdLayout == null) {
        break missingId;
      }

      id = R.id.rv_yyb_layout;
      RelativeLayout rvYybLayout = ViewBindings.findChildViewById(rootView, id);
      if (rvYybLayout == null) {
        break missingId;
      }

      id = R.id.rv_zjlx_layout;
      RelativeLayout rvZjlxLayout = ViewBindings.findChildViewById(rootView, id);
      if (rvZjlxLayout == null) {
        break missingId;
      }

      // Typed as View, so this lookup accepts any view class under the id.
      id = R.id.sb_weituo_cb_account;
      View sbWeituoCbAccount = ViewBindings.findChildViewById(rootView, id);
      if (sbWeituoCbAccount == null) {
        break missingId;
      }

      id = R.id.sb_weituo_cb_com_password;
      View sbWeituoCbComPassword = ViewBindings.findChildViewById(rootView, id);
      if (sbWeituoCbComPassword == null) {
        break missingId;
      }

      id = R.id.tv_account_type_view;
      TextView tvAccountTypeView = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTypeView == null) {
        break missingId;
      }

      id = R.id.tv_certification_manage;
      TextView tvCertificationManage = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificationManage == null) {
        break missingId;
      }

      id = R.id.tv_change_keep_online_time;
      TextView tvChangeKeepOnlineTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeKeepOnlineTime == null) {
        break missingId;
      }

      id = R.id.tv_keep_online_time;
      TextView tvKeepOnlineTime = ViewBindings.findChildViewById(rootView, id);
      if (tvKeepOnlineTime == null) {
        break missingId;
      }

      id = R.id.tv_open_account;
      TextView tvOpenAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenAccount == null) {
        break missingId;
      }

      id = R.id.tv_privacy_tip;
      TextView tvPrivacyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyTip == null) {
        break missingId;
      }

      id = R.id.tv_yyb_view;
      TextView tvYybView = ViewBindings.findChildViewById(rootView, id);
      if (tvYybView == null) {
        break missingId;
      }

      // A view here that is not a Button or a subclass of it fails the implicit cast.
      id = R.id.weituo_btn_login;
      Button weituoBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (weituoBtnLogin == null) {
        break missingId;
      }

      id = R.id.wt_authenticode_layout;
      LinearLayout wtAuthenticodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (wtAuthenticodeLayout == null) {
        break missingId;
      }

      id = R.id.wt_pic_yzm;
      ImageView wtPicYzm = ViewBindings.findChildViewById(rootView, id);
      if (wtPicYzm == null) {
        break missingId;
      }

      id = R.id.wt_text_authenticode;
      TextView wtTextAuthenticode = ViewBindings.findChildViewById(rootView, id);
      if (wtTextAuthenticode == null) {
        break missingId;
      }

      // Reached only after all 27 lookups succeeded; the arguments follow the constructor's order.
      return new WtloginPageLoginBinding((LinearLayout) rootView, etAccountView, etNoticeComPwdView, etPasswordView, etPinCode, etWeituoEditAuthenticode, etWeituoEditComDynamicPassword, ivAccountArrowImage, ivPinCode, llDynamicPass, rlPinCode, rvAccountLayout, rvNoticeComPwdLayout, rvYybLayout, rvZjlxLayout, sbWeituoCbAccount, sbWeituoCbComPassword, tvAccountTypeView, tvCertificationManage, tvChangeKeepOnlineTime, tvKeepOnlineTime, tvOpenAccount, tvPrivacyTip, tvYybView, weituoBtnLogin, wtAuthenticodeLayout, wtPicYzm, wtTextAuthenticode);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps the NonNull contract of every field: no binding is ever built with a null
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
