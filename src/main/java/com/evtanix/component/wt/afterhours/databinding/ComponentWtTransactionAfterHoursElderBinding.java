/*
 * Binds the elder variant of the after-hours transaction layout,
 * R.layout.component_wt_transaction_after_hours_elder, to typed fields. Compared with
 * ComponentWtTransactionAfterHoursBinding, it adds btnTradeClear, drops sivStockPriceProtect and
 * wd, and wraps its stock code child in LayoutAfterhoursElderSearchCodeNameViewBinding. inflate
 * produces the root, and bind resolves all thirteen children by ID, throwing on the first one it
 * cannot find.
 */
package com.evtanix.component.wt.afterhours.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIKeyValueView;
import com.evtanix.lib.hxui.widget.HXUIStepInputView;
import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.business.HXUIPositionSelectorView;
import com.evtanix.plat.android.R;

public final class ComponentWtTransactionAfterHoursElderBinding implements ViewBinding {
  /**
   * The root is held privately and returned by getRoot with its concrete HXUIConstraintLayout
   * type.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUITextView btnOrderType;

  /**
   * Exists only in the elder layout; bind looks it up second, right after btnOrderType.
   */
  @NonNull
  public final HXUIButton btnTradeClear;

  @NonNull
  public final HXUIButton btnTransaction;

  /**
   * Wraps the elder version of the included stock code layout, so its field type differs from the
   * one in the standard binding.
   */
  @NonNull
  public final LayoutAfterhoursElderSearchCodeNameViewBinding componentStockCode;

  @NonNull
  public final HXUIKeyValueView kvvLimitQuantity;

  @NonNull
  public final HXUIKeyValueView kvvStockPriceMax;

  @NonNull
  public final HXUIKeyValueView kvvStockPriceMin;

  @NonNull
  public final HXUIPositionSelectorView psv;

  @NonNull
  public final HXUIStepInputView sivQuantity;

  @NonNull
  public final HXUIStepInputView sivStockPrice;

  @NonNull
  public final HXUITextView tvStockNumSum;

  @NonNull
  public final HXUITextView tvStockPricePercent;

