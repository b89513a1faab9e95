/*
 * Binds the fm_bond_stock_buy layout: a LinearLayout root plus eleven child views, each required
 * and found by ID. inflate creates the tree and bind resolves the children in a fixed order,
 * building the binding only when none is missing. The structure matches the other stock-buy
 * binding, but this one has no market price selector and no label, price-side, level or transfer
 * text views, so a layout that contains those views still binds here.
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

public final class FmBondStockBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final StockCodeInputView etStockInput;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final LinearLayout llFiveDetail;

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
  public final TextView tvMarketEntrust;

  @NonNull
  public final TextView tvNow;

  /**
   * Reached only from bind after every lookup has succeeded; the arguments must follow this
   * parameter order.
   */
  private FmBondStockBuyBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull StockCodeInputView etStockInput, @NonNull LinearLayout inputLayout,
      @NonNull LinearLayout llFiveDetail, @NonNull RelativeLayout stockBuyLayout,
      @NonNull FrameLayout stockHoldContainer, @NonNull StockNumInputView stockNum,
      @NonNull StockInputView stockPrice, @NonNull FiveLevelPriceView stockPriceView,
      @NonNull TextView tvChgVal, @NonNull TextView tvMarketEntrust, @NonNull TextView tvNow) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etStockInput = etStockInput;
    this.inputLayout = inputLayout;
    this.llFiveDetail = llFiveDetail;
    this.stockBuyLayout = stockBuyLayout;
    this.stockHoldContainer = stockHoldContainer;
    this.stockNum = stockNum;
    this.stockPrice = stockPrice;
    this.stockPriceView = stockPriceView;
    this.tvChgVal = tvChgVal;
    this.tvMarketEntrust = tvMarketEntrust;
    this.tvNow = tvNow;
  }

  /**
   * The returned LinearLayout is the root that inflate or the caller supplied to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes produce no LayoutParams until the caller adds
   * the root somewhere.
   */
  @NonNull
  public static FmBondStockBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmBondStockBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams while attachToRoot false keeps the inflated root as the
    // return value that bind needs.
    View root = inflater.inflate(R.layout.fm_bond_stock_buy, parent, false);
    // If this flag is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException for the first absent ID, or with ClassCastException for a
   * non-LinearLayout root.
   */
  @NonNull
  public static FmBondStockBuyBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.btn_commit;
      // The lookup searches only rootView's descendants; a view with this ID but another class
      // fails the inferred cast instead of returning null.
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

      // The LinearLayout cast is applied only after all eleven lookups pass, so a wrong root type
      // fails here.
      return new FmBondStockBuyBinding((LinearLayout) rootView, btnCommit, etStockInput, inputLayout,
          llFiveDetail, stockBuyLayout, stockHoldContainer, stockNum, stockPrice, stockPriceView,
          tvChgVal, tvMarketEntrust, tvNow);
    }
    // getResourceName turns the integer ID into a readable package:id/entry string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
