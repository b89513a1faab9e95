/*
 * Gives typed access to the views of the fm_sstock_buy layout so callers need no repeated id
 * lookups. One of the inflate overloads inflates the layout and passes its root to bind; bind can
 * also be called directly on a hierarchy that already exists. bind looks up nineteen required
 * child ids in a fixed order and then either builds an instance whose final fields point at those
 * children, or throws with the first id it could not find. An instance holds only these
 * references, and getRoot hands back the same root that bind received.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.trade.stockbuy.views.FiveLevelPriceView;
import com.obdatro.imaster.trade.stockbuy.views.StockCodeInputView;
import com.obdatro.imaster.trade.stockbuy.views.StockInputView;
import com.obdatro.imaster.trade.stockbuy.views.StockNumInputView;
import com.torvotra.ui.common.MarketPriceSelectView;

/**
 * Implements ViewBinding so shared code can reach the root through getRoot. Every field is final
 * and set once in the private constructor, so an instance always reflects one inflated hierarchy.
 */
public final class FmSstockBuyBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts its argument to LinearLayout, so the layout's top
   * element must be a LinearLayout or bind fails.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field matches one layout id (btn_commit becomes btnCommit), and bind guarantees
   * that none of them is null.
   */
  @NonNull
  public final Button btnCommit;

  @NonNull
  public final StockCodeInputView etStockInput;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final LinearLayout llFiveDetail;

  @NonNull
  public final MarketPriceSelectView marketPriceSelect;

  @NonNull
  public final RelativeLayout stockBuyLayout;

  @NonNull
  public final FrameLayout stockHoldContainer;

  @NonNull
  public final StockNumInputView stockNum;

  @NonNull
  public final StockInputView stockPrice;

  @NonNull
  public final FiveLevelPriceView stockPriceView;

  @NonNull
  public final TextView tvChgVal;

  @NonNull
  public final TextView tvLableLeft;

  @NonNull
  public final TextView tvLableRight;

  @NonNull
  public final TextView tvLevelType;

  @NonNull
  public final TextView tvMarketEntrust;

  @NonNull
  public final TextView tvNow;

  @NonNull
  public final TextView tvPriceLeft;

  @NonNull
  public final TextView tvPriceRight;

  @NonNull
  public final TextView tvTransferType;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument.
   */
  private FmSstockBuyBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull StockCodeInputView etStockInput, @NonNull LinearLayout inputLayout,
      @NonNull LinearLayout llFiveDetail, @NonNull MarketPriceSelectView marketPriceSelect,
      @NonNull RelativeLayout stockBuyLayout, @NonNull FrameLayout stockHoldContainer,
      @NonNull StockNumInputView stockNum, @NonNull StockInputView stockPrice,
      @NonNull FiveLevelPriceView stockPriceView, @NonNull TextView tvChgVal,
      @NonNull TextView tvLableLeft, @NonNull TextView tvLableRight, @NonNull TextView tvLevelType,
      @NonNull TextView tvMarketEntrust, @NonNull TextView tvNow, @NonNull TextView tvPriceLeft,
      @NonNull TextView tvPriceRight, @NonNull TextView tvTransferType) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etStockInput = etStockInput;
    this.inputLayout = inputLayout;
    this.llFiveDetail = llFiveDetail;
    this.marketPriceSelect = marketPriceSelect;
    this.stockBuyLayout = stockBuyLayout;
    this.stockHoldContainer = stockHoldContainer;
    this.stockNum = stockNum;
    this.stockPrice = stockPrice;
    this.stockPriceView = stockPriceView;
    this.tvChgVal = tvChgVal;
    this.tvLableLeft = tvLableLeft;
    this.tvLableRight = tvLableRight;
    this.tvLevelType = tvLevelType;
    this.tvMarketEntrust = tvMarketEntrust;
    this.tvNow = tvNow;
    this.tvPriceLeft = tvPriceLeft;
    this.tvPriceRight = tvPriceRight;
    this.tvTransferType = tvTransferType;
  }

  /**
   * Returns the very object passed to bind, through the cast, rather than a copy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater drops the layout_* attributes of the root, and the result is
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static FmSstockBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmSstockBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the layout root rather than
    // parent. A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fm_sstock_buy, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if an id is missing the exception is thrown with the view
    // already added to parent.
    return bind(root);
  }

  /**
   * Looks up each id among rootView's descendants through ViewBindings.findChildViewById. A null
   * result for any id aborts the whole bind.
   */
  @NonNull
  public static FmSstockBuyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // When a lookup fails, the code breaks out of this labeled block with id still holding the
    // failing id and skips the return. Reaching the end of the block means all nineteen views were
    // found.
    missingId: {
      // Lookups run in this order, so if both btn_commit and tv_now are missing, the exception
      // names btn_commit.
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.et_stock_input;
      StockCodeInputView etStockInput = ViewBindings.findChildViewById(rootView, id);
      if (etStockInput == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.ll_five_detail;
      LinearLayout llFiveDetail = ViewBindings.findChildViewById(rootView, id);
      if (llFiveDetail == null) {
        break missingId;
      }

      id = R.id.market_price_select;
      MarketPriceSelectView marketPriceSelect = ViewBindings.findChildViewById(rootView, id);
      if (marketPriceSelect == null) {
        break missingId;
      }

      id = R.id.stock_buy_layout;
      RelativeLayout stockBuyLayout = ViewBindings.findChildViewById(rootView, id);
      if (stockBuyLayout == null) {
        break missingId;
      }

      id = R.id.stock_hold_container;
      FrameLayout stockHoldContainer = ViewBindings.findChildViewById(rootView, id);
      if (stockHoldContainer == null) {
        break missingId;
      }

      id = R.id.stock_num;
      StockNumInputView stockNum = ViewBindings.findChildViewById(rootView, id);
      if (stockNum == null) {
        break missingId;
      }

      id = R.id.stock_price;
      StockInputView stockPrice = ViewBindings.findChildViewById(rootView, id);
      if (stockPrice == null) {
        break missingId;
      }

      id = R.id.stock_price_view;
      FiveLevelPriceView stockPriceView = ViewBindings.findChildViewById(rootView, id);
      if (stockPriceView == null) {
        break missingId;
      }

      id = R.id.tv_chg_val;
      TextView tvChgVal = ViewBindings.findChildViewById(rootView, id);
      if (tvChgVal == null) {
        break missingId;
      }

      id = R.id.tv_lable_left;
      TextView tvLableLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLableLeft == null) {
        break missingId;
      }

      id = R.id.tv_lable_right;
      TextView tvLableRight = ViewBindings.findChildViewById(rootView, id);
      if (tvLableRight == null) {
        break missingId;
      }

      id = R.id.tv_level_type;
      TextView tvLevelType = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelType == null) {
        break missingId;
      }

      id = R.id.tv_market_entrust;
      TextView tvMarketEntrust = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketEntrust == null) {
        break missingId;
      }

      id = R.id.tv_now;
      TextView tvNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNow == null) {
        break missingId;
      }

      id = R.id.tv_price_left;
      TextView tvPriceLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLeft == null) {
        break missingId;
      }

      id = R.id.tv_price_right;
      TextView tvPriceRight = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRight == null) {
        break missingId;
      }

      id = R.id.tv_transfer_type;
      TextView tvTransferType = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferType == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every lookup has succeeded, so a root of the wrong
      // type raises ClassCastException rather than the missing-view error.
      return new FmSstockBuyBinding((LinearLayout) rootView, btnCommit, etStockInput, inputLayout,
          llFiveDetail, marketPriceSelect, stockBuyLayout, stockHoldContainer, stockNum, stockPrice,
          stockPriceView, tvChgVal, tvLableLeft, tvLableRight, tvLevelType, tvMarketEntrust, tvNow,
          tvPriceLeft, tvPriceRight, tvTransferType);
    }
    // Resolves id to its full resource name, such as package:id/tv_transfer_type, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so when bind was reached from inflate the exception passes straight through
    // inflate to its caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
