/*
 * Wraps the item_no_repay_contract layout so callers get typed, non-null references to its root
 * LinearLayout and the 36 child views it looks up, instead of repeated findViewById calls. Both
 * inflate overloads build the view tree and then pass it to bind. Bind resolves each id in a fixed
 * order, stops at the first one it cannot find, and throws with that id's resource name. A binding
 * is built only when every lookup succeeds. After that its fields never change and all point into
 * the one tree returned by getRoot.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

import me.grantland.widget.AutofitTextView;

/**
 * Holds one inflated item tree. The binding does not cache or rebind anything, so a caller that
 * shows another row must inflate or bind again to get a new instance.
 */
public final class ItemNoRepayContractBinding implements ViewBinding {
  /**
   * The tree's top view, exposed only through getRoot. Bind casts the view it is given to
   * LinearLayout, so a root of any other type fails with ClassCastException before the constructor
   * runs.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button businessPeriod;

  @NonNull
  public final TextView contractDateTv;

  @NonNull
  public final TextView contractNumberTv;

  @NonNull
  public final TextView contractSxfTv;

  @NonNull
  public final TextView contractTypeIconTv;

  @NonNull
  public final TextView contractYkTv;

  @NonNull
  public final LinearLayout dataViewContainerLl;

  @NonNull
  public final TextView dealAmountTv;

  /**
   * This field is typed as the library's AutofitTextView, not a plain TextView. If the view with
   * this id in the layout is of another class, the assignment in bind throws ClassCastException
   * instead of reporting a missing view.
   */
  @NonNull
  public final AutofitTextView dealMoneyTv;

  @NonNull
  public final LinearLayout extendViewContainerLl;

  @NonNull
  public final LinearLayout financeExtendViewLl;

  @NonNull
  public final TextView hasPayInterestTv;

  @NonNull
  public final TextView hasPayPenaltyTipTv;

  @NonNull
  public final TextView hasPayPenaltyTv;

  @NonNull
  public final TextView hasPayPrincipalTipTv;

  @NonNull
  public final TextView hasPayPrincipalTv;

  @NonNull
  public final AutofitTextView liquidationMoneyTv;

  @NonNull
  public final LinearLayout marginExtendViewLl;

  @NonNull
  public final TextView noPayInterestTipTv;

  @NonNull
  public final TextView noPayInterestTv;

  @NonNull
  public final TextView noPayPenaltyTv;

  @NonNull
  public final TextView noPayPrincipalTipTv;

  @NonNull
  public final TextView noPayPrincipalTv;

  @NonNull
  public final TextView onPassageAmountTv;

  @NonNull
  public final TextView onPassageMoneyTv;

  @NonNull
  public final TextView openTv;

  @NonNull
  public final TextView promoteBusinessPeriodCountTv;

  @NonNull
  public final Button repayBtn;

  @NonNull
  public final TextView repayInterestTipTv;

  @NonNull
  public final TextView repayInterestTv;

  @NonNull
  public final TextView repaymentEndDateTv;

  @NonNull
  public final TextView shouldPayAmountTv;

  @NonNull
  public final TextView shouldPayMoneyTv;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final LinearLayout titleViewContainerLl;

  @NonNull
  public final TextView tradeNameTv;

