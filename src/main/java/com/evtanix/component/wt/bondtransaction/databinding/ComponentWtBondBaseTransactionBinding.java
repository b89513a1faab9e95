/*
 * View binding for the bond transaction form layout R.layout.component_wt_bond_base_transaction.
 * bind resolves thirteen required children in a fixed order and stops at the first one that is
 * missing: four position text views, the transaction button, the nested stock-code view, a centre
 * guideline, a key-value view, quantity and price step inputs, two text views and the
 * StockPriceViewWDMMCommon. The stock-code view is wrapped in its own
 * ComponentWtBondTransactionStockCodeBinding, so its children are reached through
 * componentStockCode.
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

import com.evtanix.component.stockprice.StockPriceViewWDMMCommon;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIKeyValueView;
import com.evtanix.lib.hxui.widget.HXUIStepInputView;
import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class ComponentWtBondBaseTransactionBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  /**
   * The four position shortcuts (all, half, one third and one quarter) are HXUITextView instances,
   * not HXUIButton like btnTransaction, so any code that handles them must use the text-view type.
   */
  @NonNull
  public final HXUITextView btnPositionAll;

  @NonNull
  public final HXUITextView btnPositionHalf;

  @NonNull
  public final HXUITextView btnPositionOneThird;

  @NonNull
  public final HXUITextView btnPositionQuarter;

  @NonNull
  public final HXUIButton btnTransaction;

  /**
   * Holds a binding object rather than a View. It is built by that class's own bind from the child
   * found under component_stock_code.
   */
  @NonNull
  public final ComponentWtBondTransactionStockCodeBinding componentStockCode;

  /**
   * A Guideline is a ConstraintLayout positioning helper that draws nothing, yet bind still
   * requires it like any other child.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final HXUIKeyValueView kvvProfitBond;

  @NonNull
  public final HXUIStepInputView stockNum;

  @NonNull
  public final HXUIStepInputView stockPrice;

  @NonNull
  public final HXUITextView tvCouldBuy;

  @NonNull
  public final HXUITextView tvStockNumSum;

  @NonNull
  public final StockPriceViewWDMMCommon wd;

  /**
   * Private, so instances come only from bind, which checks every view before it builds the
   * object.
   */
  private ComponentWtBondBaseTransactionBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUITextView btnPositionAll, @NonNull HXUITextView btnPositionHalf,
      @NonNull HXUITextView btnPositionOneThird, @NonNull HXUITextView btnPositionQuarter,
      @NonNull HXUIButton btnTransaction,
      @NonNull ComponentWtBondTransactionStockCodeBinding componentStockCode,
      @NonNull Guideline guidelineCenter, @NonNull HXUIKeyValueView kvvProfitBond,
      @NonNull HXUIStepInputView stockNum, @NonNull HXUIStepInputView stockPrice,
      @NonNull HXUITextView tvCouldBuy, @NonNull HXUITextView tvStockNumSum,
      @NonNull StockPriceViewWDMMCommon wd) {
    this.rootView = rootView;
    this.btnPositionAll = btnPositionAll;
    this.btnPositionHalf = btnPositionHalf;
    this.btnPositionOneThird = btnPositionOneThird;
    this.btnPositionQuarter = btnPositionQuarter;
    this.btnTransaction = btnTransaction;
    this.componentStockCode = componentStockCode;
    this.guidelineCenter = guidelineCenter;
    this.kvvProfitBond = kvvProfitBond;
    this.stockNum = stockNum;
    this.stockPrice = stockPrice;
    this.tvCouldBuy = tvCouldBuy;
    this.tvStockNumSum = tvStockNumSum;
    this.wd = wd;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWtBondBaseTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentWtBondBaseTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent set to false, so the parent only supplies layout params. The
    // view is added by hand afterwards, which lets bind run on the same root in both cases.
    View root = inflater.inflate(R.layout.component_wt_bond_base_transaction, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false. Passing true with a null parent
      // throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWtBondBaseTransactionBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out with id still set to the ID just tried. The
    // lookups run top to bottom, so only the first missing view is ever reported.
    missingId: {
      id = R.id.btn_position_all;
      HXUITextView btnPositionAll = ViewBindings.findChildViewById(rootView, id);
      if (btnPositionAll == null) {
        break missingId;
      }

      id = R.id.btn_position_half;
      HXUITextView btnPositionHalf = ViewBindings.findChildViewById(rootView, id);
      if (btnPositionHalf == null) {
        break missingId;
      }

      id = R.id.btn_position_one_third;
      HXUITextView btnPositionOneThird = ViewBindings.findChildViewById(rootView, id);
      if (btnPositionOneThird == null) {
        break missingId;
      }

      id = R.id.btn_position_quarter;
      HXUITextView btnPositionQuarter = ViewBindings.findChildViewById(rootView, id);
      if (btnPositionQuarter == null) {
        break missingId;
      }

      id = R.id.btn_transaction;
      HXUIButton btnTransaction = ViewBindings.findChildViewById(rootView, id);
      if (btnTransaction == null) {
        break missingId;
      }

      // Looked up first as a plain View, because the nested layout is bound separately below.
      id = R.id.component_stock_code;
      View componentStockCode = ViewBindings.findChildViewById(rootView, id);
      if (componentStockCode == null) {
        break missingId;
      }
      // The nested binding resolves the stock-code layout's own children, so this binding does not
      // look them up one by one.
      ComponentWtBondTransactionStockCodeBinding binding_componentStockCode = ComponentWtBondTransactionStockCodeBinding.bind(componentStockCode);

      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.kvv_profit_bond;
      HXUIKeyValueView kvvProfitBond = ViewBindings.findChildViewById(rootView, id);
      if (kvvProfitBond == null) {
        break missingId;
      }

      id = R.id.stock_num;
      HXUIStepInputView stockNum = ViewBindings.findChildViewById(rootView, id);
      if (stockNum == null) {
        break missingId;
      }

      id = R.id.stock_price;
      HXUIStepInputView stockPrice = ViewBindings.findChildViewById(rootView, id);
      if (stockPrice == null) {
        break missingId;
      }

      id = R.id.tv_could_buy;
      HXUITextView tvCouldBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvCouldBuy == null) {
        break missingId;
      }

      id = R.id.tv_stock_num_sum;
      HXUITextView tvStockNumSum = ViewBindings.findChildViewById(rootView, id);
      if (tvStockNumSum == null) {
        break missingId;
      }

      // Last lookup. Only when all thirteen children are found does control reach the constructor
      // below.
      id = R.id.wd;
      StockPriceViewWDMMCommon wd = ViewBindings.findChildViewById(rootView, id);
      if (wd == null) {
        break missingId;
      }

      // The cast requires the layout's root to be an HXUIConstraintLayout. Any other root type
      // throws a ClassCastException.
      return new ComponentWtBondBaseTransactionBinding((HXUIConstraintLayout) rootView,
          btnPositionAll, btnPositionHalf, btnPositionOneThird, btnPositionQuarter,
          btnTransaction, binding_componentStockCode, guidelineCenter, kvvProfitBond, stockNum,
          stockPrice, tvCouldBuy, tvStockNumSum, wd);
    }
    // id holds the first ID that failed. For example, if stock_num is absent, the lookups of
    // stock_price and the later views never run, and the message names stock_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
