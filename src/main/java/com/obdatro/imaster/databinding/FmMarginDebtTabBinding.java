/*
 * Binds the fm_margin_debt_tab layout, a ScrollView root holding nine TextViews and a LinearLayout
 * named viewsContainerLl. bind resolves the ten ids in a fixed order, and every one is required.
 * The first lookup that returns null ends the attempt with an exception naming that id, so a
 * binding is returned only with all fields set. Both inflate overloads end in bind.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class FmMarginDebtTabBinding implements ViewBinding {
  private final ScrollView rootView;

  /**
   * financeDebtPayBack and marginDebtPayBack lack the Tv suffix of their neighbours, but they are
   * TextViews like them and are required the same way.
   */
  public final TextView financeDebtPayBack;

  public final TextView financeDebtTv;

  public final TextView financeInterestExpensesTv;

  public final TextView financePrincipalTv;

  public final TextView marginDebtPayBack;

  public final TextView marginDebtTv;

  public final TextView marginInterestExpensesTv;

  public final TextView myTotalDebtTv;

  public final TextView payMarginMarketValueTv;

  public final LinearLayout viewsContainerLl;

  /**
   * Argument order matches the lookup order in bind. Nine parameters share the TextView type, so a
   * swap would compile unnoticed.
   */
  private FmMarginDebtTabBinding(ScrollView rootView, TextView financeDebtPayBack,
      TextView financeDebtTv, TextView financeInterestExpensesTv, TextView financePrincipalTv,
      TextView marginDebtPayBack, TextView marginDebtTv, TextView marginInterestExpensesTv,
      TextView myTotalDebtTv, TextView payMarginMarketValueTv, LinearLayout viewsContainerLl) {
    this.rootView = rootView;
    this.financeDebtPayBack = financeDebtPayBack;
    this.financeDebtTv = financeDebtTv;
    this.financeInterestExpensesTv = financeInterestExpensesTv;
    this.financePrincipalTv = financePrincipalTv;
    this.marginDebtPayBack = marginDebtPayBack;
    this.marginDebtTv = marginDebtTv;
    this.marginInterestExpensesTv = marginInterestExpensesTv;
    this.myTotalDebtTv = myTotalDebtTv;
    this.payMarginMarketValueTv = payMarginMarketValueTv;
    this.viewsContainerLl = viewsContainerLl;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static FmMarginDebtTabBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  public static FmMarginDebtTabBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the call returns this layout's root, which bind must receive;
    // attaching to parent, if asked, happens next.
    View root = inflater.inflate(R.layout.fm_margin_debt_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FmMarginDebtTabBinding bind(View rootView) {
    // A missing required view breaks out to the shared error below.
    int id;
    missingId: {
      // Each step sets id before its lookup, so the error path always reports the view that
      // failed.
      id = R.id.finance_debt_pay_back;
      TextView financeDebtPayBack = ViewBindings.findChildViewById(rootView, id);
      if (financeDebtPayBack == null) {
        break missingId;
      }

      id = R.id.finance_debt_tv;
      TextView financeDebtTv = ViewBindings.findChildViewById(rootView, id);
      if (financeDebtTv == null) {
        break missingId;
      }

      id = R.id.finance_interest_expenses_tv;
      TextView financeInterestExpensesTv = ViewBindings.findChildViewById(rootView, id);
      if (financeInterestExpensesTv == null) {
        break missingId;
      }

      id = R.id.finance_principal_tv;
      TextView financePrincipalTv = ViewBindings.findChildViewById(rootView, id);
      if (financePrincipalTv == null) {
        break missingId;
      }

      id = R.id.margin_debt_pay_back;
      TextView marginDebtPayBack = ViewBindings.findChildViewById(rootView, id);
      if (marginDebtPayBack == null) {
        break missingId;
      }

      id = R.id.margin_debt_tv;
      TextView marginDebtTv = ViewBindings.findChildViewById(rootView, id);
      if (marginDebtTv == null) {
        break missingId;
      }

      id = R.id.margin_interest_expenses_tv;
      TextView marginInterestExpensesTv = ViewBindings.findChildViewById(rootView, id);
      if (marginInterestExpensesTv == null) {
        break missingId;
      }

      id = R.id.my_total_debt_tv;
      TextView myTotalDebtTv = ViewBindings.findChildViewById(rootView, id);
      if (myTotalDebtTv == null) {
        break missingId;
      }

      // For example, if pay_margin_market_value_tv is the first missing view, the eight lookups
      // before it have passed and the message names it.
      id = R.id.pay_margin_market_value_tv;
      TextView payMarginMarketValueTv = ViewBindings.findChildViewById(rootView, id);
      if (payMarginMarketValueTv == null) {
        break missingId;
      }

      id = R.id.views_container_ll;
      LinearLayout viewsContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (viewsContainerLl == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; otherwise ClassCastException is
      // thrown.
      return new FmMarginDebtTabBinding((ScrollView) rootView, financeDebtPayBack, financeDebtTv,
          financeInterestExpensesTv, financePrincipalTv, marginDebtPayBack, marginDebtTv,
          marginInterestExpensesTv, myTotalDebtTv, payMarginMarketValueTv, viewsContainerLl);
    }
    // The label and this string share the name missingId. Labels and local variables live in
    // different namespaces in Java, so they do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