  private ItemNoRepayContractBinding(@NonNull LinearLayout rootView, @NonNull Button businessPeriod,
      @NonNull TextView contractDateTv, @NonNull TextView contractNumberTv,
      @NonNull TextView contractSxfTv, @NonNull TextView contractTypeIconTv,
      @NonNull TextView contractYkTv, @NonNull LinearLayout dataViewContainerLl,
      @NonNull TextView dealAmountTv, @NonNull AutofitTextView dealMoneyTv,
      @NonNull LinearLayout extendViewContainerLl, @NonNull LinearLayout financeExtendViewLl,
      @NonNull TextView hasPayInterestTv, @NonNull TextView hasPayPenaltyTipTv,
      @NonNull TextView hasPayPenaltyTv, @NonNull TextView hasPayPrincipalTipTv,
      @NonNull TextView hasPayPrincipalTv, @NonNull AutofitTextView liquidationMoneyTv,
      @NonNull LinearLayout marginExtendViewLl, @NonNull TextView noPayInterestTipTv,
      @NonNull TextView noPayInterestTv, @NonNull TextView noPayPenaltyTv,
      @NonNull TextView noPayPrincipalTipTv, @NonNull TextView noPayPrincipalTv,
      @NonNull TextView onPassageAmountTv, @NonNull TextView onPassageMoneyTv,
      @NonNull TextView openTv, @NonNull TextView promoteBusinessPeriodCountTv,
      @NonNull Button repayBtn, @NonNull TextView repayInterestTipTv,
      @NonNull TextView repayInterestTv, @NonNull TextView repaymentEndDateTv,
      @NonNull TextView shouldPayAmountTv, @NonNull TextView shouldPayMoneyTv,
      @NonNull TextView textView12, @NonNull LinearLayout titleViewContainerLl,
      @NonNull TextView tradeNameTv) {
    // The constructor only stores references and does no lookups or checks of its own. Any
    // argument check belongs in bind.
    this.rootView = rootView;
    this.businessPeriod = businessPeriod;
    this.contractDateTv = contractDateTv;
    this.contractNumberTv = contractNumberTv;
    this.contractSxfTv = contractSxfTv;
    this.contractTypeIconTv = contractTypeIconTv;
    this.contractYkTv = contractYkTv;
    this.dataViewContainerLl = dataViewContainerLl;
    this.dealAmountTv = dealAmountTv;
    this.dealMoneyTv = dealMoneyTv;
    this.extendViewContainerLl = extendViewContainerLl;
    this.financeExtendViewLl = financeExtendViewLl;
    this.hasPayInterestTv = hasPayInterestTv;
    this.hasPayPenaltyTipTv = hasPayPenaltyTipTv;
    this.hasPayPenaltyTv = hasPayPenaltyTv;
    this.hasPayPrincipalTipTv = hasPayPrincipalTipTv;
    this.hasPayPrincipalTv = hasPayPrincipalTv;
    this.liquidationMoneyTv = liquidationMoneyTv;
    this.marginExtendViewLl = marginExtendViewLl;
    this.noPayInterestTipTv = noPayInterestTipTv;
    this.noPayInterestTv = noPayInterestTv;
    this.noPayPenaltyTv = noPayPenaltyTv;
    this.noPayPrincipalTipTv = noPayPrincipalTipTv;
    this.noPayPrincipalTv = noPayPrincipalTv;
    this.onPassageAmountTv = onPassageAmountTv;
    this.onPassageMoneyTv = onPassageMoneyTv;
    this.openTv = openTv;
    this.promoteBusinessPeriodCountTv = promoteBusinessPeriodCountTv;
    this.repayBtn = repayBtn;
    this.repayInterestTipTv = repayInterestTipTv;
    this.repayInterestTv = repayInterestTv;
    this.repaymentEndDateTv = repaymentEndDateTv;
    this.shouldPayAmountTv = shouldPayAmountTv;
    this.shouldPayMoneyTv = shouldPayMoneyTv;
    this.textView12 = textView12;
    this.titleViewContainerLl = titleViewContainerLl;
    this.tradeNameTv = tradeNameTv;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, so adding it to a container places all
   * of the bound children on screen with it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. Because of that, the root's layout_ attributes yield no LayoutParams
   * here; the container that later adds the view supplies them.
   */
  @NonNull
  public static ItemNoRepayContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced directly.
   * When attachToParent is false, parent may be null and is used only during inflation.
   */
  @NonNull
  public static ItemNoRepayContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
    // from the parent's type. It also means inflate returns the new root itself rather than the
    // parent, so bind receives the item view.
    View root = inflater.inflate(R.layout.item_no_repay_contract, parent, false);
    // The view is attached after inflation, in a separate step. This keeps root pointing at the
    // item rather than at parent, whichever way attachToParent is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, such as a view that was inflated elsewhere.
   * Either it returns a complete binding or it throws; it never returns a partly filled one.
   */
  @NonNull
  public static ItemNoRepayContractBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after a break, it still holds the id
    // whose lookup has just failed. The code after the block reads it to name that id.
    int id;
    // Each lookup that returns null breaks out of this block and skips the return statement, so
    // control reaches the throw below. Only a run in which every lookup succeeds reaches the
    // constructor call.
    missingId: {
      // The lookups run in the same order as the fields. If several views are missing, the message
      // names the first one in this order. For example, if both repay_btn and trade_name_tv are
      // absent, the exception reports repay_btn, because it is checked first.
      id = R.id.business_period;
      // The lookup searches the views beneath rootView and assigns the result through an unchecked
      // generic cast. A view that is found but has the wrong class fails at this assignment with
      // ClassCastException, not with the NullPointerException below.
      Button businessPeriod = ViewBindings.findChildViewById(rootView, id);
      if (businessPeriod == null) {
        break missingId;
      }

      id = R.id.contract_date_tv;
      TextView contractDateTv = ViewBindings.findChildViewById(rootView, id);
      if (contractDateTv == null) {
        break missingId;
      }

      id = R.id.contract_number_tv;
      TextView contractNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (contractNumberTv == null) {
        break missingId;
      }

      id = R.id.contract_sxf_tv;
      TextView contractSxfTv = ViewBindings.findChildViewById(rootView, id);
      if (contractSxfTv == null) {
        break missingId;
      }

      id = R.id.contract_type_icon_tv;
      TextView contractTypeIconTv = ViewBindings.findChildViewById(rootView, id);
      if (contractTypeIconTv == null) {
        break missingId;
      }

      id = R.id.contract_yk_tv;
      TextView contractYkTv = ViewBindings.findChildViewById(rootView, id);
      if (contractYkTv == null) {
        break missingId;
      }

      id = R.id.data_view_container_ll;
      LinearLayout dataViewContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (dataViewContainerLl == null) {
        break missingId;
      }

      id = R.id.deal_amount_tv;
      TextView dealAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (dealAmountTv == null) {
        break missingId;
      }

      id = R.id.deal_money_tv;
      AutofitTextView dealMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (dealMoneyTv == null) {
        break missingId;
      }

      id = R.id.extend_view_container_ll;
      LinearLayout extendViewContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (extendViewContainerLl == null) {
        break missingId;
      }

      id = R.id.finance_extend_view_ll;
      LinearLayout financeExtendViewLl = ViewBindings.findChildViewById(rootView, id);
      if (financeExtendViewLl == null) {
        break missingId;
      }

      id = R.id.has_pay_interest_tv;
      TextView hasPayInterestTv = ViewBindings.findChildViewById(rootView, id);
      if (hasPayInterestTv == null) {
        break missingId;
      }

      id = R.id.has_pay_penalty_tip_tv;
      TextView hasPayPenaltyTipTv = ViewBindings.findChildViewById(rootView, id);
      if (hasPayPenaltyTipTv == null) {
        break missingId;
      }

      id = R.id.has_pay_penalty_tv;
      TextView hasPayPenaltyTv = ViewBindings.findChildViewById(rootView, id);
      if (hasPayPenaltyTv == null) {
        break missingId;
      }

      id = R.id.has_pay_principal_tip_tv;
      TextView hasPayPrincipalTipTv = ViewBindings.findChildViewById(rootView, id);
      if (hasPayPrincipalTipTv == null) {
        break missingId;
      }

      id = R.id.has_pay_principal_tv;
      TextView hasPayPrincipalTv = ViewBindings.findChildViewById(rootView, id);
      if (hasPayPrincipalTv == null) {
        break missingId;
      }

      // This is the second AutofitTextView-typed lookup. The same rule about matching the view
      // class applies here as it does for deal_money_tv.
      id = R.id.liquidation_money_tv;
      AutofitTextView liquidationMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (liquidationMoneyTv == null) {
        break missingId;
      }

      id = R.id.margin_extend_view_ll;
      LinearLayout marginExtendViewLl = ViewBindings.findChildViewById(rootView, id);
      if (marginExtendViewLl == null) {
        break missingId;
      }

      id = R.id.no_pay_interest_tip_tv;
      TextView noPayInterestTipTv = ViewBindings.findChildViewById(rootView, id);
      if (noPayInterestTipTv == null) {
        break missingId;
      }

      id = R.id.no_pay_interest_tv;
      TextView noPayInterestTv = ViewBindings.findChildViewById(rootView, id);
      if (noPayInterestTv == null) {
        break missingId;
      }

      id = R.id.no_pay_penalty_tv;
      TextView noPayPenaltyTv = ViewBindings.findChildViewById(rootView, id);
      if (noPayPenaltyTv == null) {
        break missingId;
      }

      id = R.id.no_pay_principal_tip_tv;
      TextView noPayPrincipalTipTv = ViewBindings.findChildViewById(rootView, id);
      if (noPayPrincipalTipTv == null) {
        break missingId;
      }

      id = R.id.no_pay_principal_tv;
      TextView noPayPrincipalTv = ViewBindings.findChildViewById(rootView, id);
      if (noPayPrincipalTv == null) {
        break missingId;
      }

      id = R.id.on_passage_amount_tv;
      TextView onPassageAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (onPassageAmountTv == null) {
        break missingId;
      }

      id = R.id.on_passage_money_tv;
      TextView onPassageMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (onPassageMoneyTv == null) {
        break missingId;
      }

      id = R.id.open_tv;
      TextView openTv = ViewBindings.findChildViewById(rootView, id);
      if (openTv == null) {
        break missingId;
      }

      id = R.id.promote_business_period_count_tv;
      TextView promoteBusinessPeriodCountTv = ViewBindings.findChildViewById(rootView, id);
      if (promoteBusinessPeriodCountTv == null) {
        break missingId;
      }

      // This button is found exactly like the text views. The binding only exposes it and does not
      // attach any click handling.
      id = R.id.repay_btn;
      Button repayBtn = ViewBindings.findChildViewById(rootView, id);
      if (repayBtn == null) {
        break missingId;
      }

      id = R.id.repay_interest_tip_tv;
      TextView repayInterestTipTv = ViewBindings.findChildViewById(rootView, id);
      if (repayInterestTipTv == null) {
        break missingId;
      }

      id = R.id.repay_interest_tv;
      TextView repayInterestTv = ViewBindings.findChildViewById(rootView, id);
      if (repayInterestTv == null) {
        break missingId;
      }

      id = R.id.repayment_end_date_tv;
      TextView repaymentEndDateTv = ViewBindings.findChildViewById(rootView, id);
      if (repaymentEndDateTv == null) {
        break missingId;
      }

      id = R.id.should_pay_amount_tv;
      TextView shouldPayAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (shouldPayAmountTv == null) {
        break missingId;
      }

      id = R.id.should_pay_money_tv;
      TextView shouldPayMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (shouldPayMoneyTv == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.title_view_container_ll;
      LinearLayout titleViewContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (titleViewContainerLl == null) {
        break missingId;
      }

      id = R.id.trade_name_tv;
      TextView tradeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (tradeNameTv == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all children have been found. So a root of the
      // wrong type is reported only once every child id is present.
      return new ItemNoRepayContractBinding((LinearLayout) rootView, businessPeriod,
          contractDateTv, contractNumberTv, contractSxfTv, contractTypeIconTv, contractYkTv,
          dataViewContainerLl, dealAmountTv, dealMoneyTv, extendViewContainerLl, financeExtendViewLl,
          hasPayInterestTv, hasPayPenaltyTipTv, hasPayPenaltyTv, hasPayPrincipalTipTv,
          hasPayPrincipalTv, liquidationMoneyTv, marginExtendViewLl, noPayInterestTipTv,
          noPayInterestTv, noPayPenaltyTv, noPayPrincipalTipTv, noPayPrincipalTv, onPassageAmountTv,
          onPassageMoneyTv, openTv, promoteBusinessPeriodCountTv, repayBtn, repayInterestTipTv,
          repayInterestTv, repaymentEndDateTv, shouldPayAmountTv, shouldPayMoneyTv, textView12,
          titleViewContainerLl, tradeNameTv);
    }
    // Converts the numeric id into its "package:type/entry" name, for example
    // "com.obdatro.imaster:id/repay_btn", so the message identifies the layout entry that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // This uses the unchecked NullPointerException, carrying the resolved resource name, so a
    // layout that lacks a required id fails right away at bind time rather than later, when a
    // field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
