/*
 * Turns a view tree inflated from R.layout.fm_hk_stock_buy into one object that holds typed
 * references to its LinearLayout root and twenty-two required child views. Callers get an instance
 * only through inflate or bind. Inflate builds the tree from the layout resource and passes its
 * root to bind. Bind looks up each child by ID in a fixed order, then either hands all of them to
 * the private constructor or throws on the first one it cannot find. The object keeps nothing but
 * these final references, so it is only as current as the view tree it was bound to.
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
import com.obdatro.imaster.hktrade.HKNumInputView;
import com.obdatro.imaster.hktrade.HKStockInputView;
import com.obdatro.imaster.trade.stockbuy.views.StockCodeInputView;
import com.obdatro.imaster.widget.TwoTabWidget;
import com.torvotra.ui.common.MarketPriceSelectView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing this
 * layout's type.
 */
public final class FmHkStockBuyBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts it to LinearLayout, so the layout's top element must be of
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and set once in the constructor; because bind rejects any null
   * lookup before constructing, every instance refers to a real child for each field.
   */
  @NonNull
  public final Button btnCommit;

  @NonNull
  public final StockCodeInputView etStockInput;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final RelativeLayout layoutBuy;

  @NonNull
  public final RelativeLayout layoutSell;

  @NonNull
  public final LinearLayout llFiveDetail;

  @NonNull
  public final TwoTabWidget mainTitleTab1;

  @NonNull
  public final MarketPriceSelectView marketPriceSelect;

  @NonNull
  public final RelativeLayout stockBuyLayout;

  @NonNull
  public final FrameLayout stockHoldContainer;

  @NonNull
  public final HKNumInputView stockNum;

  @NonNull
  public final HKStockInputView stockPrice;

  @NonNull
  public final TextView tvBuyAmount1;

  @NonNull
  public final TextView tvBuyLabel;

  @NonNull
  public final TextView tvBuyPrice1;

  @NonNull
  public final TextView tvChgVal;

  @NonNull
  public final TextView tvHkDollarRate;

  @NonNull
  public final TextView tvMaxnum;

  @NonNull
  public final TextView tvNow;

  @NonNull
  public final TextView tvSellAmount1;

  @NonNull
  public final TextView tvSellLabel;

  @NonNull
  public final TextView tvSellPrice1;

  /**
   * Private, so bind is the only way to build an instance; it only stores references and checks
   * nothing itself.
   */
  private FmHkStockBuyBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull StockCodeInputView etStockInput, @NonNull LinearLayout inputLayout,
      @NonNull RelativeLayout layoutBuy, @NonNull RelativeLayout layoutSell,
      @NonNull LinearLayout llFiveDetail, @NonNull TwoTabWidget mainTitleTab1,
      @NonNull MarketPriceSelectView marketPriceSelect, @NonNull RelativeLayout stockBuyLayout,
      @NonNull FrameLayout stockHoldContainer, @NonNull HKNumInputView stockNum,
      @NonNull HKStockInputView stockPrice, @NonNull TextView tvBuyAmount1,
      @NonNull TextView tvBuyLabel, @NonNull TextView tvBuyPrice1, @NonNull TextView tvChgVal,
      @NonNull TextView tvHkDollarRate, @NonNull TextView tvMaxnum, @NonNull TextView tvNow,
      @NonNull TextView tvSellAmount1, @NonNull TextView tvSellLabel,
      @NonNull TextView tvSellPrice1) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etStockInput = etStockInput;
    this.inputLayout = inputLayout;
    this.layoutBuy = layoutBuy;
    this.layoutSell = layoutSell;
    this.llFiveDetail = llFiveDetail;
    this.mainTitleTab1 = mainTitleTab1;
    this.marketPriceSelect = marketPriceSelect;
    this.stockBuyLayout = stockBuyLayout;
    this.stockHoldContainer = stockHoldContainer;
    this.stockNum = stockNum;
    this.stockPrice = stockPrice;
    this.tvBuyAmount1 = tvBuyAmount1;
    this.tvBuyLabel = tvBuyLabel;
    this.tvBuyPrice1 = tvBuyPrice1;
    this.tvChgVal = tvChgVal;
    this.tvHkDollarRate = tvHkDollarRate;
    this.tvMaxnum = tvMaxnum;
    this.tvNow = tvNow;
    this.tvSellAmount1 = tvSellAmount1;
    this.tvSellLabel = tvSellLabel;
    this.tvSellPrice1 = tvSellPrice1;
  }

  /**
   * Returns the exact LinearLayout stored at construction, with the narrower return type so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is left unattached and its XML layout parameters have no
   * container to be generated from.
   */
  @NonNull
  public static FmHkStockBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it directly.
   */
  @NonNull
  public static FmHkStockBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout parameters and the call returns the layout's own root instead of the parent.
    // Attaching is then done explicitly below.
    View root = inflater.inflate(R.layout.fm_hk_stock_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so if a required child is missing the exception is
    // thrown with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FmHkStockBuyBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out to the throw after this block, and only a full pass reaches the
    // return inside it. For example, if btn_commit is found but et_stock_input is not, id still
    // holds R.id.et_stock_input at the break, and that name appears in the message.
    missingId: {
      id = R.id.btn_commit;
      // findChildViewById is generic in its return type, so a view that has the right ID but the
      // wrong class fails here with ClassCastException rather than with the missing-view message.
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

      id = R.id.layout_buy;
      RelativeLayout layoutBuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutBuy == null) {
        break missingId;
      }

      id = R.id.layout_sell;
      RelativeLayout layoutSell = ViewBindings.findChildViewById(rootView, id);
      if (layoutSell == null) {
        break missingId;
      }

      id = R.id.ll_five_detail;
      LinearLayout llFiveDetail = ViewBindings.findChildViewById(rootView, id);
      if (llFiveDetail == null) {
        break missingId;
      }

      id = R.id.main_title_tab1;
      TwoTabWidget mainTitleTab1 = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleTab1 == null) {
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
      HKNumInputView stockNum = ViewBindings.findChildViewById(rootView, id);
      if (stockNum == null) {
        break missingId;
      }

      id = R.id.stock_price;
      HKStockInputView stockPrice = ViewBindings.findChildViewById(rootView, id);
      if (stockPrice == null) {
        break missingId;
      }

      // The scan stops at the first missing ID, so when several views are absent only the earliest
      // in this order is reported, and the rest surface one at a time as each is added.
      id = R.id.tv_buy_amount_1;
      TextView tvBuyAmount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAmount1 == null) {
        break missingId;
      }

      id = R.id.tv_buy_label;
      TextView tvBuyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyLabel == null) {
        break missingId;
      }

      id = R.id.tv_buy_price_1;
      TextView tvBuyPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPrice1 == null) {
        break missingId;
      }

      id = R.id.tv_chg_val;
      TextView tvChgVal = ViewBindings.findChildViewById(rootView, id);
      if (tvChgVal == null) {
        break missingId;
      }

      id = R.id.tv_hk_dollar_rate;
      TextView tvHkDollarRate = ViewBindings.findChildViewById(rootView, id);
      if (tvHkDollarRate == null) {
        break missingId;
      }

      id = R.id.tv_maxnum;
      TextView tvMaxnum = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxnum == null) {
        break missingId;
      }

      id = R.id.tv_now;
      TextView tvNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNow == null) {
        break missingId;
      }

      id = R.id.tv_sell_amount_1;
      TextView tvSellAmount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSellAmount1 == null) {
        break missingId;
      }

      id = R.id.tv_sell_label;
      TextView tvSellLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSellLabel == null) {
        break missingId;
      }

      id = R.id.tv_sell_price_1;
      TextView tvSellPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSellPrice1 == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup has passed, so a root of another type
      // is reported by a ClassCastException and not by the missing-ID message.
      return new FmHkStockBuyBinding((LinearLayout) rootView, btnCommit, etStockInput, inputLayout,
          layoutBuy, layoutSell, llFiveDetail, mainTitleTab1, marketPriceSelect, stockBuyLayout,
          stockHoldContainer, stockNum, stockPrice, tvBuyAmount1, tvBuyLabel, tvBuyPrice1, tvChgVal,
          tvHkDollarRate, tvMaxnum, tvNow, tvSellAmount1, tvSellLabel, tvSellPrice1);
    }
    // Reached only through a break. The local missingId shares its name with the block label,
    // which Java allows because labels and variables live in separate namespaces. getResourceName
    // turns the numeric ID into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound object; concat
    // appends the resource name to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
