/*
 * Gives typed, non-null access to a tree built from page_wt_bond_trading_click_deal_reply: its
 * HXUIConsecutiveScrollerLayout root and eight child views. The flow is the same as in the sibling
 * bindings: inflate builds the tree and passes it to bind. bind resolves each id in turn and
 * constructs the binding only when all eight are present. Several ids here, such as et_amount,
 * et_price, et_code_input, our_info and choose_trade_direction, also appear in the quotation
 * binding, but each binding searches only below its own root.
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
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout;
import com.evtanix.plat.android.R;

public final class PageWtBondTradingClickDealReplyBinding implements ViewBinding {
  @NonNull
  private final HXUIConsecutiveScrollerLayout rootView;

  @NonNull
  public final HXUIButton btnQuotationReply;

  @NonNull
  public final HXUIBondTradingDropDownChoose chooseTradeDirection;

  /**
   * componentWtBondTrading is typed only as HXUILinearLayout, so the binding offers nothing more
   * specific for it than layout methods.
   */
  @NonNull
  public final HXUILinearLayout componentWtBondTrading;

  @NonNull
  public final HXUIStepInputView etAmount;

  @NonNull
  public final HXUIBondTradingCodeInput etCodeInput;

  @NonNull
  public final HXUIStepInputView etPrice;

  /**
   * etQuotationNumber is an HXUIEditText, while etAmount and etPrice are HXUIStepInputView, so
   * these inputs are reached through different widget types.
   */
  @NonNull
  public final HXUIEditText etQuotationNumber;

  @NonNull
  public final HXUIBondTradingOurInfo ourInfo;

  private PageWtBondTradingClickDealReplyBinding(@NonNull HXUIConsecutiveScrollerLayout rootView,
      @NonNull HXUIButton btnQuotationReply,
      @NonNull HXUIBondTradingDropDownChoose chooseTradeDirection,
      @NonNull HXUILinearLayout componentWtBondTrading, @NonNull HXUIStepInputView etAmount,
      @NonNull HXUIBondTradingCodeInput etCodeInput, @NonNull HXUIStepInputView etPrice,
      @NonNull HXUIEditText etQuotationNumber, @NonNull HXUIBondTradingOurInfo ourInfo) {
    this.rootView = rootView;
    this.btnQuotationReply = btnQuotationReply;
    this.chooseTradeDirection = chooseTradeDirection;
    this.componentWtBondTrading = componentWtBondTrading;
    this.etAmount = etAmount;
    this.etCodeInput = etCodeInput;
    this.etPrice = etPrice;
    this.etQuotationNumber = etQuotationNumber;
    this.ourInfo = ourInfo;
  }

  @Override
  @NonNull
  public HXUIConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtBondTradingClickDealReplyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBondTradingClickDealReplyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only informs the root's layout params. Passing
    // attachToParent true with a null parent makes the addView below call on null and throw.
    View root = inflater.inflate(R.layout.page_wt_bond_trading_click_deal_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtBondTradingClickDealReplyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    // id tracks the current lookup. If btn_quotation_reply and choose_trade_direction are found
    // but component_wt_bond_trading is missing, the block exits with id =
    // R.id.component_wt_bond_trading. The exception then names it, and the remaining five ids are
    // not checked.
    missingId: {
      id = R.id.btn_quotation_reply;
      HXUIButton btnQuotationReply = ViewBindings.findChildViewById(rootView, id);
      if (btnQuotationReply == null) {
        break missingId;
      }

      id = R.id.choose_trade_direction;
      HXUIBondTradingDropDownChoose chooseTradeDirection = ViewBindings.findChildViewById(rootView, id);
      if (chooseTradeDirection == null) {
        break missingId;
      }

      id = R.id.component_wt_bond_trading;
      HXUILinearLayout componentWtBondTrading = ViewBindings.findChildViewById(rootView, id);
      if (componentWtBondTrading == null) {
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

      id = R.id.et_quotation_number;
      HXUIEditText etQuotationNumber = ViewBindings.findChildViewById(rootView, id);
      if (etQuotationNumber == null) {
        break missingId;
      }

      id = R.id.our_info;
      HXUIBondTradingOurInfo ourInfo = ViewBindings.findChildViewById(rootView, id);
      if (ourInfo == null) {
        break missingId;
      }

      // Runs only after all eight children are found. The cast still throws ClassCastException if
      // the root is not an HXUIConsecutiveScrollerLayout.
      return new PageWtBondTradingClickDealReplyBinding((HXUIConsecutiveScrollerLayout) rootView,
          btnQuotationReply, chooseTradeDirection, componentWtBondTrading, etAmount, etCodeInput,
          etPrice, etQuotationNumber, ourInfo);
    }
    // getResourceName turns the recorded numeric id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
