/*
 * Inflates the negotiated-deal declaration layout and binds its nine required child views to
 * public final fields, so callers reach each widget without doing their own lookups. Both inflate
 * overloads lead to bind. bind searches the inflated tree id by id and either builds an instance
 * through the private constructor or throws a NullPointerException naming the first id not found.
 * Since bind is the only way to get an instance, every field is non-null once the object exists.
 * The root must be an HXUILinearLayout, because bind casts it to that type.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.bondtransaction.widget.HXUIBondTradingCodeInput;
import com.evtanix.component.wt.bondtransaction.widget.HXUIBondTradingDropDownChoose;
import com.evtanix.component.wt.bondtransaction.widget.HXUIBondTradingOurInfo;
import com.evtanix.lib.hxui.widget.HXUIStepInputView;
import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

/**
 * 协商成交申报 布局 binding类
 */
public final class ComponentWtBondTradingNegotiateDealDeclarationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its HXUILinearLayout type, so callers get the
   * concrete layout class without a cast.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIButton btnDealDeclaration;

  @NonNull
  public final HXUIBondTradingDropDownChoose chooseOpponentInfo;

  @NonNull
  public final HXUIBondTradingDropDownChoose chooseSettlementMethod;

  @NonNull
  public final HXUIBondTradingDropDownChoose chooseTradeDirection;

  @NonNull
  public final HXUIStepInputView etAmount;

  @NonNull
  public final HXUIBondTradingCodeInput etCodeInput;

  @NonNull
  public final HXUIEditText etDealCode;

  @NonNull
  public final HXUIStepInputView etPrice;

  @NonNull
  public final HXUIBondTradingOurInfo ourInfo;

  /**
   * Private so that instances come only from bind, after every view has been found; it stores the
   * arguments without checking them.
   */
  private ComponentWtBondTradingNegotiateDealDeclarationBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIButton btnDealDeclaration,
      @NonNull HXUIBondTradingDropDownChoose chooseOpponentInfo,
      @NonNull HXUIBondTradingDropDownChoose chooseSettlementMethod,
      @NonNull HXUIBondTradingDropDownChoose chooseTradeDirection,
      @NonNull HXUIStepInputView etAmount, @NonNull HXUIBondTradingCodeInput etCodeInput,
      @NonNull HXUIEditText etDealCode, @NonNull HXUIStepInputView etPrice,
      @NonNull HXUIBondTradingOurInfo ourInfo) {
    this.rootView = rootView;
    this.btnDealDeclaration = btnDealDeclaration;
    this.chooseOpponentInfo = chooseOpponentInfo;
    this.chooseSettlementMethod = chooseSettlementMethod;
    this.chooseTradeDirection = chooseTradeDirection;
    this.etAmount = etAmount;
    this.etCodeInput = etCodeInput;
    this.etDealCode = etDealCode;
    this.etPrice = etPrice;
    this.ourInfo = ourInfo;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ComponentWtBondTradingNegotiateDealDeclarationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentWtBondTradingNegotiateDealDeclarationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root; the
    // inflater never attaches it, and addView below does so when asked.
    View root = inflater.inflate(R.layout.component_wt_bond_trading_negotiate_deal_declaration, parent, false);
    // With attachToParent true the parent must be non-null, or addView fails with a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWtBondTradingNegotiateDealDeclarationBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      // Lookups run in this fixed order and id is set before each one, so the value left in id
      // after a break names exactly the view that was not found; views after it are not searched.
      id = R.id.btn_deal_declaration;
      HXUIButton btnDealDeclaration = ViewBindings.findChildViewById(rootView, id);
      if (btnDealDeclaration == null) {
        break missingId;
      }

      id = R.id.choose_opponent_info;
      HXUIBondTradingDropDownChoose chooseOpponentInfo = ViewBindings.findChildViewById(rootView, id);
      if (chooseOpponentInfo == null) {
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

      id = R.id.et_deal_code;
      HXUIEditText etDealCode = ViewBindings.findChildViewById(rootView, id);
      if (etDealCode == null) {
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

      // Reached only when all nine lookups succeeded; a root that is not an HXUILinearLayout fails
      // here with a ClassCastException.
      return new ComponentWtBondTradingNegotiateDealDeclarationBinding((HXUILinearLayout) rootView,
          btnDealDeclaration, chooseOpponentInfo, chooseSettlementMethod, chooseTradeDirection,
          etAmount, etCodeInput, etDealCode, etPrice, ourInfo);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, so a missing
    // et_price gives a message ending in id/et_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
