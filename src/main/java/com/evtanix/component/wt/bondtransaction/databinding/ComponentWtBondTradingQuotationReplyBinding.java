/*
 * Binds the quotation reply layout to typed fields, following the inflate-then-bind path. inflate
 * turns the layout resource into a view tree, attaches it only on request, and then calls bind.
 * bind resolves seven required children, including the reply button and the quotation number
 * field, and passes them with the root to the private constructor. A binding is returned only when
 * every lookup succeeds; otherwise a NullPointerException names the absent view. The instance
 * holds no other state than these final references.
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

public final class ComponentWtBondTradingQuotationReplyBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIButton btnQuotationReply;

  @NonNull
  public final HXUIBondTradingDropDownChoose chooseTradeDirection;

  @NonNull
  public final HXUIStepInputView etAmount;

  @NonNull
  public final HXUIBondTradingCodeInput etCodeInput;

  @NonNull
  public final HXUIStepInputView etPrice;

  @NonNull
  public final HXUIEditText etQuotationNumber;

  @NonNull
  public final HXUIBondTradingOurInfo ourInfo;

  private ComponentWtBondTradingQuotationReplyBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIButton btnQuotationReply,
      @NonNull HXUIBondTradingDropDownChoose chooseTradeDirection,
      @NonNull HXUIStepInputView etAmount, @NonNull HXUIBondTradingCodeInput etCodeInput,
      @NonNull HXUIStepInputView etPrice, @NonNull HXUIEditText etQuotationNumber,
      @NonNull HXUIBondTradingOurInfo ourInfo) {
    this.rootView = rootView;
    this.btnQuotationReply = btnQuotationReply;
    this.chooseTradeDirection = chooseTradeDirection;
    this.etAmount = etAmount;
    this.etCodeInput = etCodeInput;
    this.etPrice = etPrice;
    this.etQuotationNumber = etQuotationNumber;
    this.ourInfo = ourInfo;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWtBondTradingQuotationReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentWtBondTradingQuotationReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root itself; parent is still
    // passed so its layout params apply to that root.
    View root = inflater.inflate(R.layout.component_wt_bond_trading_quotation_reply, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException, so callers asking
    // to attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWtBondTradingQuotationReplyBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and stop at the first miss. Because id is assigned before
    // each lookup, breaking out leaves id holding the missing view's id. For example, if
    // et_quotation_number is absent, the six views before it resolve, our_info is not checked, and
    // et_quotation_number is reported.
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

      return new ComponentWtBondTradingQuotationReplyBinding((HXUILinearLayout) rootView,
          btnQuotationReply, chooseTradeDirection, etAmount, etCodeInput, etPrice,
          etQuotationNumber, ourInfo);
    }
    // Runs only after a break. It converts the id left in id into its resource name so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
