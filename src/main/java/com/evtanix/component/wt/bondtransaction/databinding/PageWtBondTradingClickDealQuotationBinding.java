/*
 * Gives typed, non-null access to a tree built from page_wt_bond_trading_click_deal_quotation: its
 * HXUIConsecutiveScrollerLayout root and ten child views. Three of those children share the
 * HXUIBondTradingDropDownChoose type and two share HXUIStepInputView. Both inflate overloads build
 * the tree and pass it to bind. bind looks up every child before it constructs the binding, so no
 * partly filled instance ever exists. The first id that cannot be found is reported by name in a
 * NullPointerException.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.component.wt.bondtransaction.widget.HXUIBondTradingCodeInput;
import com.evtanix.component.wt.bondtransaction.widget.HXUIBondTradingDropDownChoose;
import com.evtanix.component.wt.bondtransaction.widget.HXUIBondTradingOurInfo;
import com.evtanix.lib.hxui.widget.HXUIStepInputView;
import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout;
import com.evtanix.plat.android.R;

public final class PageWtBondTradingClickDealQuotationBinding implements ViewBinding {
  @NonNull
  private final HXUIConsecutiveScrollerLayout rootView;

  @NonNull
  public final HXUIButton btnQuotation;

  /**
   * chooseAnonymous, chooseSettlementMethod and chooseTradeDirection share one type, so only their
   * ids keep them apart. If those ids were swapped in the layout, each field would bind to the
   * wrong picker with no error.
   */
  @NonNull
  public final HXUIBondTradingDropDownChoose chooseAnonymous;

  @NonNull
  public final HXUIBondTradingDropDownChoose chooseSettlementMethod;

  @NonNull
  public final HXUIBondTradingDropDownChoose chooseTradeDirection;

  /**
   * etAmount and etPrice share HXUIStepInputView, so the same holds for them: the ids alone decide
   * which field gets which input.
   */
  @NonNull
  public final HXUIStepInputView etAmount;

  @NonNull
  public final HXUIBondTradingCodeInput etCodeInput;

  @NonNull
  public final HXUIStepInputView etPrice;

  @NonNull
  public final HXUIBondTradingOurInfo ourInfo;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final HXUIView viewDivide;

  private PageWtBondTradingClickDealQuotationBinding(
      @NonNull HXUIConsecutiveScrollerLayout rootView, @NonNull HXUIButton btnQuotation,
      @NonNull HXUIBondTradingDropDownChoose chooseAnonymous,
      @NonNull HXUIBondTradingDropDownChoose chooseSettlementMethod,
      @NonNull HXUIBondTradingDropDownChoose chooseTradeDirection,
      @NonNull HXUIStepInputView etAmount, @NonNull HXUIBondTradingCodeInput etCodeInput,
      @NonNull HXUIStepInputView etPrice, @NonNull HXUIBondTradingOurInfo ourInfo,
      @NonNull HXBaseQueryView queryView, @NonNull HXUIView viewDivide) {
    this.rootView = rootView;
    this.btnQuotation = btnQuotation;
    this.chooseAnonymous = chooseAnonymous;
    this.chooseSettlementMethod = chooseSettlementMethod;
    this.chooseTradeDirection = chooseTradeDirection;
    this.etAmount = etAmount;
    this.etCodeInput = etCodeInput;
    this.etPrice = etPrice;
    this.ourInfo = ourInfo;
    this.queryView = queryView;
    this.viewDivide = viewDivide;
  }

  @Override
  @NonNull
  public HXUIConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtBondTradingClickDealQuotationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBondTradingClickDealQuotationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params, because inflation never attaches.
    // Attaching goes through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.page_wt_bond_trading_click_deal_quotation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtBondTradingClickDealQuotationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run in field order, and only the first miss is reported. If btn_quotation and the
    // three pickers are found but et_amount is absent, id stays at R.id.et_amount. The exception
    // then names et_amount even if et_price were also absent.
    missingId: {
      id = R.id.btn_quotation;
      HXUIButton btnQuotation = ViewBindings.findChildViewById(rootView, id);
      if (btnQuotation == null) {
        break missingId;
      }

      id = R.id.choose_anonymous;
      HXUIBondTradingDropDownChoose chooseAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (chooseAnonymous == null) {
        break missingId;
      }

      id = R.id.choose_settlement_method;
      HXUIBondTradingDropDownChoose chooseSettlementMethod = ViewBindings.findChildViewById(rootView, id);
      if (chooseSettlementMethod == null) {
        break missingId;
      }

      id = R.id.choose_trade_direction;
      HXUIBondTradingDropDownChoose chooseTradeDirection = ViewBindings.findChildViewById(rootView, id);
      if (chooseTradeDirection == null) {
        break missingId;
      }

      id = R.id.et_amount;
      HXUIStepInputView etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_code_input;
      HXUIBondTradingCodeInput etCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (etCodeInput == null) {
        break missingId;
      }

      id = R.id.et_price;
      HXUIStepInputView etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.our_info;
      HXUIBondTradingOurInfo ourInfo = ViewBindings.findChildViewById(rootView, id);
      if (ourInfo == null) {
        break missingId;
      }

      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      id = R.id.view_divide;
      HXUIView viewDivide = ViewBindings.findChildViewById(rootView, id);
      if (viewDivide == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast throws ClassCastException when
      // rootView is not an HXUIConsecutiveScrollerLayout.
      return new PageWtBondTradingClickDealQuotationBinding((HXUIConsecutiveScrollerLayout) rootView,
          btnQuotation, chooseAnonymous, chooseSettlementMethod, chooseTradeDirection, etAmount,
          etCodeInput, etPrice, ourInfo, queryView, viewDivide);
    }
    // The numeric id becomes its "package:type/entry" resource name, so the message identifies the
    // view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
