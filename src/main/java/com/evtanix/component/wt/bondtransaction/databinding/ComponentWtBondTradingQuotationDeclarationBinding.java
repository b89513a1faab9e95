/*
 * Binds the quotation declaration layout to typed fields. inflate builds the view tree from the
 * layout resource, optionally attaches it to a parent and passes it to bind. bind looks up seven
 * required child views by id and hands them, with the cast root, to the private constructor. The
 * binding only keeps references: callers reach the widgets through its public final fields and the
 * root through getRoot. If any of the seven ids is absent, bind throws instead of returning a
 * partial binding.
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

public final class ComponentWtBondTradingQuotationDeclarationBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIButton btnQuotation;

  @NonNull
  public final HXUIBondTradingDropDownChoose chooseTradeDirection;

  @NonNull
  public final HXUIStepInputView etAmount;

  @NonNull
  public final HXUIBondTradingCodeInput etCodeInput;

  @NonNull
  public final HXUIStepInputView etPrice;

  @NonNull
  public final HXUIEditText etRequestNumber;

  @NonNull
  public final HXUIBondTradingOurInfo ourInfo;

  private ComponentWtBondTradingQuotationDeclarationBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIButton btnQuotation, @NonNull HXUIBondTradingDropDownChoose chooseTradeDirection,
      @NonNull HXUIStepInputView etAmount, @NonNull HXUIBondTradingCodeInput etCodeInput,
      @NonNull HXUIStepInputView etPrice, @NonNull HXUIEditText etRequestNumber,
      @NonNull HXUIBondTradingOurInfo ourInfo) {
    this.rootView = rootView;
    this.btnQuotation = btnQuotation;
    this.chooseTradeDirection = chooseTradeDirection;
    this.etAmount = etAmount;
    this.etCodeInput = etCodeInput;
    this.etPrice = etPrice;
    this.etRequestNumber = etRequestNumber;
    this.ourInfo = ourInfo;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWtBondTradingQuotationDeclarationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentWtBondTradingQuotationDeclarationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root rather than the
    // parent, while parent still supplies layout params; attaching is done by hand on the next
    // lines.
    View root = inflater.inflate(R.layout.component_wt_bond_trading_quotation_declaration, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWtBondTradingQuotationDeclarationBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before looking the view up, and the first null result breaks out of
    // this block with id still naming that view. For example, if et_amount is absent,
    // btn_quotation and choose_trade_direction are found, et_code_input is never checked, and the
    // message names et_amount.
    missingId: {
      id = R.id.btn_quotation;
      HXUIButton btnQuotation = ViewBindings.findChildViewById(rootView, id);
      if (btnQuotation == null) {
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

      id = R.id.et_request_number;
      HXUIEditText etRequestNumber = ViewBindings.findChildViewById(rootView, id);
      if (etRequestNumber == null) {
        break missingId;
      }

      id = R.id.our_info;
      HXUIBondTradingOurInfo ourInfo = ViewBindings.findChildViewById(rootView, id);
      if (ourInfo == null) {
        break missingId;
      }

      return new ComponentWtBondTradingQuotationDeclarationBinding((HXUILinearLayout) rootView,
          btnQuotation, chooseTradeDirection, etAmount, etCodeInput, etPrice, etRequestNumber,
          ourInfo);
    }
    // Reached only through a break. getResourceName turns the failing numeric id into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
