/*
 * Gives typed access to the views of the act_capital_login layout, so callers never look them up
 * by id themselves. inflate builds the view tree from that layout, optionally adds it to a parent,
 * and passes the root to bind. bind looks up each required id under the root in a fixed order and
 * throws at the first one it cannot find. An instance therefore exists only when every view was
 * found, and its final fields are set once and never reassigned.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.widget.WheelView;
import com.torvotra.ui.base.PasswordEdit;
import com.torvotra.ui.base.PasswordGMEdit;

/**
 * Because it implements ViewBinding, getRoot must return the top-level view of the layout. That
 * view is a RelativeLayout, which is why bind casts the root to that type.
 */
public final class ActCapitalLoginBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot. The other views are public fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actCapitalBtnLogin;

  @NonNull
  public final TextView actCapitalBtnLoginText;

  /**
   * Typed as PasswordGMEdit from the com.torvotra.ui.base package, so bind needs the view under
   * this id to be of that class.
   */
  @NonNull
  public final PasswordGMEdit actCapitalGm;

  @NonNull
  public final EditText actCapitalLoginEditText;

  /**
   * Declared as a TextView, so only TextView members are reachable through this field without a
   * cast.
   */
  @NonNull
  public final TextView actCapitalLoginEtMobile;

  @NonNull
  public final PasswordEdit actCapitalLoginPasswordEdit;

  /**
   * A CheckBox, so callers can read or set its checked state.
   */
  @NonNull
  public final CheckBox actCustLoginArrow;

  @NonNull
  public final ListView actHistoryAccountLv;

  @NonNull
  public final TextView btnOpenEntry;

  @NonNull
  public final CheckBox cbCapitalGm;

  @NonNull
  public final FrameLayout flWheelLayout;

  @NonNull
  public final ImageView ivCapitalFinish;

  @NonNull
  public final LinearLayout llCapitalLayoutContainer1;

  @NonNull
  public final LinearLayout llCustClearPhone;

  @NonNull
  public final LinearLayout llEditCapital;

  @NonNull
  public final LinearLayout llEditGmPwd;

  @NonNull
  public final LinearLayout llFixCapital;

  @NonNull
  public final LinearLayout llListviewContainer;

  @NonNull
  public final LinearLayout llOpenEntry;

  @NonNull
  public final LinearLayout llWheelLayout;

  @NonNull
  public final LinearLayout llWheelPop;

  @NonNull
  public final LinearLayout llyCapitalGm;

  @NonNull
  public final LinearLayout llyNoApplyGm;

  @NonNull
  public final TextView privacyPolicyBtn;

  @NonNull
  public final LinearLayout privacyPolicyLl;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RelativeLayout rlyApplyGm;

  @NonNull
  public final ScrollView svMainLayout;

  @NonNull
  public final TextView tvAccountSwitch;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCertSetting;

  @NonNull
  public final TextView tvCommonProblem;

  /**
   * This id is separate from tvCommonProblem's, and both must be present for bind to succeed.
   */
  @NonNull
  public final TextView tvCommonProblem1;

  @NonNull
  public final TextView tvKeepTime;

  @NonNull
  public final TextView tvNoApplyBottomGm;

  @NonNull
  public final TextView tvNoApplyGm;

  @NonNull
  public final TextView tvResetPassword;

  @NonNull
  public final TextView tvResetPassword1;

  @NonNull
  public final TextView tvSubmit;

  /**
   * The ui.widget WheelView type. The view under wv_choose_minute must be an instance of it.
   */
  @NonNull
  public final WheelView wvChooseMinute;

  /**
   * Private, so bind is the only way to create an instance. Each view field therefore holds a view
   * that an earlier lookup returned non-null. The parameter order must match the argument order in
   * bind's constructor call, and adding a view means changing the field, this signature and that
   * call together.
   */
  private ActCapitalLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actCapitalBtnLogin, @NonNull TextView actCapitalBtnLoginText,
      @NonNull PasswordGMEdit actCapitalGm, @NonNull EditText actCapitalLoginEditText,
      @NonNull TextView actCapitalLoginEtMobile, @NonNull PasswordEdit actCapitalLoginPasswordEdit,
      @NonNull CheckBox actCustLoginArrow, @NonNull ListView actHistoryAccountLv,
      @NonNull TextView btnOpenEntry, @NonNull CheckBox cbCapitalGm,
      @NonNull FrameLayout flWheelLayout, @NonNull ImageView ivCapitalFinish,
      @NonNull LinearLayout llCapitalLayoutContainer1, @NonNull LinearLayout llCustClearPhone,
      @NonNull LinearLayout llEditCapital, @NonNull LinearLayout llEditGmPwd,
      @NonNull LinearLayout llFixCapital, @NonNull LinearLayout llListviewContainer,
      @NonNull LinearLayout llOpenEntry, @NonNull LinearLayout llWheelLayout,
      @NonNull LinearLayout llWheelPop, @NonNull LinearLayout llyCapitalGm,
      @NonNull LinearLayout llyNoApplyGm, @NonNull TextView privacyPolicyBtn,
      @NonNull LinearLayout privacyPolicyLl, @NonNull ProgressBar progressbar,
      @NonNull RelativeLayout rlyApplyGm, @NonNull ScrollView svMainLayout,
      @NonNull TextView tvAccountSwitch, @NonNull TextView tvCancel,
      @NonNull TextView tvCertSetting, @NonNull TextView tvCommonProblem,
      @NonNull TextView tvCommonProblem1, @NonNull TextView tvKeepTime,
      @NonNull TextView tvNoApplyBottomGm, @NonNull TextView tvNoApplyGm,
      @NonNull TextView tvResetPassword, @NonNull TextView tvResetPassword1,
      @NonNull TextView tvSubmit, @NonNull WheelView wvChooseMinute) {
    // Plain reference assignments with no copying. Each field points at the live view in the
    // hierarchy, so a change made through a field shows on screen.
    this.rootView = rootView;
    this.actCapitalBtnLogin = actCapitalBtnLogin;
    this.actCapitalBtnLoginText = actCapitalBtnLoginText;
    this.actCapitalGm = actCapitalGm;
    this.actCapitalLoginEditText = actCapitalLoginEditText;
    this.actCapitalLoginEtMobile = actCapitalLoginEtMobile;
    this.actCapitalLoginPasswordEdit = actCapitalLoginPasswordEdit;
    this.actCustLoginArrow = actCustLoginArrow;
    this.actHistoryAccountLv = actHistoryAccountLv;
    this.btnOpenEntry = btnOpenEntry;
    this.cbCapitalGm = cbCapitalGm;
    this.flWheelLayout = flWheelLayout;
    this.ivCapitalFinish = ivCapitalFinish;
    this.llCapitalLayoutContainer1 = llCapitalLayoutContainer1;
    this.llCustClearPhone = llCustClearPhone;
    this.llEditCapital = llEditCapital;
    this.llEditGmPwd = llEditGmPwd;
    this.llFixCapital = llFixCapital;
    this.llListviewContainer = llListviewContainer;
    this.llOpenEntry = llOpenEntry;
    this.llWheelLayout = llWheelLayout;
    this.llWheelPop = llWheelPop;
    this.llyCapitalGm = llyCapitalGm;
    this.llyNoApplyGm = llyNoApplyGm;
    this.privacyPolicyBtn = privacyPolicyBtn;
    this.privacyPolicyLl = privacyPolicyLl;
    this.progressbar = progressbar;
    this.rlyApplyGm = rlyApplyGm;
    this.svMainLayout = svMainLayout;
    this.tvAccountSwitch = tvAccountSwitch;
    this.tvCancel = tvCancel;
    this.tvCertSetting = tvCertSetting;
    this.tvCommonProblem = tvCommonProblem;
    this.tvCommonProblem1 = tvCommonProblem1;
    this.tvKeepTime = tvKeepTime;
    this.tvNoApplyBottomGm = tvNoApplyBottomGm;
    this.tvNoApplyGm = tvNoApplyGm;
    this.tvResetPassword = tvResetPassword;
    this.tvResetPassword1 = tvResetPassword1;
    this.tvSubmit = tvSubmit;
    this.wvChooseMinute = wvChooseMinute;
  }

  /**
   * Returns the same RelativeLayout object on every call, the one bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent to build LayoutParams from. The layout's
   * root layout_* attributes are not applied, and the result stays detached.
   */
  @NonNull
  public static ActCapitalLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to give the inflated root proper LayoutParams and, when attachToParent
   * is true, as the container it is added to. When attachToParent is true, parent must be non-null
   * because addView is called on it directly.
   */
  @NonNull
  public static ActCapitalLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the inflater returns the layout's own root rather than
    // the parent. If it returned the parent instead, bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.act_capital_login, parent, false);
    // Attaching is done by hand after inflation. With attachToParent true and a null parent this
    // line throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups search only the subtree of root, so whether root was attached does not change
    // what bind finds.
    return bind(root);
  }

  /**
   * Works on any view, not only one inflated here. rootView must be a RelativeLayout containing a
   * view for every id below, or this method throws.
   */
  @NonNull
  public static ActCapitalLoginBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id of the failed lookup is still set after break,
    // and the error message can name it.
    int id;
    // Each null lookup leaves the block with break, and the only other exit is the return at its
    // end. The first absent id in this order is the one reported. For example, if both tv_cancel
    // and tv_submit are missing, the message names tv_cancel because it is checked earlier.
    missingId: {
      id = R.id.act_capital_btn_login;
      // findChildViewById searches rootView's descendants for the id, and its generic result is
      // cast to the variable's type. A view that has the right id but a different class fails with
      // a ClassCastException rather than reaching the null branch.
      LinearLayout actCapitalBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (actCapitalBtnLogin == null) {
        break missingId;
      }

      id = R.id.act_capital_btn_login_text;
      TextView actCapitalBtnLoginText = ViewBindings.findChildViewById(rootView, id);
      if (actCapitalBtnLoginText == null) {
        break missingId;
      }

      id = R.id.act_capital_gm;
      PasswordGMEdit actCapitalGm = ViewBindings.findChildViewById(rootView, id);
      if (actCapitalGm == null) {
        break missingId;
      }

      id = R.id.act_capital_login_edit_text;
      EditText actCapitalLoginEditText = ViewBindings.findChildViewById(rootView, id);
      if (actCapitalLoginEditText == null) {
        break missingId;
      }

      id = R.id.act_capital_login_et_mobile;
      TextView actCapitalLoginEtMobile = ViewBindings.findChildViewById(rootView, id);
      if (actCapitalLoginEtMobile == null) {
        break missingId;
      }

      id = R.id.act_capital_login_password_edit;
      // Must be a PasswordEdit or a subclass of it, for the same cast reason as the other lookups.
      PasswordEdit actCapitalLoginPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (actCapitalLoginPasswordEdit == null) {
        break missingId;
      }

      id = R.id.act_cust_login_arrow;
      CheckBox actCustLoginArrow = ViewBindings.findChildViewById(rootView, id);
      if (actCustLoginArrow == null) {
        break missingId;
      }

      id = R.id.act_history_account_lv;
      ListView actHistoryAccountLv = ViewBindings.findChildViewById(rootView, id);
      if (actHistoryAccountLv == null) {
        break missingId;
      }

      id = R.id.btn_open_entry;
      TextView btnOpenEntry = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenEntry == null) {
        break missingId;
      }

      id = R.id.cb_capital_gm;
      CheckBox cbCapitalGm = ViewBindings.findChildViewById(rootView, id);
      if (cbCapitalGm == null) {
        break missingId;
      }

      id = R.id.fl_wheel_layout;
      FrameLayout flWheelLayout = ViewBindings.findChildViewById(rootView, id);
      if (flWheelLayout == null) {
        break missingId;
      }

      id = R.id.iv_capital_finish;
      ImageView ivCapitalFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivCapitalFinish == null) {
        break missingId;
      }

      id = R.id.ll_capital_layout_container1;
      LinearLayout llCapitalLayoutContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (llCapitalLayoutContainer1 == null) {
        break missingId;
      }

      id = R.id.ll_cust_clear_phone;
      LinearLayout llCustClearPhone = ViewBindings.findChildViewById(rootView, id);
      if (llCustClearPhone == null) {
        break missingId;
      }

      id = R.id.ll_edit_capital;
      LinearLayout llEditCapital = ViewBindings.findChildViewById(rootView, id);
      if (llEditCapital == null) {
        break missingId;
      }

      id = R.id.ll_edit_gm_pwd;
      LinearLayout llEditGmPwd = ViewBindings.findChildViewById(rootView, id);
      if (llEditGmPwd == null) {
        break missingId;
      }

      id = R.id.ll_fix_capital;
      LinearLayout llFixCapital = ViewBindings.findChildViewById(rootView, id);
      if (llFixCapital == null) {
        break missingId;
      }

      id = R.id.ll_listview_container;
      LinearLayout llListviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (llListviewContainer == null) {
        break missingId;
      }

      id = R.id.ll_open_entry;
      LinearLayout llOpenEntry = ViewBindings.findChildViewById(rootView, id);
      if (llOpenEntry == null) {
        break missingId;
      }

      id = R.id.ll_wheel_layout;
      LinearLayout llWheelLayout = ViewBindings.findChildViewById(rootView, id);
      if (llWheelLayout == null) {
        break missingId;
      }

      id = R.id.ll_wheel_pop;
      LinearLayout llWheelPop = ViewBindings.findChildViewById(rootView, id);
      if (llWheelPop == null) {
        break missingId;
      }

      id = R.id.lly_capital_gm;
      LinearLayout llyCapitalGm = ViewBindings.findChildViewById(rootView, id);
      if (llyCapitalGm == null) {
        break missingId;
      }

      id = R.id.lly_no_apply_gm;
      LinearLayout llyNoApplyGm = ViewBindings.findChildViewById(rootView, id);
      if (llyNoApplyGm == null) {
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

      id = R.id.progressbar;
      // The id name and the field name are both progressbar, so the view id in the XML must be
      // exactly that.
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rly_apply_gm;
      RelativeLayout rlyApplyGm = ViewBindings.findChildViewById(rootView, id);
      if (rlyApplyGm == null) {
        break missingId;
      }

      id = R.id.sv_main_layout;
      ScrollView svMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (svMainLayout == null) {
        break missingId;
      }

      id = R.id.tv_account_switch;
      TextView tvAccountSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountSwitch == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_cert_setting;
      TextView tvCertSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvCertSetting == null) {
        break missingId;
      }

      id = R.id.tv_common_problem;
      TextView tvCommonProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonProblem == null) {
        break missingId;
      }

      id = R.id.tv_common_problem1;
      TextView tvCommonProblem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonProblem1 == null) {
        break missingId;
      }

      id = R.id.tv_keep_time;
      TextView tvKeepTime = ViewBindings.findChildViewById(rootView, id);
      if (tvKeepTime == null) {
        break missingId;
      }

      id = R.id.tv_no_apply_bottom_gm;
      TextView tvNoApplyBottomGm = ViewBindings.findChildViewById(rootView, id);
      if (tvNoApplyBottomGm == null) {
        break missingId;
      }

      id = R.id.tv_no_apply_gm;
      TextView tvNoApplyGm = ViewBindings.findChildViewById(rootView, id);
      if (tvNoApplyGm == null) {
        break missingId;
      }

      id = R.id.tv_reset_password;
      TextView tvResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPassword == null) {
        break missingId;
      }

      id = R.id.tv_reset_password1;
      TextView tvResetPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPassword1 == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.wv_choose_minute;
      // The last lookup. Once it succeeds, every field the constructor needs is non-null.
      WheelView wvChooseMinute = ViewBindings.findChildViewById(rootView, id);
      if (wvChooseMinute == null) {
        break missingId;
      }

      // The cast of rootView to RelativeLayout happens only here, after all lookups succeed. A
      // root of another type therefore gives a ClassCastException rather than the missing-view
      // error.
      return new ActCapitalLoginBinding((RelativeLayout) rootView, actCapitalBtnLogin,
          actCapitalBtnLoginText, actCapitalGm, actCapitalLoginEditText, actCapitalLoginEtMobile,
          actCapitalLoginPasswordEdit, actCustLoginArrow, actHistoryAccountLv, btnOpenEntry,
          cbCapitalGm, flWheelLayout, ivCapitalFinish, llCapitalLayoutContainer1, llCustClearPhone,
          llEditCapital, llEditGmPwd, llFixCapital, llListviewContainer, llOpenEntry, llWheelLayout,
          llWheelPop, llyCapitalGm, llyNoApplyGm, privacyPolicyBtn, privacyPolicyLl, progressbar,
          rlyApplyGm, svMainLayout, tvAccountSwitch, tvCancel, tvCertSetting, tvCommonProblem,
          tvCommonProblem1, tvKeepTime, tvNoApplyBottomGm, tvNoApplyGm, tvResetPassword,
          tvResetPassword1, tvSubmit, wvChooseMinute);
    }
    // Reached only through a break. getResourceName returns the id in the package:type/entry form,
    // so the message shows which id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers are not forced to handle it. A
    // layout that lacks a required view fails at bind time rather than on a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
