/*
 * Builds a typed holder for the act_master_login layout: a LinearLayout root plus twenty-five
 * child views of varied widget types, including CheckCodeEdit and PasswordEdit. Callers inflate
 * through one of the two inflate methods or bind an existing view, and both paths run through
 * bind. bind looks up all twenty-five ids in a fixed order and stops at the first one that is
 * missing. Either every field is filled with a non-null view or no binding is returned at all.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.torvotra.ui.base.CheckCodeEdit;
import com.torvotra.ui.base.PasswordEdit;

public final class ActMasterLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a LinearLayout; that type
   * is guaranteed by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so the widget under act_capital_login_et_mobile must be a TextView or
   * subclass; any other type fails with ClassCastException during bind.
   */
  @NonNull
  public final TextView actCapitalLoginEtMobile;

  @NonNull
  public final ListView actHistoryAccountLv;

  @NonNull
  public final LinearLayout actMasterBtnLogin;

  @NonNull
  public final TextView actMasterBtnLoginText;

  @NonNull
  public final CheckBox actMasterLoginArrow;

  /**
   * CheckCodeEdit and PasswordEdit are custom widgets, so the layout must declare those classes or
   * subclasses under their ids for the typed lookups in bind to succeed.
   */
  @NonNull
  public final CheckCodeEdit actMasterLoginCheckEdit;

  /**
   * Separate from actCapitalLoginEtMobile: this field is an EditText bound to
   * act_master_login_et_mobile, while that one is a TextView under a different id.
   */
  @NonNull
  public final EditText actMasterLoginEtMobile;

  @NonNull
  public final PasswordEdit actMasterLoginPasswordEdit;

  @NonNull
  public final TextView actMasterTvForgetPassword;

  @NonNull
  public final TextView actMasterTvRegister;

  @NonNull
  public final TextView btnMessageLogin;

  @NonNull
  public final LinearLayout checkCodeLayout;

  @NonNull
  public final LinearLayout custLoginContainerLl;

  @NonNull
  public final ImageView ivConfidentialCheckbox;

  @NonNull
  public final LinearLayout llFinish;

  @NonNull
  public final LinearLayout llFixCapital;

  @NonNull
  public final LinearLayout llListviewContainer;

  @NonNull
  public final LinearLayout llMasterClearPhone;

  @NonNull
  public final LinearLayout llyPhone;

  @NonNull
  public final TextView privacyPolicyBtnNew;

  @NonNull
  public final LinearLayout privacyPolicyLlNew;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final ScrollView svMainLayout;

  @NonNull
  public final TextView tvAccountSwitch;

  @NonNull
  public final TextView tvCustEntry;

  /**
   * Private, so instances come only from bind. The arguments arrive in the same order as the field
   * declarations, each already checked to be non-null.
   */
  private ActMasterLoginBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actCapitalLoginEtMobile, @NonNull ListView actHistoryAccountLv,
      @NonNull LinearLayout actMasterBtnLogin, @NonNull TextView actMasterBtnLoginText,
      @NonNull CheckBox actMasterLoginArrow, @NonNull CheckCodeEdit actMasterLoginCheckEdit,
      @NonNull EditText actMasterLoginEtMobile, @NonNull PasswordEdit actMasterLoginPasswordEdit,
      @NonNull TextView actMasterTvForgetPassword, @NonNull TextView actMasterTvRegister,
      @NonNull TextView btnMessageLogin, @NonNull LinearLayout checkCodeLayout,
      @NonNull LinearLayout custLoginContainerLl, @NonNull ImageView ivConfidentialCheckbox,
      @NonNull LinearLayout llFinish, @NonNull LinearLayout llFixCapital,
      @NonNull LinearLayout llListviewContainer, @NonNull LinearLayout llMasterClearPhone,
      @NonNull LinearLayout llyPhone, @NonNull TextView privacyPolicyBtnNew,
      @NonNull LinearLayout privacyPolicyLlNew, @NonNull ProgressBar progressbar,
      @NonNull ScrollView svMainLayout, @NonNull TextView tvAccountSwitch,
      @NonNull TextView tvCustEntry) {
    this.rootView = rootView;
    this.actCapitalLoginEtMobile = actCapitalLoginEtMobile;
    this.actHistoryAccountLv = actHistoryAccountLv;
    this.actMasterBtnLogin = actMasterBtnLogin;
    this.actMasterBtnLoginText = actMasterBtnLoginText;
    this.actMasterLoginArrow = actMasterLoginArrow;
    this.actMasterLoginCheckEdit = actMasterLoginCheckEdit;
    this.actMasterLoginEtMobile = actMasterLoginEtMobile;
    this.actMasterLoginPasswordEdit = actMasterLoginPasswordEdit;
    this.actMasterTvForgetPassword = actMasterTvForgetPassword;
    this.actMasterTvRegister = actMasterTvRegister;
    this.btnMessageLogin = btnMessageLogin;
    this.checkCodeLayout = checkCodeLayout;
    this.custLoginContainerLl = custLoginContainerLl;
    this.ivConfidentialCheckbox = ivConfidentialCheckbox;
    this.llFinish = llFinish;
    this.llFixCapital = llFixCapital;
    this.llListviewContainer = llListviewContainer;
    this.llMasterClearPhone = llMasterClearPhone;
    this.llyPhone = llyPhone;
    this.privacyPolicyBtnNew = privacyPolicyBtnNew;
    this.privacyPolicyLlNew = privacyPolicyLlNew;
    this.progressbar = progressbar;
    this.svMainLayout = svMainLayout;
    this.tvAccountSwitch = tvAccountSwitch;
    this.tvCustEntry = tvCustEntry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMasterLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no parent layout parameters and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMasterLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets a supplied parent provide layout parameters without the inflater
    // adding the root. Attaching is done separately below so that the root, not the parent, is
    // what gets bound.
    View root = inflater.inflate(R.layout.act_master_login, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true requires a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // The root is bound after it has been attached, so an attached root that lacks a view still
    // throws, leaving it inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActMasterLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block serving as an early exit. Suppose the first nineteen lookups succeed but
    // privacy_policy_btn_new is absent: id still holds R.id.privacy_policy_btn_new when control
    // jumps past the block, the remaining five ids are never checked, and the error names that
    // view.
    missingId: {
      // Lookups run in field-declaration order. When several views are missing, only the earliest
      // in this sequence is reported, so reordering these steps changes which error message
      // appears.
      id = R.id.act_capital_login_et_mobile;
      TextView actCapitalLoginEtMobile = ViewBindings.findChildViewById(rootView, id);
      if (actCapitalLoginEtMobile == null) {
        break missingId;
      }

      // findChildViewById searches the root's children and their descendants, so a view may sit at
      // any depth below the root. The root itself is never matched by its own id.
      id = R.id.act_history_account_lv;
      ListView actHistoryAccountLv = ViewBindings.findChildViewById(rootView, id);
      if (actHistoryAccountLv == null) {
        break missingId;
      }

      id = R.id.act_master_btn_login;
      LinearLayout actMasterBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (actMasterBtnLogin == null) {
        break missingId;
      }

      id = R.id.act_master_btn_login_text;
      TextView actMasterBtnLoginText = ViewBindings.findChildViewById(rootView, id);
      if (actMasterBtnLoginText == null) {
        break missingId;
      }

      id = R.id.act_master_login_arrow;
      CheckBox actMasterLoginArrow = ViewBindings.findChildViewById(rootView, id);
      if (actMasterLoginArrow == null) {
        break missingId;
      }

      id = R.id.act_master_login_check_edit;
      CheckCodeEdit actMasterLoginCheckEdit = ViewBindings.findChildViewById(rootView, id);
      if (actMasterLoginCheckEdit == null) {
        break missingId;
      }

      id = R.id.act_master_login_et_mobile;
      EditText actMasterLoginEtMobile = ViewBindings.findChildViewById(rootView, id);
      if (actMasterLoginEtMobile == null) {
        break missingId;
      }

      id = R.id.act_master_login_password_edit;
      // PasswordEdit is matched the same way as the standard widgets; the generic return type is
      // cast to the declared class at this assignment.
      PasswordEdit actMasterLoginPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (actMasterLoginPasswordEdit == null) {
        break missingId;
      }

      id = R.id.act_master_tv_forget_password;
      TextView actMasterTvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (actMasterTvForgetPassword == null) {
        break missingId;
      }

      id = R.id.act_master_tv_register;
      TextView actMasterTvRegister = ViewBindings.findChildViewById(rootView, id);
      if (actMasterTvRegister == null) {
        break missingId;
      }

      id = R.id.btn_message_login;
      TextView btnMessageLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnMessageLogin == null) {
        break missingId;
      }

      id = R.id.check_code_layout;
      LinearLayout checkCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkCodeLayout == null) {
        break missingId;
      }

      id = R.id.cust_login_container_ll;
      LinearLayout custLoginContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (custLoginContainerLl == null) {
        break missingId;
      }

      id = R.id.iv_confidential_checkbox;
      ImageView ivConfidentialCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivConfidentialCheckbox == null) {
        break missingId;
      }

      id = R.id.ll_finish;
      LinearLayout llFinish = ViewBindings.findChildViewById(rootView, id);
      if (llFinish == null) {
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

      id = R.id.ll_master_clear_phone;
      LinearLayout llMasterClearPhone = ViewBindings.findChildViewById(rootView, id);
      if (llMasterClearPhone == null) {
        break missingId;
      }

      id = R.id.lly_phone;
      LinearLayout llyPhone = ViewBindings.findChildViewById(rootView, id);
      if (llyPhone == null) {
        break missingId;
      }

      id = R.id.privacy_policy_btn_new;
      TextView privacyPolicyBtnNew = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyBtnNew == null) {
        break missingId;
      }

      id = R.id.privacy_policy_ll_new;
      LinearLayout privacyPolicyLlNew = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLlNew == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      // A ScrollView can hold only one direct child, but that does not affect the lookup here,
      // which finds this view wherever it sits under the root.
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

      id = R.id.tv_cust_entry;
      TextView tvCustEntry = ViewBindings.findChildViewById(rootView, id);
      if (tvCustEntry == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded. The cast requires the layout's root
      // to be a LinearLayout, or ClassCastException is thrown.
      return new ActMasterLoginBinding((LinearLayout) rootView, actCapitalLoginEtMobile,
          actHistoryAccountLv, actMasterBtnLogin, actMasterBtnLoginText, actMasterLoginArrow,
          actMasterLoginCheckEdit, actMasterLoginEtMobile, actMasterLoginPasswordEdit,
          actMasterTvForgetPassword, actMasterTvRegister, btnMessageLogin, checkCodeLayout,
          custLoginContainerLl, ivConfidentialCheckbox, llFinish, llFixCapital, llListviewContainer,
          llMasterClearPhone, llyPhone, privacyPolicyBtnNew, privacyPolicyLlNew, progressbar,
          svMainLayout, tvAccountSwitch, tvCustEntry);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full resource name
    // in package:type/entry form, making the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing any required view yields this NullPointerException rather than a partially
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
