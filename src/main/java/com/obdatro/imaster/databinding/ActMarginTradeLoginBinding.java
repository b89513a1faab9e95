/*
 * Binds the act_margin_trade_login layout, a RelativeLayout root holding many child views, to
 * typed public fields so callers can reach each view without findViewById. Callers get an instance
 * from either inflate overload, which creates the view tree and delegates to bind, or they call
 * bind on a tree they already inflated. bind looks up every child id in a fixed order and breaks
 * out at the first id it cannot find, throwing an exception that names that id. Otherwise it
 * passes all the views to the private constructor. After construction the fields never change and
 * none of them is null.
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

public final class ActMarginTradeLoginBinding implements ViewBinding {
  /**
   * The inflated layout's top view; it is private and reached only through getRoot, unlike the
   * child fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actCreditBtnLogin;

  @NonNull
  public final TextView actCreditBtnLoginText;

  @NonNull
  public final EditText actCreditLoginEditText;

  @NonNull
  public final TextView actCreditLoginEtMobile;

  /**
   * Typed as PasswordEdit, a view class from outside this package; the layout must put that class
   * or a subclass under act_credit_login_password_edit, or the lookup in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final PasswordEdit actCreditLoginPasswordEdit;

  @NonNull
  public final CheckBox actCustLoginArrow;

  /**
   * bind only locates this ListView; its adapter and contents are left to the caller.
   */
  @NonNull
  public final ListView actHistoryAccountLv;

  /**
   * Same rule for PasswordGMEdit under act_margin_gm.
   */
  @NonNull
  public final PasswordGMEdit actMarginGm;

  @NonNull
  public final CheckBox cbMarginGm;

  @NonNull
  public final FrameLayout flWheelLayout;

  @NonNull
  public final ImageView ivCreditFinish;

  @NonNull
  public final LinearLayout llCreditLayoutContainer1;

  @NonNull
  public final LinearLayout llCustClearPhone;

  @NonNull
  public final LinearLayout llEditCredit;

  @NonNull
  public final LinearLayout llEditGmPwd;

  @NonNull
  public final LinearLayout llFixCredit;

  @NonNull
  public final LinearLayout llListviewContainer;

  @NonNull
  public final LinearLayout llWheelLayout;

  @NonNull
  public final LinearLayout llWheelPop;

  @NonNull
  public final LinearLayout llyMarginGm;

  @NonNull
  public final LinearLayout llyNoApplyGmMargin;

  @NonNull
  public final TextView privacyPolicyBtn;

  @NonNull
  public final LinearLayout privacyPolicyLl;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RelativeLayout rlyApplyGm1;

  @NonNull
  public final ScrollView svMainLayout;

  @NonNull
  public final TextView tvAccountSwitch;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCertSetting1;

  @NonNull
  public final TextView tvCommonProblem;

  @NonNull
  public final TextView tvCommonProblem2;

  @NonNull
  public final TextView tvKeepTime;

  @NonNull
  public final TextView tvNoApplyBottomGmMargin;

  @NonNull
  public final TextView tvNoApplyGmMargin1;

  @NonNull
  public final TextView tvResetPassword;

  @NonNull
  public final TextView tvResetPassword2;

  @NonNull
  public final TextView tvSubmit;

  /**
   * WheelView comes from the ui.widget package imported above; bind casts the view under
   * wv_choose_minute to it.
   */
  @NonNull
  public final WheelView wvChooseMinute;

  /**
   * Private and called only from bind, whose final statement passes the views in the same order as
   * these parameters. Because many parameters share a type, such as TextView and LinearLayout, a
   * swapped argument would still compile and would bind the wrong view to a field.
   */
  private ActMarginTradeLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actCreditBtnLogin, @NonNull TextView actCreditBtnLoginText,
      @NonNull EditText actCreditLoginEditText, @NonNull TextView actCreditLoginEtMobile,
      @NonNull PasswordEdit actCreditLoginPasswordEdit, @NonNull CheckBox actCustLoginArrow,
      @NonNull ListView actHistoryAccountLv, @NonNull PasswordGMEdit actMarginGm,
      @NonNull CheckBox cbMarginGm, @NonNull FrameLayout flWheelLayout,
      @NonNull ImageView ivCreditFinish, @NonNull LinearLayout llCreditLayoutContainer1,
      @NonNull LinearLayout llCustClearPhone, @NonNull LinearLayout llEditCredit,
      @NonNull LinearLayout llEditGmPwd, @NonNull LinearLayout llFixCredit,
      @NonNull LinearLayout llListviewContainer, @NonNull LinearLayout llWheelLayout,
      @NonNull LinearLayout llWheelPop, @NonNull LinearLayout llyMarginGm,
      @NonNull LinearLayout llyNoApplyGmMargin, @NonNull TextView privacyPolicyBtn,
      @NonNull LinearLayout privacyPolicyLl, @NonNull ProgressBar progressbar,
      @NonNull RelativeLayout rlyApplyGm1, @NonNull ScrollView svMainLayout,
      @NonNull TextView tvAccountSwitch, @NonNull TextView tvCancel,
      @NonNull TextView tvCertSetting1, @NonNull TextView tvCommonProblem,
      @NonNull TextView tvCommonProblem2, @NonNull TextView tvKeepTime,
      @NonNull TextView tvNoApplyBottomGmMargin, @NonNull TextView tvNoApplyGmMargin1,
      @NonNull TextView tvResetPassword, @NonNull TextView tvResetPassword2,
      @NonNull TextView tvSubmit, @NonNull WheelView wvChooseMinute) {
    this.rootView = rootView;
    this.actCreditBtnLogin = actCreditBtnLogin;
    this.actCreditBtnLoginText = actCreditBtnLoginText;
    this.actCreditLoginEditText = actCreditLoginEditText;
    this.actCreditLoginEtMobile = actCreditLoginEtMobile;
    this.actCreditLoginPasswordEdit = actCreditLoginPasswordEdit;
    this.actCustLoginArrow = actCustLoginArrow;
    this.actHistoryAccountLv = actHistoryAccountLv;
    this.actMarginGm = actMarginGm;
    this.cbMarginGm = cbMarginGm;
    this.flWheelLayout = flWheelLayout;
    this.ivCreditFinish = ivCreditFinish;
    this.llCreditLayoutContainer1 = llCreditLayoutContainer1;
    this.llCustClearPhone = llCustClearPhone;
    this.llEditCredit = llEditCredit;
    this.llEditGmPwd = llEditGmPwd;
    this.llFixCredit = llFixCredit;
    this.llListviewContainer = llListviewContainer;
    this.llWheelLayout = llWheelLayout;
    this.llWheelPop = llWheelPop;
    this.llyMarginGm = llyMarginGm;
    this.llyNoApplyGmMargin = llyNoApplyGmMargin;
    this.privacyPolicyBtn = privacyPolicyBtn;
    this.privacyPolicyLl = privacyPolicyLl;
    this.progressbar = progressbar;
    this.rlyApplyGm1 = rlyApplyGm1;
    this.svMainLayout = svMainLayout;
    this.tvAccountSwitch = tvAccountSwitch;
    this.tvCancel = tvCancel;
    this.tvCertSetting1 = tvCertSetting1;
    this.tvCommonProblem = tvCommonProblem;
    this.tvCommonProblem2 = tvCommonProblem2;
    this.tvKeepTime = tvKeepTime;
    this.tvNoApplyBottomGmMargin = tvNoApplyBottomGmMargin;
    this.tvNoApplyGmMargin1 = tvNoApplyGmMargin1;
    this.tvResetPassword = tvResetPassword;
    this.tvResetPassword2 = tvResetPassword2;
    this.tvSubmit = tvSubmit;
    this.wvChooseMinute = wvChooseMinute;
  }

  /**
   * Returns the RelativeLayout that bind received, the same object under which every child field
   * was found.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMarginTradeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached, so the
    // caller must attach it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMarginTradeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater never attaches the root itself; parent
    // is still passed so the root's layout params come from it. Attaching is then done by addView
    // only when asked, and that needs a non-null parent, since a null one throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.act_margin_trade_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the same root in both cases, so a layout without one of the required ids fails
    // here even after the view was already added to parent.
    return bind(root);
  }

  /**
   * Each lookup below is a generic findChildViewById call whose result is cast to the declared
   * local type. A found view of another class therefore throws ClassCastException at that
   * assignment instead of taking the break.
   */
  @NonNull
  public static ActMarginTradeLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Ids are tried in the same order as the fields, and id always holds the one just tried.
      // Example: if act_credit_btn_login is present but act_credit_btn_login_text is absent, the
      // second check breaks with id set to R.id.act_credit_btn_login_text, and the message names
      // that view.
      id = R.id.act_credit_btn_login;
      LinearLayout actCreditBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (actCreditBtnLogin == null) {
        break missingId;
      }

      id = R.id.act_credit_btn_login_text;
      TextView actCreditBtnLoginText = ViewBindings.findChildViewById(rootView, id);
      if (actCreditBtnLoginText == null) {
        break missingId;
      }

      id = R.id.act_credit_login_edit_text;
      EditText actCreditLoginEditText = ViewBindings.findChildViewById(rootView, id);
      if (actCreditLoginEditText == null) {
        break missingId;
      }

      id = R.id.act_credit_login_et_mobile;
      TextView actCreditLoginEtMobile = ViewBindings.findChildViewById(rootView, id);
      if (actCreditLoginEtMobile == null) {
        break missingId;
      }

      id = R.id.act_credit_login_password_edit;
      PasswordEdit actCreditLoginPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (actCreditLoginPasswordEdit == null) {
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

      id = R.id.act_margin_gm;
      PasswordGMEdit actMarginGm = ViewBindings.findChildViewById(rootView, id);
      if (actMarginGm == null) {
        break missingId;
      }

      id = R.id.cb_margin_gm;
      CheckBox cbMarginGm = ViewBindings.findChildViewById(rootView, id);
      if (cbMarginGm == null) {
        break missingId;
      }

      id = R.id.fl_wheel_layout;
      FrameLayout flWheelLayout = ViewBindings.findChildViewById(rootView, id);
      if (flWheelLayout == null) {
        break missingId;
      }

      id = R.id.iv_credit_finish;
      ImageView ivCreditFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditFinish == null) {
        break missingId;
      }

      id = R.id.ll_credit_layout_container1;
      LinearLayout llCreditLayoutContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (llCreditLayoutContainer1 == null) {
        break missingId;
      }

      id = R.id.ll_cust_clear_phone;
      LinearLayout llCustClearPhone = ViewBindings.findChildViewById(rootView, id);
      if (llCustClearPhone == null) {
        break missingId;
      }

      id = R.id.ll_edit_credit;
      LinearLayout llEditCredit = ViewBindings.findChildViewById(rootView, id);
      if (llEditCredit == null) {
        break missingId;
      }

      id = R.id.ll_edit_gm_pwd;
      LinearLayout llEditGmPwd = ViewBindings.findChildViewById(rootView, id);
      if (llEditGmPwd == null) {
        break missingId;
      }

      id = R.id.ll_fix_credit;
      LinearLayout llFixCredit = ViewBindings.findChildViewById(rootView, id);
      if (llFixCredit == null) {
        break missingId;
      }

      id = R.id.ll_listview_container;
      LinearLayout llListviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (llListviewContainer == null) {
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

      id = R.id.lly_margin_gm;
      LinearLayout llyMarginGm = ViewBindings.findChildViewById(rootView, id);
      if (llyMarginGm == null) {
        break missingId;
      }

      id = R.id.lly_no_apply_gm_margin;
      LinearLayout llyNoApplyGmMargin = ViewBindings.findChildViewById(rootView, id);
      if (llyNoApplyGmMargin == null) {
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
      // progressbar, like every id here, is required; a layout that drops it makes bind throw at
      // this point, and no later view is checked.
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rly_apply_gm1;
      RelativeLayout rlyApplyGm1 = ViewBindings.findChildViewById(rootView, id);
      if (rlyApplyGm1 == null) {
        break missingId;
      }

      id = R.id.sv_main_layout;
      // The lookup searches below rootView at any depth, so views nested inside this ScrollView
      // are still found by their own ids.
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
      // tv_cancel and tv_submit are separate required ids; if both are absent, tv_cancel is
      // reported because it is checked first.
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_cert_setting1;
      TextView tvCertSetting1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCertSetting1 == null) {
        break missingId;
      }

      id = R.id.tv_common_problem;
      TextView tvCommonProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonProblem == null) {
        break missingId;
      }

      id = R.id.tv_common_problem2;
      TextView tvCommonProblem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonProblem2 == null) {
        break missingId;
      }

      id = R.id.tv_keep_time;
      TextView tvKeepTime = ViewBindings.findChildViewById(rootView, id);
      if (tvKeepTime == null) {
        break missingId;
      }

      id = R.id.tv_no_apply_bottom_gm_margin;
      TextView tvNoApplyBottomGmMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvNoApplyBottomGmMargin == null) {
        break missingId;
      }

      id = R.id.tv_no_apply_gm_margin1;
      TextView tvNoApplyGmMargin1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoApplyGmMargin1 == null) {
        break missingId;
      }

      id = R.id.tv_reset_password;
      TextView tvResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPassword == null) {
        break missingId;
      }

      id = R.id.tv_reset_password2;
      TextView tvResetPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPassword2 == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.wv_choose_minute;
      // Last of the checks; once it passes, every local here is non-null and execution falls
      // through to the constructor call.
      WheelView wvChooseMinute = ViewBindings.findChildViewById(rootView, id);
      if (wvChooseMinute == null) {
        break missingId;
      }

      // Reached only when no break fired. The root is cast to RelativeLayout at this point, so a
      // layout whose top view is another class throws ClassCastException only after every child
      // was found.
      return new ActMarginTradeLoginBinding((RelativeLayout) rootView, actCreditBtnLogin,
          actCreditBtnLoginText, actCreditLoginEditText, actCreditLoginEtMobile,
          actCreditLoginPasswordEdit, actCustLoginArrow, actHistoryAccountLv, actMarginGm,
          cbMarginGm, flWheelLayout, ivCreditFinish, llCreditLayoutContainer1, llCustClearPhone,
          llEditCredit, llEditGmPwd, llFixCredit, llListviewContainer, llWheelLayout, llWheelPop,
          llyMarginGm, llyNoApplyGmMargin, privacyPolicyBtn, privacyPolicyLl, progressbar,
          rlyApplyGm1, svMainLayout, tvAccountSwitch, tvCancel, tvCertSetting1, tvCommonProblem,
          tvCommonProblem2, tvKeepTime, tvNoApplyBottomGmMargin, tvNoApplyGmMargin1, tvResetPassword,
          tvResetPassword2, tvSubmit, wvChooseMinute);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:id/entry, so a failure on tv_submit reads as the message text followed by that name
    // for tv_submit.
    String missingId = rootView.getResources().getResourceName(id);
    // Both inflate overloads also end here on failure, since they return bind(root); no binding
    // object is created on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
