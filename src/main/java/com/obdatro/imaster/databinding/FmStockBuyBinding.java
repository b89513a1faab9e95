/*
 * Gives typed access to the views of the fm_stock_buy layout: eighteen required children plus a
 * LinearLayout root. The inflate overloads inflate that layout and route the root into bind, and
 * bind may also be used directly on a view that is already inflated. bind resolves the children
 * one by one and stops at the first id that is absent, reporting it in an exception. Otherwise it
 * passes them all to the private constructor, which stores each in a final public field. getRoot
 * returns the root that bind was handed.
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
 * Every reference is fixed at construction, so an instance always points at a single hierarchy.
 * Binding a fresh view needs a new call to bind.
 */
public final class FmStockBuyBinding implements ViewBinding {
  /**
   * Reached only through getRoot. Because bind casts its argument to LinearLayout, the layout's
   * top element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields map one to one onto layout ids (tv_limit_entrust becomes tvLimitEntrust) and
   * are never null once bind returns.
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
  public final TextView tvLimitEntrust;

  @NonNull
  public final TextView tvMarketEntrust;

  @NonNull
  public final TextView tvNow;

  @NonNull
  public final TextView tvPriceLeft;

  @NonNull
  public final TextView tvPriceRight;

  /**
   * Only bind calls this, and by then it has confirmed that each argument is non-null.
   */
  private FmStockBuyBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull StockCodeInputView etStockInput, @NonNull LinearLayout inputLayout,
      @NonNull LinearLayout llFiveDetail, @NonNull MarketPriceSelectView marketPriceSelect,
      @NonNull RelativeLayout stockBuyLayout, @NonNull FrameLayout stockHoldContainer,
      @NonNull StockNumInputView stockNum, @NonNull StockInputView stockPrice,
      @NonNull FiveLevelPriceView stockPriceView, @NonNull TextView tvChgVal,
      @NonNull TextView tvLableLeft, @NonNull TextView tvLableRight,
      @NonNull TextView tvLimitEntrust, @NonNull TextView tvMarketEntrust,
      @NonNull TextView tvNow, @NonNull TextView tvPriceLeft, @NonNull TextView tvPriceRight) {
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
    this.tvLimitEntrust = tvLimitEntrust;
    this.tvMarketEntrust = tvMarketEntrust;
    this.tvNow = tvNow;
    this.tvPriceLeft = tvPriceLeft;
    this.tvPriceRight = tvPriceRight;
  }

  /**
   * Returns the same object that bind received, narrowed to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are ignored and the caller must
   * attach the result.
   */
  @NonNull
  public static FmStockBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmStockBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the layout root itself, while a non-null parent
    // still provides that root's layout params.
    View root = inflater.inflate(R.layout.fm_stock_buy, parent, false);
    // A true flag needs a non-null parent, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach happens first, so a missing id throws after the root has already joined parent.
    return bind(root);
  }

  /**
   * Each lookup goes through ViewBindings.findChildViewById on rootView's descendants, and any
   * null result ends the bind with an exception.
   */
  @NonNull
  public static FmStockBuyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup exits this labeled block, leaving id set to the id that failed. The return
    // at the end is reached only when all eighteen lookups succeed.
    missingId: {
      // The order here decides which id gets reported: with stock_num and tv_now both absent,
      // stock_num is named.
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

      id = R.id.tv_limit_entrust;
      TextView tvLimitEntrust = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitEntrust == null) {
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

      // The LinearLayout cast comes after every lookup, so a root of the wrong type shows up as
      // ClassCastException and not as a missing view.
      return new FmStockBuyBinding((LinearLayout) rootView, btnCommit, etStockInput, inputLayout,
          llFiveDetail, marketPriceSelect, stockBuyLayout, stockHoldContainer, stockNum, stockPrice,
          stockPriceView, tvChgVal, tvLableLeft, tvLableRight, tvLimitEntrust, tvMarketEntrust,
          tvNow, tvPriceLeft, tvPriceRight);
    }
    // Turns id into its full resource name, for example package:id/tv_price_right, which the
    // message appends.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of inflate see it directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
