/*
 * Holds direct, typed references to the views of the margin-buy layout, so callers can reach them
 * without repeated findViewById calls. Creation runs one way: either inflate overload inflates
 * R.layout.fm_margin_trade_buy, optionally attaches it, then hands the root to bind. bind looks up
 * each of the twenty-six child views by ID in a fixed order and passes them, with the root, to the
 * private constructor. If any lookup fails, bind throws instead of returning a partial object, so
 * every public field of an instance is non-null.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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

public final class FmMarginTradeBuyBinding implements ViewBinding {
  /**
   * Outermost view of the layout. It must be a LinearLayout because bind casts the passed root to
   * that type, and getRoot hands it out.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The constructor fills each public field below exactly once from a successful lookup in bind,
   * so callers may keep these references without checking for null.
   */
  @NonNull
  public final Button btnCommit;

  @NonNull
  public final StockCodeInputView etStockInput;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final RelativeLayout layoutAmountContract;

  @NonNull
  public final RelativeLayout layoutContractSpecify;

  @NonNull
  public final LinearLayout llFiveDetail;

  /**
   * The declared type must match the view class the layout uses for this ID; otherwise the typed
   * assignment in bind throws a ClassCastException at run time.
   */
  @NonNull
  public final MarketPriceSelectView marginMarketPriceSelect;

  @NonNull
  public final ScrollView scrollInput;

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
  public final TextView tvAmountRepay;

  @NonNull
  public final TextView tvChgVal;

  @NonNull
  public final TextView tvContractIdSpecify;

  @NonNull
  public final TextView tvContractTypeSpecify;

  /**
   * Field names follow the layout IDs as written, so tvLableLeft pairs with R.id.tv_lable_left;
   * renaming the ID changes both the R constant and the name bind must use.
   */
  @NonNull
  public final TextView tvLableLeft;

  @NonNull
  public final TextView tvLableRight;

  @NonNull
  public final TextView tvLimitEntrust;

  @NonNull
  public final TextView tvMarketEntrust;

  @NonNull
  public final TextView tvMaxMoney;

  @NonNull
  public final TextView tvNow;

  @NonNull
  public final TextView tvNowTitle;

  @NonNull
  public final TextView tvPriceLeft;

  @NonNull
  public final TextView tvPriceRight;

  /**
   * Private, so instances come only from bind or the inflate overloads that end in it. The
   * parameter order must match the argument order at the single call in bind, because many
   * parameters are TextView and a swap would still compile.
   */
  private FmMarginTradeBuyBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull StockCodeInputView etStockInput, @NonNull LinearLayout inputLayout,
      @NonNull RelativeLayout layoutAmountContract, @NonNull RelativeLayout layoutContractSpecify,
      @NonNull LinearLayout llFiveDetail, @NonNull MarketPriceSelectView marginMarketPriceSelect,
      @NonNull ScrollView scrollInput, @NonNull RelativeLayout stockBuyLayout,
      @NonNull FrameLayout stockHoldContainer, @NonNull StockNumInputView stockNum,
      @NonNull StockInputView stockPrice, @NonNull FiveLevelPriceView stockPriceView,
      @NonNull TextView tvAmountRepay, @NonNull TextView tvChgVal,
      @NonNull TextView tvContractIdSpecify, @NonNull TextView tvContractTypeSpecify,
      @NonNull TextView tvLableLeft, @NonNull TextView tvLableRight,
      @NonNull TextView tvLimitEntrust, @NonNull TextView tvMarketEntrust,
      @NonNull TextView tvMaxMoney, @NonNull TextView tvNow, @NonNull TextView tvNowTitle,
      @NonNull TextView tvPriceLeft, @NonNull TextView tvPriceRight) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etStockInput = etStockInput;
    this.inputLayout = inputLayout;
    this.layoutAmountContract = layoutAmountContract;
    this.layoutContractSpecify = layoutContractSpecify;
    this.llFiveDetail = llFiveDetail;
    this.marginMarketPriceSelect = marginMarketPriceSelect;
    this.scrollInput = scrollInput;
    this.stockBuyLayout = stockBuyLayout;
    this.stockHoldContainer = stockHoldContainer;
    this.stockNum = stockNum;
    this.stockPrice = stockPrice;
    this.stockPriceView = stockPriceView;
    this.tvAmountRepay = tvAmountRepay;
    this.tvChgVal = tvChgVal;
    this.tvContractIdSpecify = tvContractIdSpecify;
    this.tvContractTypeSpecify = tvContractTypeSpecify;
    this.tvLableLeft = tvLableLeft;
    this.tvLableRight = tvLableRight;
    this.tvLimitEntrust = tvLimitEntrust;
    this.tvMarketEntrust = tvMarketEntrust;
    this.tvMaxMoney = tvMaxMoney;
    this.tvNow = tvNow;
    this.tvNowTitle = tvNowTitle;
    this.tvPriceLeft = tvPriceLeft;
    this.tvPriceRight = tvPriceRight;
  }

  /**
   * Returns the same root that bind received, so generic ViewBinding code can attach the tree
   * without knowing this class.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes get no parent to build params from, and the
   * caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FmMarginTradeBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmMarginTradeBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root
    // rather than parent; the parent only supplies layout params, and attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.fm_margin_trade_buy, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException before any binding exists.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmMarginTradeBuyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, and a failed lookup breaks out of this block to the
    // error path. The order of the checks decides which ID is reported when several are absent:
    // with both btn_commit and tv_now missing, the message names btn_commit.
    missingId: {
      id = R.id.btn_commit;
      // findChildViewById searches below the root but never matches the root itself. It returns
      // null both for an absent ID and when rootView is not a ViewGroup.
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

      id = R.id.layout_amount_contract;
      RelativeLayout layoutAmountContract = ViewBindings.findChildViewById(rootView, id);
      if (layoutAmountContract == null) {
        break missingId;
      }

      id = R.id.layout_contract_specify;
      RelativeLayout layoutContractSpecify = ViewBindings.findChildViewById(rootView, id);
      if (layoutContractSpecify == null) {
        break missingId;
      }

      id = R.id.ll_five_detail;
      LinearLayout llFiveDetail = ViewBindings.findChildViewById(rootView, id);
      if (llFiveDetail == null) {
        break missingId;
      }

      id = R.id.margin_market_price_select;
      MarketPriceSelectView marginMarketPriceSelect = ViewBindings.findChildViewById(rootView, id);
      if (marginMarketPriceSelect == null) {
        break missingId;
      }

      id = R.id.scroll_input;
      ScrollView scrollInput = ViewBindings.findChildViewById(rootView, id);
      if (scrollInput == null) {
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

      id = R.id.tv_amount_repay;
      TextView tvAmountRepay = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountRepay == null) {
        break missingId;
      }

      id = R.id.tv_chg_val;
      TextView tvChgVal = ViewBindings.findChildViewById(rootView, id);
      if (tvChgVal == null) {
        break missingId;
      }

      id = R.id.tv_contract_id_specify;
      TextView tvContractIdSpecify = ViewBindings.findChildViewById(rootView, id);
      if (tvContractIdSpecify == null) {
        break missingId;
      }

      id = R.id.tv_contract_type_specify;
      TextView tvContractTypeSpecify = ViewBindings.findChildViewById(rootView, id);
      if (tvContractTypeSpecify == null) {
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

      id = R.id.tv_max_money;
      TextView tvMaxMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxMoney == null) {
        break missingId;
      }

      id = R.id.tv_now;
      TextView tvNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNow == null) {
        break missingId;
      }

      id = R.id.tv_now_title;
      TextView tvNowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNowTitle == null) {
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

      // Reached only after all twenty-six lookups succeed. The cast needs a LinearLayout as the
      // layout's outermost element, or a ClassCastException is thrown here instead of the
      // missing-view error.
      return new FmMarginTradeBuyBinding((LinearLayout) rootView, btnCommit, etStockInput,
          inputLayout, layoutAmountContract, layoutContractSpecify, llFiveDetail,
          marginMarketPriceSelect, scrollInput, stockBuyLayout, stockHoldContainer, stockNum,
          stockPrice, stockPriceView, tvAmountRepay, tvChgVal, tvContractIdSpecify,
          tvContractTypeSpecify, tvLableLeft, tvLableRight, tvLimitEntrust, tvMarketEntrust,
          tvMaxMoney, tvNow, tvNowTitle, tvPriceLeft, tvPriceRight);
    }
    // id still holds the constant of the lookup that failed, and getResourceName turns it into its
    // package:id/name form; a missing submit button gives a message ending in id/btn_commit.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
