/*
 * Turns the inflated capital-summary layout into typed view fields. Both inflate overloads end in
 * bind, which looks up each required child by id and throws if one is absent, so a finished
 * binding never holds a null field. The root is kept as the layout's HXUILinearLayout and handed
 * out through getRoot, for adding it to a parent or for reading ids that are not held as fields.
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
 * Holds the views of hx_wt_transaction_holding_component_capital_info, the capital rows included as layout_capital of the account component.
 * The two preferred-capital tip views have no fields; callers find them by id under the root.
 */
public final class HxWtTransactionHoldingComponentCapitalInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to HXUILinearLayout, so a layout whose top view is
   * another type fails with ClassCastException.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIImageView ivCapitalShowOrHide;

  @NonNull
  public final HXUIImageView ivDayProfitLossTip;

  @NonNull
  public final HXUITextView tvAvailableBalance;

  @NonNull
  public final HXUITextView tvCapitalisation;

  @NonNull
  public final HXUITextView tvDayProfitLoss;

  @NonNull
  public final HXUITextView tvDayProfitLossTip;

  @NonNull
  public final HXUITextView tvProfitLoss;

  @NonNull
  public final HXUITextView tvTotalAmount;

  @NonNull
  public final HXUITextView tvWithdrawalMoney;

  /**
   * Private so that instances come only from bind, after every view below has been found.
   */
  private HxWtTransactionHoldingComponentCapitalInfoBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView ivCapitalShowOrHide, @NonNull HXUIImageView ivDayProfitLossTip, @NonNull HXUITextView tvAvailableBalance, @NonNull HXUITextView tvCapitalisation, @NonNull HXUITextView tvDayProfitLoss, @NonNull HXUITextView tvDayProfitLossTip, @NonNull HXUITextView tvProfitLoss, @NonNull HXUITextView tvTotalAmount, @NonNull HXUITextView tvWithdrawalMoney) {
    this.rootView = rootView;
    this.ivCapitalShowOrHide = ivCapitalShowOrHide;
    this.ivDayProfitLossTip = ivDayProfitLossTip;
    this.tvAvailableBalance = tvAvailableBalance;
    this.tvCapitalisation = tvCapitalisation;
    this.tvDayProfitLoss = tvDayProfitLoss;
    this.tvDayProfitLossTip = tvDayProfitLossTip;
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
  public static HxWtTransactionHoldingComponentCapitalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionHoldingComponentCapitalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the root's layout params are built for that
    // parent, while adding it is left to the next step.
    View root = inflater.inflate(R.layout.hx_wt_transaction_holding_component_capital_info, parent, false);
    // Attaching requires a non-null parent; the root is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionHoldingComponentCapitalInfoBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    // Each check breaks out of this labeled block at the first missing view. Lookups run in field
    // order, so with two views absent only the earlier one is reported; for example
    // iv_capital_show_or_hide is named before tv_withdrawal_money.
    missingId: {
      id = R.id.iv_capital_show_or_hide;
      HXUIImageView ivCapitalShowOrHide = ViewBindings.findChildViewById(rootView, id);
      if (ivCapitalShowOrHide == null) {
        break missingId;
      }

      id = R.id.iv_day_profit_loss_tip;
      HXUIImageView ivDayProfitLossTip = ViewBindings.findChildViewById(rootView, id);
      if (ivDayProfitLossTip == null) {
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

      id = R.id.tv_day_profit_loss;
      HXUITextView tvDayProfitLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvDayProfitLoss == null) {
        break missingId;
      }

      id = R.id.tv_day_profit_loss_tip;
      HXUITextView tvDayProfitLossTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDayProfitLossTip == null) {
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

      // Reached only when all nine children exist.
      return new HxWtTransactionHoldingComponentCapitalInfoBinding((HXUILinearLayout) rootView, ivCapitalShowOrHide, ivDayProfitLossTip, tvAvailableBalance, tvCapitalisation, tvDayProfitLoss, tvDayProfitLossTip, tvProfitLoss, tvTotalAmount, tvWithdrawalMoney);
    }
    // getResourceName gives the package-qualified name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
