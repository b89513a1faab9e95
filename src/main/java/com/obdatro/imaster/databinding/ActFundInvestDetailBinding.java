/*
 * Binds the act_fund_invest_detail layout to final, non-null references: its root LinearLayout and
 * 17 child views, among them a RecyclerView and the app's BaseTitle. Both inflate overloads
 * inflate the layout and pass its top view to bind. bind looks each id up beneath that view in a
 * fixed order and builds the binding only when every one is found; the first missing id aborts
 * with a NullPointerException naming it. The private constructor just stores the views, so a
 * binding never changes after bind returns.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActFundInvestDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnLayout0;

  @NonNull
  public final LinearLayout btnLayout1;

  @NonNull
  public final LinearLayout btnLayout2;

  @NonNull
  public final LinearLayout btnLayoutMain;

  @NonNull
  public final RecyclerView dataListRv;

  @NonNull
  public final TextView deductionPeriodTv;

  @NonNull
  public final TextView endBtn;

  @NonNull
  public final TextView everyInvestMoneyTv;

  @NonNull
  public final TextView expirationPlanTv;

  @NonNull
  public final TextView fundCodeTv;

  @NonNull
  public final TextView fundNameTv;

  @NonNull
  public final TextView fundStatusTv;

  @NonNull
  public final TextView investMoneyTv;

  @NonNull
  public final TextView investNumTv;

  @NonNull
  public final TextView suspendBtn;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView updateBtn;

  private ActFundInvestDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnLayout0, @NonNull LinearLayout btnLayout1,
      @NonNull LinearLayout btnLayout2, @NonNull LinearLayout btnLayoutMain,
      @NonNull RecyclerView dataListRv, @NonNull TextView deductionPeriodTv,
      @NonNull TextView endBtn, @NonNull TextView everyInvestMoneyTv,
      @NonNull TextView expirationPlanTv, @NonNull TextView fundCodeTv,
      @NonNull TextView fundNameTv, @NonNull TextView fundStatusTv, @NonNull TextView investMoneyTv,
      @NonNull TextView investNumTv, @NonNull TextView suspendBtn, @NonNull BaseTitle title,
      @NonNull TextView updateBtn) {
    this.rootView = rootView;
    this.btnLayout0 = btnLayout0;
    this.btnLayout1 = btnLayout1;
    this.btnLayout2 = btnLayout2;
    this.btnLayoutMain = btnLayoutMain;
    this.dataListRv = dataListRv;
    this.deductionPeriodTv = deductionPeriodTv;
    this.endBtn = endBtn;
    this.everyInvestMoneyTv = everyInvestMoneyTv;
    this.expirationPlanTv = expirationPlanTv;
    this.fundCodeTv = fundCodeTv;
    this.fundNameTv = fundNameTv;
    this.fundStatusTv = fundStatusTv;
    this.investMoneyTv = investMoneyTv;
    this.investNumTv = investNumTv;
    this.suspendBtn = suspendBtn;
    this.title = title;
    this.updateBtn = updateBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFundInvestDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from its layout_ attributes and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFundInvestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build fitting layout params for the root.
    // attachToRoot stays false because with true the inflater returns parent itself, and bind
    // would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.act_fund_invest_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFundInvestDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_layout0;
      // The view class is inferred from the variable, so a view under btn_layout0 that is not a
      // LinearLayout throws ClassCastException at this assignment; an id with no view under
      // rootView yields null instead.
      LinearLayout btnLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout0 == null) {
        // Jumps past the return to the throw, with id still holding the id that failed. Every
        // lookup uses this jump, so only the first missing id in this order is ever reported.
        break missingId;
      }

      id = R.id.btn_layout1;
      LinearLayout btnLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout1 == null) {
        break missingId;
      }

      id = R.id.btn_layout2;
      LinearLayout btnLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout2 == null) {
        // For example, if btn_layout0 and btn_layout1 resolve but btn_layout2 does not, id equals
        // R.id.btn_layout2 here, the last 14 lookups never run, and the message names btn_layout2.
        break missingId;
      }

      id = R.id.btn_layout_main;
      LinearLayout btnLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (btnLayoutMain == null) {
        break missingId;
      }

      id = R.id.data_list_rv;
      RecyclerView dataListRv = ViewBindings.findChildViewById(rootView, id);
      if (dataListRv == null) {
        break missingId;
      }

      id = R.id.deduction_period_tv;
      TextView deductionPeriodTv = ViewBindings.findChildViewById(rootView, id);
      if (deductionPeriodTv == null) {
        break missingId;
      }

      id = R.id.end_btn;
      TextView endBtn = ViewBindings.findChildViewById(rootView, id);
      if (endBtn == null) {
        break missingId;
      }

      id = R.id.every_invest_money_tv;
      TextView everyInvestMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (everyInvestMoneyTv == null) {
        break missingId;
      }

      id = R.id.expiration_plan_tv;
      TextView expirationPlanTv = ViewBindings.findChildViewById(rootView, id);
      if (expirationPlanTv == null) {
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

      id = R.id.fund_status_tv;
      TextView fundStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (fundStatusTv == null) {
        break missingId;
      }

      id = R.id.invest_money_tv;
      TextView investMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (investMoneyTv == null) {
        break missingId;
      }

      id = R.id.invest_num_tv;
      TextView investNumTv = ViewBindings.findChildViewById(rootView, id);
      if (investNumTv == null) {
        break missingId;
      }

      id = R.id.suspend_btn;
      TextView suspendBtn = ViewBindings.findChildViewById(rootView, id);
      if (suspendBtn == null) {
        break missingId;
      }

      id = R.id.title;
      // Needs the app's BaseTitle class or a subclass under R.id.title.
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.update_btn;
      TextView updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      // Reached only when all 17 lookups succeeded. Arguments must follow the constructor's
      // parameter order: most share a type, so a swap would still compile but wire fields to the
      // wrong views.
      return new ActFundInvestDetailBinding((LinearLayout) rootView, btnLayout0, btnLayout1,
          btnLayout2, btnLayoutMain, dataListRv, deductionPeriodTv, endBtn, everyInvestMoneyTv,
          expirationPlanTv, fundCodeTv, fundNameTv, fundStatusTv, investMoneyTv, investNumTv,
          suspendBtn, title, updateBtn);
    }
    // getResourceName returns the qualified name, e.g. "com.obdatro.imaster:id/btn_layout0", so the
    // message names the id as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. Throwing here instead of returning null keeps the @NonNull
    // promise of bind and of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
