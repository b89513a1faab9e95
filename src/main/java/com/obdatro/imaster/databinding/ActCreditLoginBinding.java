/*
 * Inflates or attaches the act_credit_login layout and resolves its twenty-four id'd child views
 * into final public fields, so callers reach views without repeated lookups. Control runs from
 * inflate to bind to the private constructor. inflate builds the view tree, bind looks up each
 * required id under the root and stops at the first absent one, and the constructor only stores
 * the results. A binding exists only once all lookups have succeeded, so its fields are non-null
 * for its whole lifetime. The root must be a RelativeLayout, and getRoot returns it typed as one.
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

public final class ActCreditLoginBinding implements ViewBinding {
  /**
   * The root view of the inflated layout, kept private and exposed only through getRoot; it is the
   * same object that was passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actCreditBtnLogin;

  @NonNull
  public final EditText actCreditLoginEditText;

  @NonNull
  public final TextView actCreditLoginEtMobile;

  @NonNull
  public final PasswordEdit actCreditLoginPasswordEdit;

  @NonNull
  public final CheckBox actCustLoginArrow;

  @NonNull
  public final ListView actHistoryAccountLv;

  @NonNull
  public final TextView btnOpenEntry;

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
  public final LinearLayout llFixCredit;

  @NonNull
  public final LinearLayout llListviewContainer;

  @NonNull
  public final LinearLayout llWheelLayout;

  @NonNull
  public final LinearLayout llWheelPop;

  @NonNull
  public final ScrollView svMainLayout;

  @NonNull
  public final TextView tvAccountSwitch;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCommonProblem;

  @NonNull
  public final TextView tvKeepTime;

  @NonNull
  public final TextView tvResetPassword;

  @NonNull
  public final TextView tvSubmit;

  /**
   * A WheelView from the app's widget package; like every field here it is assigned once in the
   * constructor and never reassigned.
   */
  @NonNull
  public final WheelView wvChooseMinute;

  /**
   * Private, so bind is the only way to build a binding, and bind calls it only after every
   * argument was found; the constructor does no checks of its own and only stores references.
   */
  private ActCreditLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actCreditBtnLogin, @NonNull EditText actCreditLoginEditText,
      @NonNull TextView actCreditLoginEtMobile, @NonNull PasswordEdit actCreditLoginPasswordEdit,
      @NonNull CheckBox actCustLoginArrow, @NonNull ListView actHistoryAccountLv,
      @NonNull TextView btnOpenEntry, @NonNull FrameLayout flWheelLayout,
      @NonNull ImageView ivCreditFinish, @NonNull LinearLayout llCreditLayoutContainer1,
      @NonNull LinearLayout llCustClearPhone, @NonNull LinearLayout llEditCredit,
      @NonNull LinearLayout llFixCredit, @NonNull LinearLayout llListviewContainer,
      @NonNull LinearLayout llWheelLayout, @NonNull LinearLayout llWheelPop,
      @NonNull ScrollView svMainLayout, @NonNull TextView tvAccountSwitch,
      @NonNull TextView tvCancel, @NonNull TextView tvCommonProblem, @NonNull TextView tvKeepTime,
      @NonNull TextView tvResetPassword, @NonNull TextView tvSubmit,
      @NonNull WheelView wvChooseMinute) {
    this.rootView = rootView;
    this.actCreditBtnLogin = actCreditBtnLogin;
    this.actCreditLoginEditText = actCreditLoginEditText;
    this.actCreditLoginEtMobile = actCreditLoginEtMobile;
    this.actCreditLoginPasswordEdit = actCreditLoginPasswordEdit;
    this.actCustLoginArrow = actCustLoginArrow;
    this.actHistoryAccountLv = actHistoryAccountLv;
    this.btnOpenEntry = btnOpenEntry;
    this.flWheelLayout = flWheelLayout;
    this.ivCreditFinish = ivCreditFinish;
    this.llCreditLayoutContainer1 = llCreditLayoutContainer1;
    this.llCustClearPhone = llCustClearPhone;
    this.llEditCredit = llEditCredit;
    this.llFixCredit = llFixCredit;
    this.llListviewContainer = llListviewContainer;
    this.llWheelLayout = llWheelLayout;
    this.llWheelPop = llWheelPop;
    this.svMainLayout = svMainLayout;
    this.tvAccountSwitch = tvAccountSwitch;
    this.tvCancel = tvCancel;
    this.tvCommonProblem = tvCommonProblem;
    this.tvKeepTime = tvKeepTime;
    this.tvResetPassword = tvResetPassword;
    this.tvSubmit = tvSubmit;
    this.wvChooseMinute = wvChooseMinute;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the stored root without re-inflating, so repeated calls give the same view object.
    return rootView;
  }

  @NonNull
  public static ActCreditLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent LayoutParams and stays detached for the
    // caller to place, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCreditLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root's layout parameters are generated from it, but attachToRoot is
    // always false so the inflater returns the layout's own root rather than parent; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.act_credit_login, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so if a required view is missing the exception is thrown
    // with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActCreditLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each step writes its id into id before searching, so a break leaves id naming
    // the first view that was not found, and control jumps to the throw after the block.
    missingId: {
      // Lookups run in this fixed order; if both act_credit_btn_login and tv_submit are absent,
      // only act_credit_btn_login is reported because the first failed check breaks out.
      id = R.id.act_credit_btn_login;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when no descendant has the id.
      TextView actCreditBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (actCreditBtnLogin == null) {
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
      // The generic result is cast to PasswordEdit on assignment, so a view of another class under
      // this id throws ClassCastException here instead of taking the missing-id path.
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

      id = R.id.btn_open_entry;
      TextView btnOpenEntry = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenEntry == null) {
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

      id = R.id.tv_common_problem;
      TextView tvCommonProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonProblem == null) {
        break missingId;
      }

      id = R.id.tv_keep_time;
      TextView tvKeepTime = ViewBindings.findChildViewById(rootView, id);
      if (tvKeepTime == null) {
        break missingId;
      }

      id = R.id.tv_reset_password;
      TextView tvResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPassword == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.wv_choose_minute;
      // This is the last lookup; reaching the return below means all twenty-four ids resolved.
      WheelView wvChooseMinute = ViewBindings.findChildViewById(rootView, id);
      if (wvChooseMinute == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout, and that
      // case is not turned into the missing-id error.
      return new ActCreditLoginBinding((RelativeLayout) rootView, actCreditBtnLogin,
          actCreditLoginEditText, actCreditLoginEtMobile, actCreditLoginPasswordEdit,
          actCustLoginArrow, actHistoryAccountLv, btnOpenEntry, flWheelLayout, ivCreditFinish,
          llCreditLayoutContainer1, llCustClearPhone, llEditCredit, llFixCredit,
          llListviewContainer, llWheelLayout, llWheelPop, svMainLayout, tvAccountSwitch, tvCancel,
          tvCommonProblem, tvKeepTime, tvResetPassword, tvSubmit, wvChooseMinute);
    }
    // This is reached only through a break, so id is always a real id from R. The name comes back
    // in package:type/entry form, such as "com.obdatro.imaster:id/tv_submit".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException, so callers need no try block;
    // the message is the fixed prefix followed by the resource name built above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
