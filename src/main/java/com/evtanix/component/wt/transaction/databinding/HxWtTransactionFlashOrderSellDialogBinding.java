/*
 * Wraps the sell dialog layout so callers get typed references to its root linear layout and
 * nineteen child views, looked up once instead of on every use. Callers either use an inflate
 * overload, which inflates the layout and passes the new view to bind, or call bind directly on a
 * view that already holds this layout. bind finds each required child by its resource id in a
 * fixed order and throws on the first one it cannot find. The private constructor only stores what
 * bind found, and all fields are final, so a binding stays tied to the view tree it was built
 * from.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.component.base.view.HXUISpinnerView;
import com.evtanix.lib.hxui.widget.HXUIKeyValueView;
import com.evtanix.lib.hxui.widget.HXUIStepInputView;
import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.lib.hxui.widget.business.HXUIPositionSelectorView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionFlashOrderSellDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object bind received, cast to
   * HXUILinearLayout.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * Each public field below holds the child view with the matching id found by bind. None is null
   * once the constructor returns, because bind throws before constructing if any lookup fails.
   */
  @NonNull
  public final HXUIButton btnGoTrade;

  @NonNull
  public final HXUIButton btnSubmit;

  @NonNull
  public final HXUIFrameLayout flHolding;

  @NonNull
  public final HXUIFrameLayout flStockPrice;

  @NonNull
  public final HXUIImageView ivHoldingRefresh;

  @NonNull
  public final HXUIImageView ivStarLimitTip;

  @NonNull
  public final HXUIKeyValueView kvvLimitQuantity;

  @NonNull
  public final HXUIKeyValueView kvvStockPriceMax;

  @NonNull
  public final HXUIKeyValueView kvvStockPriceMin;

  @NonNull
  public final HXUILinearLayout llPriceLimit;

  @NonNull
  public final HXUIPositionSelectorView psvPosition;

  @NonNull
  public final HXBaseQueryView qvHolding;

  @NonNull
  public final HXUIStepInputView sivQuantity;

  @NonNull
  public final HXUIStepInputView sivStockPrice;

  @NonNull
  public final HXUIStepInputView sivStockPriceProtect;

  @NonNull
  public final HXUISpinnerView svOrderType;

  @NonNull
  public final HXUITextView tvStockNumSum;

  @NonNull
  public final HXUITextView tvStockPricePercent;

  @NonNull
  public final HXUIView vTitleLine;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * constructor itself checks nothing.
   */
  private HxWtTransactionFlashOrderSellDialogBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIButton btnGoTrade, @NonNull HXUIButton btnSubmit,
      @NonNull HXUIFrameLayout flHolding, @NonNull HXUIFrameLayout flStockPrice,
      @NonNull HXUIImageView ivHoldingRefresh, @NonNull HXUIImageView ivStarLimitTip,
      @NonNull HXUIKeyValueView kvvLimitQuantity, @NonNull HXUIKeyValueView kvvStockPriceMax,
      @NonNull HXUIKeyValueView kvvStockPriceMin, @NonNull HXUILinearLayout llPriceLimit,
      @NonNull HXUIPositionSelectorView psvPosition, @NonNull HXBaseQueryView qvHolding,
      @NonNull HXUIStepInputView sivQuantity, @NonNull HXUIStepInputView sivStockPrice,
      @NonNull HXUIStepInputView sivStockPriceProtect, @NonNull HXUISpinnerView svOrderType,
      @NonNull HXUITextView tvStockNumSum, @NonNull HXUITextView tvStockPricePercent,
      @NonNull HXUIView vTitleLine) {
    this.rootView = rootView;
    this.btnGoTrade = btnGoTrade;
    this.btnSubmit = btnSubmit;
    this.flHolding = flHolding;
    this.flStockPrice = flStockPrice;
    this.ivHoldingRefresh = ivHoldingRefresh;
    this.ivStarLimitTip = ivStarLimitTip;
    this.kvvLimitQuantity = kvvLimitQuantity;
    this.kvvStockPriceMax = kvvStockPriceMax;
    this.kvvStockPriceMin = kvvStockPriceMin;
    this.llPriceLimit = llPriceLimit;
    this.psvPosition = psvPosition;
    this.qvHolding = qvHolding;
    this.sivQuantity = sivQuantity;
    this.sivStockPrice = sivStockPrice;
    this.sivStockPriceProtect = sivStockPriceProtect;
    this.svOrderType = svOrderType;
    this.tvStockNumSum = tvStockNumSum;
    this.tvStockPricePercent = tvStockPricePercent;
    this.vTitleLine = vTitleLine;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout params from a container and is
   * not attached anywhere.
   */
  @NonNull
  public static HxWtTransactionFlashOrderSellDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static HxWtTransactionFlashOrderSellDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; a non-null parent only lets LayoutInflater build layout params
    // for the root, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.hx_wt_transaction_flash_order_sell_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the child lookups in both cases, so a layout resource missing a required id throws
    // here.
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionFlashOrderSellDialogBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each break skips the return and lands on the error path below. Lookups stop at the first
    // missing view, so only that one is reported.
    missingId: {
      id = R.id.btn_go_trade;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when no view has the id.
      HXUIButton btnGoTrade = ViewBindings.findChildViewById(rootView, id);
      if (btnGoTrade == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      HXUIButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.fl_holding;
      HXUIFrameLayout flHolding = ViewBindings.findChildViewById(rootView, id);
      if (flHolding == null) {
        break missingId;
      }

      id = R.id.fl_stock_price;
      HXUIFrameLayout flStockPrice = ViewBindings.findChildViewById(rootView, id);
      if (flStockPrice == null) {
        break missingId;
      }

      id = R.id.iv_holding_refresh;
      HXUIImageView ivHoldingRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivHoldingRefresh == null) {
        break missingId;
      }

      id = R.id.iv_star_limit_tip;
      HXUIImageView ivStarLimitTip = ViewBindings.findChildViewById(rootView, id);
      if (ivStarLimitTip == null) {
        break missingId;
      }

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

      id = R.id.ll_price_limit;
      HXUILinearLayout llPriceLimit = ViewBindings.findChildViewById(rootView, id);
      if (llPriceLimit == null) {
        break missingId;
      }

      id = R.id.psv_position;
      HXUIPositionSelectorView psvPosition = ViewBindings.findChildViewById(rootView, id);
      if (psvPosition == null) {
        break missingId;
      }

      id = R.id.qv_holding;
      HXBaseQueryView qvHolding = ViewBindings.findChildViewById(rootView, id);
      if (qvHolding == null) {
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

      id = R.id.siv_stock_price_protect;
      HXUIStepInputView sivStockPriceProtect = ViewBindings.findChildViewById(rootView, id);
      if (sivStockPriceProtect == null) {
        break missingId;
      }

      id = R.id.sv_order_type;
      HXUISpinnerView svOrderType = ViewBindings.findChildViewById(rootView, id);
      if (svOrderType == null) {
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

      id = R.id.v_title_line;
      HXUIView vTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (vTitleLine == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view.
      return new HxWtTransactionFlashOrderSellDialogBinding((HXUILinearLayout) rootView, btnGoTrade,
          btnSubmit, flHolding, flStockPrice, ivHoldingRefresh, ivStarLimitTip, kvvLimitQuantity,
          kvvStockPriceMax, kvvStockPriceMin, llPriceLimit, psvPosition, qvHolding, sivQuantity,
          sivStockPrice, sivStockPriceProtect, svOrderType, tvStockNumSum, tvStockPricePercent,
          vTitleLine);
    }
    // getResourceName turns the saved id into a package:type/name string. For example, if
    // btn_submit is absent, the message ends with :id/btn_submit after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    // This NullPointerException marks a layout that lacks a required view, not a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