  /**
   * Plain View type, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vStockPrice;

  /**
   * Private, so every instance comes from bind with all thirteen views already found.
   */
  private ComponentWtTransactionAfterHoursElderBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUITextView btnOrderType, @NonNull HXUIButton btnTradeClear,
      @NonNull HXUIButton btnTransaction,
      @NonNull LayoutAfterhoursElderSearchCodeNameViewBinding componentStockCode,
      @NonNull HXUIKeyValueView kvvLimitQuantity, @NonNull HXUIKeyValueView kvvStockPriceMax,
      @NonNull HXUIKeyValueView kvvStockPriceMin, @NonNull HXUIPositionSelectorView psv,
      @NonNull HXUIStepInputView sivQuantity, @NonNull HXUIStepInputView sivStockPrice,
      @NonNull HXUITextView tvStockNumSum, @NonNull HXUITextView tvStockPricePercent,
      @NonNull View vStockPrice) {
    this.rootView = rootView;
    this.btnOrderType = btnOrderType;
    this.btnTradeClear = btnTradeClear;
    this.btnTransaction = btnTransaction;
    this.componentStockCode = componentStockCode;
    this.kvvLimitQuantity = kvvLimitQuantity;
    this.kvvStockPriceMax = kvvStockPriceMax;
    this.kvvStockPriceMin = kvvStockPriceMin;
    this.psv = psv;
    this.sivQuantity = sivQuantity;
    this.sivStockPrice = sivStockPrice;
    this.tvStockNumSum = tvStockNumSum;
    this.tvStockPricePercent = tvStockPricePercent;
    this.vStockPrice = vStockPrice;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the returned root stands alone until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ComponentWtTransactionAfterHoursElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentWtTransactionAfterHoursElderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here, so inflate returns the layout root itself and bind always receives
    // that root, never the parent.
    View root = inflater.inflate(R.layout.component_wt_transaction_after_hours_elder, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWtTransactionAfterHoursElderBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it still names the failing view when a break leaves the
    // block.
    int id;
    // Lookups run in field order, and the first missing view ends the block; later views are not
    // searched.
    missingId: {
      id = R.id.btn_order_type;
      // Only descendants of rootView are searched; a null result means the layout has no child
      // with this ID.
      HXUITextView btnOrderType = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderType == null) {
        break missingId;
      }

      id = R.id.btn_trade_clear;
      HXUIButton btnTradeClear = ViewBindings.findChildViewById(rootView, id);
      if (btnTradeClear == null) {
        break missingId;
      }

      id = R.id.btn_transaction;
      HXUIButton btnTransaction = ViewBindings.findChildViewById(rootView, id);
      if (btnTransaction == null) {
        break missingId;
      }

      id = R.id.component_stock_code;
      View componentStockCode = ViewBindings.findChildViewById(rootView, id);
      if (componentStockCode == null) {
        break missingId;
      }
      // Bound straight after its container is found, so the field carries the elder included
      // layout's views.
      LayoutAfterhoursElderSearchCodeNameViewBinding binding_componentStockCode = LayoutAfterhoursElderSearchCodeNameViewBinding.bind(componentStockCode);

      id = R.id.kvv_limit_quantity;
      HXUIKeyValueView kvvLimitQuantity = ViewBindings.findChildViewById(rootView, id);
      if (kvvLimitQuantity == null) {
        break missingId;
      }

      id = R.id.kvv_stock_price_max;
      HXUIKeyValueView kvvStockPriceMax = ViewBindings.findChildViewById(rootView, id);
      if (kvvStockPriceMax == null) {
        break missingId;
      }

      id = R.id.kvv_stock_price_min;
      HXUIKeyValueView kvvStockPriceMin = ViewBindings.findChildViewById(rootView, id);
      if (kvvStockPriceMin == null) {
        break missingId;
      }

      id = R.id.psv;
      HXUIPositionSelectorView psv = ViewBindings.findChildViewById(rootView, id);
      if (psv == null) {
        break missingId;
      }

      id = R.id.siv_quantity;
      HXUIStepInputView sivQuantity = ViewBindings.findChildViewById(rootView, id);
      if (sivQuantity == null) {
        break missingId;
      }

      id = R.id.siv_stock_price;
      HXUIStepInputView sivStockPrice = ViewBindings.findChildViewById(rootView, id);
      if (sivStockPrice == null) {
        break missingId;
      }

      id = R.id.tv_stock_num_sum;
      HXUITextView tvStockNumSum = ViewBindings.findChildViewById(rootView, id);
      if (tvStockNumSum == null) {
        break missingId;
      }

      id = R.id.tv_stock_price_percent;
      HXUITextView tvStockPricePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvStockPricePercent == null) {
        break missingId;
      }

      id = R.id.v_stock_price;
      View vStockPrice = ViewBindings.findChildViewById(rootView, id);
      if (vStockPrice == null) {
        break missingId;
      }

      // The root is cast to HXUIConstraintLayout only here. Any other root type throws
      // ClassCastException even when every child was found.
      return new ComponentWtTransactionAfterHoursElderBinding((HXUIConstraintLayout) rootView,
          btnOrderType, btnTradeClear, btnTransaction, binding_componentStockCode, kvvLimitQuantity,
          kvvStockPriceMax, kvvStockPriceMin, psv, sivQuantity, sivStockPrice, tvStockNumSum,
          tvStockPricePercent, vStockPrice);
    }
    // Only reached after a break. The numeric ID is turned into its full resource name; for
    // example, a missing btn_trade_clear produces a name ending in id/btn_trade_clear.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with a message that names the missing view is preferred to returning a binding with
    // null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
