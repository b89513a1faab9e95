/*
 * Binds the act_credit_banking_transfer_outer layout to nine typed, final view references,
 * including a PasswordEdit for et_enter_capital_pwd and a tv_transfer_amount text view. inflate
 * creates the tree and passes its root to bind, which finds each view by id in a set order. bind
 * returns a fully populated binding or throws naming the first missing id, so no partially filled
 * instance can exist. Callers read the public fields and attach the root through getRoot.
 */
package com.obdatro.imaster.databinding;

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

import com.obdatro.imaster.R;
import com.torvotra.ui.base.PasswordEdit;

public final class ActCreditBankingTransferOuterBinding implements ViewBinding {
  /**
   * Only reachable through getRoot, which exposes it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommitTransferOuter;

  @NonNull
  public final EditText etEnterBankBalance;

  /**
   * Declared as PasswordEdit, so a view of another class under et_enter_capital_pwd makes bind
   * throw ClassCastException at the assignment.
   */
  @NonNull
  public final PasswordEdit etEnterCapitalPwd;

  @NonNull
  public final ImageView ivTransferBankIcon;

  @NonNull
  public final LinearLayout llyEnterCapitalPwd;

  @NonNull
  public final RelativeLayout rlBankSelection;

  @NonNull
  public final TextView tvChooseBankTitle;

  @NonNull
  public final TextView tvTransferAmount;

  @NonNull
  public final TextView tvTransferBankName;

  /**
   * Only bind calls this, and only after all nine lookups have returned non-null views.
   */
  private ActCreditBankingTransferOuterBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCommitTransferOuter, @NonNull EditText etEnterBankBalance,
      @NonNull PasswordEdit etEnterCapitalPwd, @NonNull ImageView ivTransferBankIcon,
      @NonNull LinearLayout llyEnterCapitalPwd, @NonNull RelativeLayout rlBankSelection,
      @NonNull TextView tvChooseBankTitle, @NonNull TextView tvTransferAmount,
      @NonNull TextView tvTransferBankName) {
    this.rootView = rootView;
    this.btnCommitTransferOuter = btnCommitTransferOuter;
    this.etEnterBankBalance = etEnterBankBalance;
    this.etEnterCapitalPwd = etEnterCapitalPwd;
    this.ivTransferBankIcon = ivTransferBankIcon;
    this.llyEnterCapitalPwd = llyEnterCapitalPwd;
    this.rlBankSelection = rlBankSelection;
    this.tvChooseBankTitle = tvChooseBankTitle;
    this.tvTransferAmount = tvTransferAmount;
    this.tvTransferBankName = tvTransferBankName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCreditBankingTransferOuterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching; the root then gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCreditBankingTransferOuterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than the parent; the parent only
    // supplies layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.act_credit_banking_transfer_outer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCreditBankingTransferOuterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.btn_commit_transfer_outer;
      // Each lookup searches beneath rootView and yields null when no descendant has the id; the
      // expected class is inferred from this variable.
      Button btnCommitTransferOuter = ViewBindings.findChildViewById(rootView, id);
      if (btnCommitTransferOuter == null) {
        break missingId;
      }

      id = R.id.et_enter_bank_balance;
      EditText etEnterBankBalance = ViewBindings.findChildViewById(rootView, id);
      if (etEnterBankBalance == null) {
        break missingId;
      }

      id = R.id.et_enter_capital_pwd;
      PasswordEdit etEnterCapitalPwd = ViewBindings.findChildViewById(rootView, id);
      if (etEnterCapitalPwd == null) {
        break missingId;
      }

      id = R.id.iv_transfer_bank_icon;
      ImageView ivTransferBankIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTransferBankIcon == null) {
        break missingId;
      }

      id = R.id.lly_enter_capital_pwd;
      LinearLayout llyEnterCapitalPwd = ViewBindings.findChildViewById(rootView, id);
      if (llyEnterCapitalPwd == null) {
        break missingId;
      }

      id = R.id.rl_bank_selection;
      RelativeLayout rlBankSelection = ViewBindings.findChildViewById(rootView, id);
      if (rlBankSelection == null) {
        break missingId;
      }

      id = R.id.tv_choose_bank_title;
      TextView tvChooseBankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseBankTitle == null) {
        break missingId;
      }

      id = R.id.tv_transfer_amount;
      TextView tvTransferAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferAmount == null) {
        break missingId;
      }

      id = R.id.tv_transfer_bank_name;
      TextView tvTransferBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferBankName == null) {
        break missingId;
      }

      // The LinearLayout cast is applied last, so a wrong root class surfaces as
      // ClassCastException only when every id was found.
      return new ActCreditBankingTransferOuterBinding((LinearLayout) rootView,
          btnCommitTransferOuter, etEnterBankBalance, etEnterCapitalPwd, ivTransferBankIcon,
          llyEnterCapitalPwd, rlBankSelection, tvChooseBankTitle, tvTransferAmount,
          tvTransferBankName);
    }
    // id still holds the value set just before the failed lookup; with both rl_bank_selection and
    // tv_transfer_bank_name missing, the name reported is rl_bank_selection, since it comes first.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name has the form package:id/entry, for example one ending in
    // id/btn_commit_transfer_outer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
