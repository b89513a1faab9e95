/*
 * Holds typed references to the views of the act_credit_banking_transfer_inner layout so callers
 * can use them without looking up ids themselves. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up nine views by id in a fixed order and either returns a
 * binding that holds them all or throws, naming the first id it could not find. Every reference is
 * final and set once in the private constructor, so a binding that exists always has every view.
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

import com.ixdato.safekeyboard.NKeyBoardTextField;
import com.obdatro.imaster.R;

public final class ActCreditBankingTransferInnerBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which returns it typed as a LinearLayout rather
   * than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommitTransferInner;

  @NonNull
  public final EditText etEnterBankBalance;

  /**
   * Typed as NKeyBoardTextField, so if the view under this id has a different class, bind fails
   * with a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final NKeyBoardTextField etEnterBankPwd;

  @NonNull
  public final ImageView ivTransferBankIcon;

  @NonNull
  public final LinearLayout llBankPwdLayout;

  @NonNull
  public final RelativeLayout rlBankSelection;

  @NonNull
  public final TextView tvChooseBankTitle;

  @NonNull
  public final TextView tvQueryAmount;

  @NonNull
  public final TextView tvTransferBankName;

  /**
   * Private, so the only way to get an instance is through bind, which checks every argument for
   * null first.
   */
  private ActCreditBankingTransferInnerBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCommitTransferInner, @NonNull EditText etEnterBankBalance,
      @NonNull NKeyBoardTextField etEnterBankPwd, @NonNull ImageView ivTransferBankIcon,
      @NonNull LinearLayout llBankPwdLayout, @NonNull RelativeLayout rlBankSelection,
      @NonNull TextView tvChooseBankTitle, @NonNull TextView tvQueryAmount,
      @NonNull TextView tvTransferBankName) {
    this.rootView = rootView;
    this.btnCommitTransferInner = btnCommitTransferInner;
    this.etEnterBankBalance = etEnterBankBalance;
    this.etEnterBankPwd = etEnterBankPwd;
    this.ivTransferBankIcon = ivTransferBankIcon;
    this.llBankPwdLayout = llBankPwdLayout;
    this.rlBankSelection = rlBankSelection;
    this.tvChooseBankTitle = tvChooseBankTitle;
    this.tvQueryAmount = tvQueryAmount;
    this.tvTransferBankName = tvTransferBankName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCreditBankingTransferInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is then called on it directly.
   */
  @NonNull
  public static ActCreditBankingTransferInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of the parent, while a
    // given parent still supplies the layout params; attaching happens separately below.
    View root = inflater.inflate(R.layout.act_credit_banking_transfer_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a root inflated by other code, as long as that root is a LinearLayout and has all
   * nine ids among its descendants.
   */
  @NonNull
  public static ActCreditBankingTransferInnerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.btn_commit_transfer_inner;
      // findChildViewById searches the descendants of rootView and returns null when none matches;
      // its result type comes from the variable it is assigned to.
      Button btnCommitTransferInner = ViewBindings.findChildViewById(rootView, id);
      if (btnCommitTransferInner == null) {
        break missingId;
      }

      id = R.id.et_enter_bank_balance;
      EditText etEnterBankBalance = ViewBindings.findChildViewById(rootView, id);
      if (etEnterBankBalance == null) {
        break missingId;
      }

      id = R.id.et_enter_bank_pwd;
      NKeyBoardTextField etEnterBankPwd = ViewBindings.findChildViewById(rootView, id);
      if (etEnterBankPwd == null) {
        break missingId;
      }

      id = R.id.iv_transfer_bank_icon;
      ImageView ivTransferBankIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTransferBankIcon == null) {
        break missingId;
      }

      id = R.id.ll_bank_pwd_layout;
      LinearLayout llBankPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBankPwdLayout == null) {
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

      id = R.id.tv_query_amount;
      TextView tvQueryAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvQueryAmount == null) {
        break missingId;
      }

      id = R.id.tv_transfer_bank_name;
      TextView tvTransferBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferBankName == null) {
        break missingId;
      }

      // The root's type is checked only here, after all nine lookups succeed, so a root of another
      // class throws ClassCastException and not the missing-view exception.
      return new ActCreditBankingTransferInnerBinding((LinearLayout) rootView,
          btnCommitTransferInner, etEnterBankBalance, etEnterBankPwd, ivTransferBankIcon,
          llBankPwdLayout, rlBankSelection, tvChooseBankTitle, tvQueryAmount, tvTransferBankName);
    }
    // Reached only through a break, so id holds the first lookup that returned null; if
    // et_enter_bank_pwd and tv_query_amount are both absent, only et_enter_bank_pwd is reported,
    // because it is looked up earlier.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, of the form package:id/entry, for example ending
    // in id/tv_query_amount.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
