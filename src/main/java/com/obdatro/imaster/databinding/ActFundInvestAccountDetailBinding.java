/*
 * Binds the act_fund_invest_account_detail layout to typed fields: a root LinearLayout, three
 * nested LinearLayouts, twelve TextViews and a BaseTitle, seventeen children in all. Creating the
 * binding always runs through bind, either directly on an existing root or via an inflate
 * overload. bind checks each id in turn and constructs the object only when every view exists. On
 * the first id that is absent, it throws with that id's resource name, so a caller never gets a
 * binding with empty slots.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActFundInvestAccountDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buyMoneyTv;

  @NonNull
  public final TextView buyTimeTv;

  @NonNull
  public final TextView failInsureMoneyTv;

  /**
   * Typed as LinearLayout, so callers can treat it as a group, for example to hide or show
   * everything inside it at once.
   */
  @NonNull
  public final LinearLayout failLl;

  /**
   * A separate LinearLayout from failLl, so it can be shown or hidden on its own.
   */
  @NonNull
  public final LinearLayout failReasonLl;

  @NonNull
  public final TextView failReasonTv;

  @NonNull
  public final TextView fundCodeTv;

  @NonNull
  public final TextView fundNameTv;

  @NonNull
  public final TextView insureAmountTv;

  @NonNull
  public final TextView insureChargeTv;

  @NonNull
  public final TextView insureMoneyTv;

  @NonNull
  public final TextView insureValueTv;

  @NonNull
  public final TextView investMoneyTv;

  @NonNull
  public final TextView investStatusTv;

  /**
   * Another LinearLayout group, kept apart from the two fail containers, so each can be toggled
   * independently.
   */
  @NonNull
  public final LinearLayout successLl;

  @NonNull
  public final TextView sureTimeTv;

  @NonNull
  public final BaseTitle title;

  /**
   * Private so bind remains the single path to an instance; bind calls it only after all seventeen
   * lookups returned a view.
   */
  private ActFundInvestAccountDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buyMoneyTv, @NonNull TextView buyTimeTv,
      @NonNull TextView failInsureMoneyTv, @NonNull LinearLayout failLl,
      @NonNull LinearLayout failReasonLl, @NonNull TextView failReasonTv,
      @NonNull TextView fundCodeTv, @NonNull TextView fundNameTv,
      @NonNull TextView insureAmountTv, @NonNull TextView insureChargeTv,
      @NonNull TextView insureMoneyTv, @NonNull TextView insureValueTv,
      @NonNull TextView investMoneyTv, @NonNull TextView investStatusTv,
      @NonNull LinearLayout successLl, @NonNull TextView sureTimeTv, @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.buyMoneyTv = buyMoneyTv;
    this.buyTimeTv = buyTimeTv;
    this.failInsureMoneyTv = failInsureMoneyTv;
    this.failLl = failLl;
    this.failReasonLl = failReasonLl;
    this.failReasonTv = failReasonTv;
    this.fundCodeTv = fundCodeTv;
    this.fundNameTv = fundNameTv;
    this.insureAmountTv = insureAmountTv;
    this.insureChargeTv = insureChargeTv;
    this.insureMoneyTv = insureMoneyTv;
    this.insureValueTv = insureValueTv;
    this.investMoneyTv = investMoneyTv;
    this.investStatusTv = investStatusTv;
    this.successLl = successLl;
    this.sureTimeTv = sureTimeTv;
    this.title = title;
  }

  /**
   * Gives access to the top-level view, for example for an activity's setContentView; it is the
   * same object that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFundInvestAccountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and never attaches, so no container layout params are applied to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFundInvestAccountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach, whatever the caller asked for. This keeps the inflater's return
    // value equal to the layout root, which bind needs.
    View root = inflater.inflate(R.layout.act_fund_invest_account_detail, parent, false);
    // The manual add below requires a non-null parent when attachToParent is true, or it throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFundInvestAccountDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup exit with id naming the absent view. Only the
    // first absent view in lookup order is reported, even if several are missing.
    missingId: {
      id = R.id.buy_money_tv;
      TextView buyMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (buyMoneyTv == null) {
        break missingId;
      }

      id = R.id.buy_time_tv;
      TextView buyTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (buyTimeTv == null) {
        break missingId;
      }

      id = R.id.fail_insure_money_tv;
      TextView failInsureMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (failInsureMoneyTv == null) {
        break missingId;
      }

      // This lookup expects the view with this id to be a LinearLayout; a view of an incompatible
      // type there would fail with a ClassCastException, not the missing-view error.
      id = R.id.fail_ll;
      LinearLayout failLl = ViewBindings.findChildViewById(rootView, id);
      if (failLl == null) {
        break missingId;
      }

      id = R.id.fail_reason_ll;
      LinearLayout failReasonLl = ViewBindings.findChildViewById(rootView, id);
      if (failReasonLl == null) {
        break missingId;
      }

      id = R.id.fail_reason_tv;
      TextView failReasonTv = ViewBindings.findChildViewById(rootView, id);
      if (failReasonTv == null) {
        break missingId;
      }

      id = R.id.fund_code_tv;
      TextView fundCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (fundCodeTv == null) {
        break missingId;
      }

      id = R.id.fund_name_tv;
      TextView fundNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fundNameTv == null) {
        break missingId;
      }

      id = R.id.insure_amount_tv;
      TextView insureAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (insureAmountTv == null) {
        break missingId;
      }

      id = R.id.insure_charge_tv;
      TextView insureChargeTv = ViewBindings.findChildViewById(rootView, id);
      if (insureChargeTv == null) {
        break missingId;
      }

      id = R.id.insure_money_tv;
      TextView insureMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (insureMoneyTv == null) {
        break missingId;
      }

      id = R.id.insure_value_tv;
      TextView insureValueTv = ViewBindings.findChildViewById(rootView, id);
      if (insureValueTv == null) {
        break missingId;
      }

      id = R.id.invest_money_tv;
      TextView investMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (investMoneyTv == null) {
        break missingId;
      }

      id = R.id.invest_status_tv;
      TextView investStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (investStatusTv == null) {
        break missingId;
      }

      id = R.id.success_ll;
      LinearLayout successLl = ViewBindings.findChildViewById(rootView, id);
      if (successLl == null) {
        break missingId;
      }

      id = R.id.sure_time_tv;
      TextView sureTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (sureTimeTv == null) {
        break missingId;
      }

      // Checked last, so a layout missing both title and an earlier view reports the earlier one.
      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All seventeen views were found. The root cast throws ClassCastException if the layout's
      // top view is not a LinearLayout.
      return new ActFundInvestAccountDetailBinding((LinearLayout) rootView, buyMoneyTv, buyTimeTv,
          failInsureMoneyTv, failLl, failReasonLl, failReasonTv, fundCodeTv, fundNameTv,
          insureAmountTv, insureChargeTv, insureMoneyTv, insureValueTv, investMoneyTv,
          investStatusTv, successLl, sureTimeTv, title);
    }
    // id still holds the value from the failing step. For example, if fail_reason_tv is absent,
    // the name ends in ":id/fail_reason_tv".
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast instead of returning null, so code using the binding can read any field without
    // null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
