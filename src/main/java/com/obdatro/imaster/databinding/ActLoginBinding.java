/*
 * Binds the act_login layout's twenty-three views, of eight types including the custom
 * PasswordEdit and CheckCodeEdit, into final references on one object. The inflate overloads
 * create the tree from the resource and pass its root to bind. bind looks each id up in turn below
 * that root and stops at the first absent one. Only when all are present does it call the private
 * constructor with the root cast to LinearLayout. Callers then reach views through the public
 * fields and the root through getRoot, with no further lookups.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.torvotra.ui.base.CheckCodeEdit;
import com.torvotra.ui.base.PasswordEdit;

public final class ActLoginBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout; getRoot hands it back unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actMasterTvForgetPassword;

  @NonNull
  public final TextView bindInstructionTv;

  @NonNull
  public final Button buttonLoginScreenSubmit;

  @NonNull
  public final Button buttonRegisterResponse;

  @NonNull
  public final TextView capitalInstructionTv;

  @NonNull
  public final EditText editTextCapitalAccount;

  /**
   * A PasswordEdit from com.torvotra.ui.base. bind assigns the found view to this type, so the
   * view under edit_text_capital_password must be that class or a subclass.
   */
  @NonNull
  public final PasswordEdit editTextCapitalPassword;

  /**
   * Typed CheckCodeEdit, so the view under edit_text_capital_ticket must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final CheckCodeEdit editTextCapitalTicket;

  @NonNull
  public final PasswordEdit editTextLoginScreenPassword;

  @NonNull
  public final EditText editTextLoginScreenUserName;

  @NonNull
  public final TextView findPasswordTv;

  @NonNull
  public final LinearLayout layoutRegisterResponse;

  @NonNull
  public final LinearLayout llCapitalLayout;

  /**
   * Typed ImageView even though its id starts with ll_ like the LinearLayout fields, so it offers
   * no child-view methods; bind's assignment requires the view under this id to be an ImageView.
   */
  @NonNull
  public final ImageView llDividerCapitalAccount;

  @NonNull
  public final LinearLayout llLoginCapitalAccountCheck;

  @NonNull
  public final LinearLayout llLoginScreenUserNameCheck;

  @NonNull
  public final LinearLayout llPhoneLayout;

  @NonNull
  public final CheckBox readCapitalCheckbox;

  @NonNull
  public final CheckBox readPhoneCheckbox;

  /**
   * A plain TextView, not a Spinner, so no adapter or selection methods are reachable through this
   * field; the same holds for spinnerMasterLoginType.
   */
  @NonNull
  public final TextView spinnerCapitalLoginType;

  @NonNull
  public final TextView spinnerMasterLoginType;

  @NonNull
  public final TextView textRegisterOpen;

  @NonNull
  public final TextView tvTextCapitalAccountTitle;

  /**
   * Private and unchecked. bind is the only caller and passes views it has already null-checked,
   * in the same order as the fields.
   */
  private ActLoginBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actMasterTvForgetPassword, @NonNull TextView bindInstructionTv,
      @NonNull Button buttonLoginScreenSubmit, @NonNull Button buttonRegisterResponse,
      @NonNull TextView capitalInstructionTv, @NonNull EditText editTextCapitalAccount,
      @NonNull PasswordEdit editTextCapitalPassword, @NonNull CheckCodeEdit editTextCapitalTicket,
      @NonNull PasswordEdit editTextLoginScreenPassword,
      @NonNull EditText editTextLoginScreenUserName, @NonNull TextView findPasswordTv,
      @NonNull LinearLayout layoutRegisterResponse, @NonNull LinearLayout llCapitalLayout,
      @NonNull ImageView llDividerCapitalAccount,
      @NonNull LinearLayout llLoginCapitalAccountCheck,
      @NonNull LinearLayout llLoginScreenUserNameCheck, @NonNull LinearLayout llPhoneLayout,
      @NonNull CheckBox readCapitalCheckbox, @NonNull CheckBox readPhoneCheckbox,
      @NonNull TextView spinnerCapitalLoginType, @NonNull TextView spinnerMasterLoginType,
      @NonNull TextView textRegisterOpen, @NonNull TextView tvTextCapitalAccountTitle) {
    this.rootView = rootView;
    this.actMasterTvForgetPassword = actMasterTvForgetPassword;
    this.bindInstructionTv = bindInstructionTv;
    this.buttonLoginScreenSubmit = buttonLoginScreenSubmit;
    this.buttonRegisterResponse = buttonRegisterResponse;
    this.capitalInstructionTv = capitalInstructionTv;
    this.editTextCapitalAccount = editTextCapitalAccount;
    this.editTextCapitalPassword = editTextCapitalPassword;
    this.editTextCapitalTicket = editTextCapitalTicket;
    this.editTextLoginScreenPassword = editTextLoginScreenPassword;
    this.editTextLoginScreenUserName = editTextLoginScreenUserName;
    this.findPasswordTv = findPasswordTv;
    this.layoutRegisterResponse = layoutRegisterResponse;
    this.llCapitalLayout = llCapitalLayout;
    this.llDividerCapitalAccount = llDividerCapitalAccount;
    this.llLoginCapitalAccountCheck = llLoginCapitalAccountCheck;
    this.llLoginScreenUserNameCheck = llLoginScreenUserNameCheck;
    this.llPhoneLayout = llPhoneLayout;
    this.readCapitalCheckbox = readCapitalCheckbox;
    this.readPhoneCheckbox = readPhoneCheckbox;
    this.spinnerCapitalLoginType = spinnerCapitalLoginType;
    this.spinnerMasterLoginType = spinnerMasterLoginType;
    this.textRegisterOpen = textRegisterOpen;
    this.tvTextCapitalAccountTitle = tvTextCapitalAccountTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so that the inflater returns the layout's root, which bind
    // needs, instead of the parent. The parent, when given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.act_login, parent, false);
    // Requires a non-null parent when true, since addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left for the error message.
    int id;
    // Each step overwrites id before testing, so after a break id holds exactly the view that
    // failed. For example, if read_phone_checkbox were absent, the eighteen lookups before it
    // succeed, id is R.id.read_phone_checkbox, and no later lookup runs.
    missingId: {
      id = R.id.act_master_tv_forget_password;
      // findChildViewById returns null when no view below rootView has this id, which is what the
      // check after it tests.
      TextView actMasterTvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (actMasterTvForgetPassword == null) {
        break missingId;
      }

      id = R.id.bind_instruction_tv;
      TextView bindInstructionTv = ViewBindings.findChildViewById(rootView, id);
      if (bindInstructionTv == null) {
        break missingId;
      }

      id = R.id.button_login_screen_submit;
      Button buttonLoginScreenSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoginScreenSubmit == null) {
        break missingId;
      }

      id = R.id.button_register_response;
      Button buttonRegisterResponse = ViewBindings.findChildViewById(rootView, id);
      if (buttonRegisterResponse == null) {
        break missingId;
      }

      id = R.id.capital_instruction_tv;
      TextView capitalInstructionTv = ViewBindings.findChildViewById(rootView, id);
      if (capitalInstructionTv == null) {
        break missingId;
      }

      id = R.id.edit_text_capital_account;
      EditText editTextCapitalAccount = ViewBindings.findChildViewById(rootView, id);
      if (editTextCapitalAccount == null) {
        break missingId;
      }

      id = R.id.edit_text_capital_password;
      // A view with this id that is not a PasswordEdit throws ClassCastException at this
      // assignment instead of reaching the null check.
      PasswordEdit editTextCapitalPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextCapitalPassword == null) {
        break missingId;
      }

      id = R.id.edit_text_capital_ticket;
      CheckCodeEdit editTextCapitalTicket = ViewBindings.findChildViewById(rootView, id);
      if (editTextCapitalTicket == null) {
        break missingId;
      }

      id = R.id.edit_text_login_screen_password;
      PasswordEdit editTextLoginScreenPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextLoginScreenPassword == null) {
        break missingId;
      }

      id = R.id.edit_text_login_screen_user_name;
      EditText editTextLoginScreenUserName = ViewBindings.findChildViewById(rootView, id);
      if (editTextLoginScreenUserName == null) {
        break missingId;
      }

      id = R.id.find_password_tv;
      TextView findPasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (findPasswordTv == null) {
        break missingId;
      }

      id = R.id.layout_register_response;
      LinearLayout layoutRegisterResponse = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegisterResponse == null) {
        break missingId;
      }

      id = R.id.ll_capital_layout;
      LinearLayout llCapitalLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCapitalLayout == null) {
        break missingId;
      }

      id = R.id.ll_divider_capital_account;
      // The assignment casts to ImageView, so a LinearLayout under this id would fail here rather
      // than at the null check.
      ImageView llDividerCapitalAccount = ViewBindings.findChildViewById(rootView, id);
      if (llDividerCapitalAccount == null) {
        break missingId;
      }

      id = R.id.ll_login_capital_account_check;
      LinearLayout llLoginCapitalAccountCheck = ViewBindings.findChildViewById(rootView, id);
      if (llLoginCapitalAccountCheck == null) {
        break missingId;
      }

      id = R.id.ll_login_screen_user_name_check;
      LinearLayout llLoginScreenUserNameCheck = ViewBindings.findChildViewById(rootView, id);
      if (llLoginScreenUserNameCheck == null) {
        break missingId;
      }

      id = R.id.ll_phone_layout;
      LinearLayout llPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneLayout == null) {
        break missingId;
      }

      id = R.id.read_capital_checkbox;
      CheckBox readCapitalCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (readCapitalCheckbox == null) {
        break missingId;
      }

      id = R.id.read_phone_checkbox;
      CheckBox readPhoneCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (readPhoneCheckbox == null) {
        break missingId;
      }

      id = R.id.spinner_capital_login_type;
      // Bound as TextView, so any TextView subclass declared under this id is accepted.
      TextView spinnerCapitalLoginType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCapitalLoginType == null) {
        break missingId;
      }

      id = R.id.spinner_master_login_type;
      TextView spinnerMasterLoginType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMasterLoginType == null) {
        break missingId;
      }

      id = R.id.text_register_open;
      TextView textRegisterOpen = ViewBindings.findChildViewById(rootView, id);
      if (textRegisterOpen == null) {
        break missingId;
      }

      id = R.id.tv_text_capital_account_title;
      TextView tvTextCapitalAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTextCapitalAccountTitle == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout; any other root type throws
      // ClassCastException after all twenty-three lookups have succeeded.
      return new ActLoginBinding((LinearLayout) rootView, actMasterTvForgetPassword,
          bindInstructionTv, buttonLoginScreenSubmit, buttonRegisterResponse, capitalInstructionTv,
          editTextCapitalAccount, editTextCapitalPassword, editTextCapitalTicket,
          editTextLoginScreenPassword, editTextLoginScreenUserName, findPasswordTv,
          layoutRegisterResponse, llCapitalLayout, llDividerCapitalAccount,
          llLoginCapitalAccountCheck, llLoginScreenUserNameCheck, llPhoneLayout, readCapitalCheckbox,
          readPhoneCheckbox, spinnerCapitalLoginType, spinnerMasterLoginType, textRegisterOpen,
          tvTextCapitalAccountTitle);
    }
    // Reached only by a break, so id is the first missing view in lookup order, turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
