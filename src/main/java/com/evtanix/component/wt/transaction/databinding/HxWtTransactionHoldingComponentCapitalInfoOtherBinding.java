/*
 * Binds the hx_wt_transaction_holding_component_capital_info_other layout, a shorter variant whose
 * binding holds six child views and no day profit-and-loss icon or texts, so code using it must
 * not expect those fields. Creation follows one path: inflate hands the inflated root to bind,
 * which checks the six ids in order and throws on the first absent one. The private constructor
 * then stores the root and the views.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * Holds the views of hx_wt_transaction_holding_component_capital_info_other, the capital rows included as layout_capital of the account component.
 * The two preferred-capital tip views have no fields; callers find them by id under the root.
 */
public final class HxWtTransactionHoldingComponentCapitalInfoOtherBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIImageView ivCapitalShowOrHide;

  @NonNull
  public final HXUITextView tvAvailableBalance;

  @NonNull
  public final HXUITextView tvCapitalisation;

  @NonNull
  public final HXUITextView tvProfitLoss;

  @NonNull
  public final HXUITextView tvTotalAmount;

  @NonNull
  public final HXUITextView tvWithdrawalMoney;

  /**
   * Takes exactly the six views bind found, in field order.
   */
  private HxWtTransactionHoldingComponentCapitalInfoOtherBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView ivCapitalShowOrHide, @NonNull HXUITextView tvAvailableBalance, @NonNull HXUITextView tvCapitalisation, @NonNull HXUITextView tvProfitLoss, @NonNull HXUITextView tvTotalAmount, @NonNull HXUITextView tvWithdrawalMoney) {
    this.rootView = rootView;
    this.ivCapitalShowOrHide = ivCapitalShowOrHide;
    this.tvAvailableBalance = tvAvailableBalance;
    this.tvCapitalisation = tvCapitalisation;
    this.tvProfitLoss = tvProfitLoss;
    this.tvTotalAmount = tvTotalAmount;
    this.tvWithdrawalMoney = tvWithdrawalMoney;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionHoldingComponentCapitalInfoOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionHoldingComponentCapitalInfoOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done by hand below, and bind still runs on
    // the root itself afterwards.
    View root = inflater.inflate(R.layout.hx_wt_transaction_holding_component_capital_info_other, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionHoldingComponentCapitalInfoOtherBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the failure path below can name the view that was missing.
    int id;
    // A failed check jumps past the return to the throw. For example, if only tv_profit_loss is
    // missing, the first three lookups pass and the fourth breaks out with id set to
    // R.id.tv_profit_loss.
    missingId: {
      id = R.id.iv_capital_show_or_hide;
      HXUIImageView ivCapitalShowOrHide = ViewBindings.findChildViewById(rootView, id);
      if (ivCapitalShowOrHide == null) {
        break missingId;
      }

      id = R.id.tv_available_balance;
      HXUITextView tvAvailableBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableBalance == null) {
        break missingId;
      }

      id = R.id.tv_capitalisation;
      HXUITextView tvCapitalisation = ViewBindings.findChildViewById(rootView, id);
      if (tvCapitalisation == null) {
        break missingId;
      }

      id = R.id.tv_profit_loss;
      HXUITextView tvProfitLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitLoss == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      HXUITextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_money;
      HXUITextView tvWithdrawalMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalMoney == null) {
        break missingId;
      }

      // Every lookup passed; a root that is not an HXUILinearLayout fails here with
      // ClassCastException.
      return new HxWtTransactionHoldingComponentCapitalInfoOtherBinding((HXUILinearLayout) rootView, ivCapitalShowOrHide, tvAvailableBalance, tvCapitalisation, tvProfitLoss, tvTotalAmount, tvWithdrawalMoney);
    }
    // The resource name, not the raw int, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
