/*
 * Gives typed access to every child of a confirmation item layout: two buttons, a ConstraintLayout
 * Guideline and seventeen text views. Seven of the text fields are HXUIAutoAdaptContentTextView,
 * and each sits beside a same-named field ending in Name that is a plain HXUITextView; three more
 * text views stand alone. inflate builds the tree and forwards the root to bind. bind performs
 * twenty lookups in field order and constructs the instance only after all of them succeed.
 * Callers write values into the fields, and the fields themselves never change after construction.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class ItemBondTradingCancelConfirmInfoBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. It is typed as the constraint-layout root that
   * bind casts to.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIButton btnAcceptDeal;

  @NonNull
  public final HXUIButton btnRejectDeal;

  /**
   * Comes from the ConstraintLayout library rather than the widget set of the other fields. It is
   * a positioning helper, yet bind still requires it, so removing it from the XML breaks every
   * bind.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Value views such as this one are HXUIAutoAdaptContentTextView, while their matching Name
   * fields are plain HXUITextView. Changing a type in the XML without changing it here makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final HXUIAutoAdaptContentTextView tvCommissionAttribute;

  @NonNull
  public final HXUITextView tvCommissionAttributeName;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvCommissionPrice;

  @NonNull
  public final HXUITextView tvCommissionPriceName;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvDealCode;

  @NonNull
  public final HXUITextView tvDealCodeName;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvOpponentInfoTransactionType;

  @NonNull
  public final HXUITextView tvOpponentInfoTransactionTypeName;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvOrderNumber;

  @NonNull
  public final HXUITextView tvOrderNumberName;

  /**
   * These three text fields have no Name partner and use the plain text view type.
   */
  @NonNull
  public final HXUITextView tvStockCode;

  @NonNull
  public final HXUITextView tvStockName;

  @NonNull
  public final HXUITextView tvStockNameBack;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvTransactionDate;

  @NonNull
  public final HXUITextView tvTransactionDateName;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvTransactionDirection;

  @NonNull
  public final HXUITextView tvTransactionDirectionName;

  /**
   * The constructor is private, so instances come only from bind, which guarantees that no
   * argument is null. Parameter order must match the call in bind exactly, because many arguments
   * share a type and a swap would still compile.
   */
  private ItemBondTradingCancelConfirmInfoBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIButton btnAcceptDeal, @NonNull HXUIButton btnRejectDeal,
      @NonNull Guideline guideline, @NonNull HXUIAutoAdaptContentTextView tvCommissionAttribute,
      @NonNull HXUITextView tvCommissionAttributeName,
      @NonNull HXUIAutoAdaptContentTextView tvCommissionPrice,
      @NonNull HXUITextView tvCommissionPriceName,
      @NonNull HXUIAutoAdaptContentTextView tvDealCode, @NonNull HXUITextView tvDealCodeName,
      @NonNull HXUIAutoAdaptContentTextView tvOpponentInfoTransactionType,
      @NonNull HXUITextView tvOpponentInfoTransactionTypeName,
      @NonNull HXUIAutoAdaptContentTextView tvOrderNumber,
      @NonNull HXUITextView tvOrderNumberName, @NonNull HXUITextView tvStockCode,
      @NonNull HXUITextView tvStockName, @NonNull HXUITextView tvStockNameBack,
      @NonNull HXUIAutoAdaptContentTextView tvTransactionDate,
      @NonNull HXUITextView tvTransactionDateName,
      @NonNull HXUIAutoAdaptContentTextView tvTransactionDirection,
      @NonNull HXUITextView tvTransactionDirectionName) {
    this.rootView = rootView;
    this.btnAcceptDeal = btnAcceptDeal;
    this.btnRejectDeal = btnRejectDeal;
    this.guideline = guideline;
    this.tvCommissionAttribute = tvCommissionAttribute;
    this.tvCommissionAttributeName = tvCommissionAttributeName;
    this.tvCommissionPrice = tvCommissionPrice;
    this.tvCommissionPriceName = tvCommissionPriceName;
    this.tvDealCode = tvDealCode;
    this.tvDealCodeName = tvDealCodeName;
    this.tvOpponentInfoTransactionType = tvOpponentInfoTransactionType;
    this.tvOpponentInfoTransactionTypeName = tvOpponentInfoTransactionTypeName;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderNumberName = tvOrderNumberName;
    this.tvStockCode = tvStockCode;
    this.tvStockName = tvStockName;
    this.tvStockNameBack = tvStockNameBack;
    this.tvTransactionDate = tvTransactionDate;
    this.tvTransactionDateName = tvTransactionDateName;
    this.tvTransactionDirection = tvTransactionDirection;
    this.tvTransactionDirectionName = tvTransactionDirectionName;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBondTradingCancelConfirmInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not in any container; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBondTradingCancelConfirmInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params, while false keeps root as the item's top view.
    // Attaching is done by hand below, only if asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_bond_trading_cancel_confirm_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBondTradingCancelConfirmInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Lookups follow field declaration order, from btn_accept_deal to
      // tv_transaction_direction_name. When several views are missing, only the first in this
      // order is reported, so clearing every error in the XML can take more than one run.
      id = R.id.btn_accept_deal;
      HXUIButton btnAcceptDeal = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptDeal == null) {
        break missingId;
      }

      id = R.id.btn_reject_deal;
      HXUIButton btnRejectDeal = ViewBindings.findChildViewById(rootView, id);
      if (btnRejectDeal == null) {
        break missingId;
      }

      // The guideline is looked up the same way as visible widgets. findChildViewById searches the
      // children of rootView and their descendants, so how deeply a view is nested does not
      // matter.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // Each value view is fetched just before its Name partner. A layout missing both
      // tv_commission_attribute and tv_commission_attribute_name therefore reports the value ID.
      id = R.id.tv_commission_attribute;
      HXUIAutoAdaptContentTextView tvCommissionAttribute = ViewBindings.findChildViewById(rootView, id);
      if (tvCommissionAttribute == null) {
        break missingId;
      }

      id = R.id.tv_commission_attribute_name;
      HXUITextView tvCommissionAttributeName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommissionAttributeName == null) {
        break missingId;
      }

      id = R.id.tv_commission_price;
      HXUIAutoAdaptContentTextView tvCommissionPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCommissionPrice == null) {
        break missingId;
      }

      id = R.id.tv_commission_price_name;
      HXUITextView tvCommissionPriceName = ViewBindings.findChildViewById(rootView, id);
      if (tvCommissionPriceName == null) {
        break missingId;
      }

      id = R.id.tv_deal_code;
      HXUIAutoAdaptContentTextView tvDealCode = ViewBindings.findChildViewById(rootView, id);
      if (tvDealCode == null) {
        break missingId;
      }

      id = R.id.tv_deal_code_name;
      HXUITextView tvDealCodeName = ViewBindings.findChildViewById(rootView, id);
      if (tvDealCodeName == null) {
        break missingId;
      }

      id = R.id.tv_opponent_info_transaction_type;
      HXUIAutoAdaptContentTextView tvOpponentInfoTransactionType = ViewBindings.findChildViewById(rootView, id);
      if (tvOpponentInfoTransactionType == null) {
        break missingId;
      }

      id = R.id.tv_opponent_info_transaction_type_name;
      HXUITextView tvOpponentInfoTransactionTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvOpponentInfoTransactionTypeName == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      HXUIAutoAdaptContentTextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_number_name;
      HXUITextView tvOrderNumberName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumberName == null) {
        break missingId;
      }

      // tv_stock_code, tv_stock_name and tv_stock_name_back are all required, even though they
      // break the value and Name pairing used above.
      id = R.id.tv_stock_code;
      HXUITextView tvStockCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCode == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      HXUITextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_stock_name_back;
      HXUITextView tvStockNameBack = ViewBindings.findChildViewById(rootView, id);
      if (tvStockNameBack == null) {
        break missingId;
      }

      id = R.id.tv_transaction_date;
      HXUIAutoAdaptContentTextView tvTransactionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionDate == null) {
        break missingId;
      }

      id = R.id.tv_transaction_date_name;
      HXUITextView tvTransactionDateName = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionDateName == null) {
        break missingId;
      }

      id = R.id.tv_transaction_direction;
      HXUIAutoAdaptContentTextView tvTransactionDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionDirection == null) {
        break missingId;
      }

      id = R.id.tv_transaction_direction_name;
      HXUITextView tvTransactionDirectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionDirectionName == null) {
        break missingId;
      }

      // Every local passed here is non-null, because each null result has already broken out of
      // the block. The root cast is the last check that can fail.
      return new ItemBondTradingCancelConfirmInfoBinding((HXUIConstraintLayout) rootView,
          btnAcceptDeal, btnRejectDeal, guideline, tvCommissionAttribute, tvCommissionAttributeName,
          tvCommissionPrice, tvCommissionPriceName, tvDealCode, tvDealCodeName,
          tvOpponentInfoTransactionType, tvOpponentInfoTransactionTypeName, tvOrderNumber,
          tvOrderNumberName, tvStockCode, tvStockName, tvStockNameBack, tvTransactionDate,
          tvTransactionDateName, tvTransactionDirection, tvTransactionDirectionName);
    }
    // getResourceName resolves id into a package:type/entry name. For a missing reject button, for
    // example, the message ends with id/btn_reject_deal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
