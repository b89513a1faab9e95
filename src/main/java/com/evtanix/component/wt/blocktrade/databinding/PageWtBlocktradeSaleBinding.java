/*
 * Binds the views of the page_wt_blocktrade_sale layout to typed fields so callers can reach them
 * without their own id lookups. The two inflate methods build the view tree from the layout and
 * pass its root to bind. bind looks up twenty ids under that root, one after another, and either
 * returns a binding holding every view or throws naming the first id it could not find. A binding
 * is only ever built by bind, so each public field is non-null once an instance exists.
 */
package com.evtanix.component.wt.blocktrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.android.weituo.view.ClearableEditText;
import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.component.base.view.HXUISpinnerView;
import com.evtanix.component.stockprice.StockPriceWDMM;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIKeyValueView;
import com.evtanix.lib.hxui.widget.HXUIStepInputView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.lib.hxui.widget.business.HXUIStockNameView;
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout;
import com.evtanix.plat.android.R;

public final class PageWtBlocktradeSaleBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot. Its type is the class bind casts the given root
   * to, so a layout whose root is another class fails in bind with a ClassCastException.
   */
  @NonNull
  private final HXUIConsecutiveScrollerLayout rootView;

  @NonNull
  public final HXUIConstraintLayout clBlockTradingOk;

  @NonNull
  public final HXUIConstraintLayout clCanbuyVolume;

  @NonNull
  public final HXUIConstraintLayout clZdtVolume;

  /**
   * The three edit fields are declared in name order (One, Three, Two), and the constructor
   * parameters and bind's argument list follow that same order.
   */
  @NonNull
  public final ClearableEditText etBlockTradingMoreOne;

  @NonNull
  public final ClearableEditText etBlockTradingMoreThree;

  @NonNull
  public final ClearableEditText etBlockTradingMoreTwo;

  @NonNull
  public final HXUIImageView ivChangeTradeType;

  @NonNull
  public final HXUIKeyValueView kvvCanbuy;

  @NonNull
  public final HXUIKeyValueView kvvDieting;

  @NonNull
  public final HXUIKeyValueView kvvZhangting;

  @NonNull
  public final HXUIConstraintLayout layoutTopContent;

  @NonNull
  public final HXBaseQueryView queryView;

  /**
   * The price and volume step inputs share a type, so they are told apart only by their ids in
   * bind and by their position in the constructor call.
   */
  @NonNull
  public final HXUIStepInputView sivStockPrice;

  @NonNull
  public final HXUIStepInputView sivStockVolume;

  @NonNull
  public final HXUIStockNameView snvStockCode;

  @NonNull
  public final StockPriceWDMM stockPriceWdmm;

  @NonNull
  public final HXUISpinnerView svBlockTradingChangeStockType;

  @NonNull
  public final HXUITextView tvBlockTradingOk;

  @NonNull
  public final HXUITextView tvStockNumSum;

  @NonNull
  public final HXUIView vDivider;

  /**
   * Parameters are positional and several share a type: four HXUIConstraintLayout, three
   * ClearableEditText, three HXUIKeyValueView, two HXUIStepInputView and two HXUITextView.
   * Swapping two of one type still compiles but binds the wrong view, so bind's argument order
   * must match this list.
   */
  private PageWtBlocktradeSaleBinding(@NonNull HXUIConsecutiveScrollerLayout rootView,
      @NonNull HXUIConstraintLayout clBlockTradingOk, @NonNull HXUIConstraintLayout clCanbuyVolume,
      @NonNull HXUIConstraintLayout clZdtVolume, @NonNull ClearableEditText etBlockTradingMoreOne,
      @NonNull ClearableEditText etBlockTradingMoreThree,
      @NonNull ClearableEditText etBlockTradingMoreTwo, @NonNull HXUIImageView ivChangeTradeType,
      @NonNull HXUIKeyValueView kvvCanbuy, @NonNull HXUIKeyValueView kvvDieting,
      @NonNull HXUIKeyValueView kvvZhangting, @NonNull HXUIConstraintLayout layoutTopContent,
      @NonNull HXBaseQueryView queryView, @NonNull HXUIStepInputView sivStockPrice,
      @NonNull HXUIStepInputView sivStockVolume, @NonNull HXUIStockNameView snvStockCode,
      @NonNull StockPriceWDMM stockPriceWdmm,
      @NonNull HXUISpinnerView svBlockTradingChangeStockType,
      @NonNull HXUITextView tvBlockTradingOk, @NonNull HXUITextView tvStockNumSum,
      @NonNull HXUIView vDivider) {
    // Only stores the references; every lookup and null check has already been done in bind.
    this.rootView = rootView;
    this.clBlockTradingOk = clBlockTradingOk;
    this.clCanbuyVolume = clCanbuyVolume;
    this.clZdtVolume = clZdtVolume;
    this.etBlockTradingMoreOne = etBlockTradingMoreOne;
    this.etBlockTradingMoreThree = etBlockTradingMoreThree;
    this.etBlockTradingMoreTwo = etBlockTradingMoreTwo;
    this.ivChangeTradeType = ivChangeTradeType;
    this.kvvCanbuy = kvvCanbuy;
    this.kvvDieting = kvvDieting;
    this.kvvZhangting = kvvZhangting;
    this.layoutTopContent = layoutTopContent;
    this.queryView = queryView;
    this.sivStockPrice = sivStockPrice;
    this.sivStockVolume = sivStockVolume;
    this.snvStockCode = snvStockCode;
    this.stockPriceWdmm = stockPriceWdmm;
    this.svBlockTradingChangeStockType = svBlockTradingChangeStockType;
    this.tvBlockTradingOk = tvBlockTradingOk;
    this.tvStockNumSum = tvStockNumSum;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public HXUIConsecutiveScrollerLayout getRoot() {
    // Returns the view given to bind, already typed as the scroller layout so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static PageWtBlocktradeSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached; the
    // caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBlocktradeSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from the parent without adding it yet.
    View root = inflater.inflate(R.layout.page_wt_blocktrade_sale, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws if the inflated layout lacks any of the required ids.
    return bind(root);
  }

  @NonNull
  public static PageWtBlocktradeSaleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is reported below.
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves it holding the failing id. The
      // lookups run in a fixed order, so if both kvv_canbuy and v_divider are missing, the message
      // names kvv_canbuy.
      id = R.id.cl_block_trading_ok;
      HXUIConstraintLayout clBlockTradingOk = ViewBindings.findChildViewById(rootView, id);
      if (clBlockTradingOk == null) {
        break missingId;
      }

      id = R.id.cl_canbuy_volume;
      HXUIConstraintLayout clCanbuyVolume = ViewBindings.findChildViewById(rootView, id);
      if (clCanbuyVolume == null) {
        break missingId;
      }

      id = R.id.cl_zdt_volume;
      HXUIConstraintLayout clZdtVolume = ViewBindings.findChildViewById(rootView, id);
      if (clZdtVolume == null) {
        break missingId;
      }

      id = R.id.et_block_trading_more_one;
      ClearableEditText etBlockTradingMoreOne = ViewBindings.findChildViewById(rootView, id);
      if (etBlockTradingMoreOne == null) {
        break missingId;
      }

      id = R.id.et_block_trading_more_three;
      ClearableEditText etBlockTradingMoreThree = ViewBindings.findChildViewById(rootView, id);
      if (etBlockTradingMoreThree == null) {
        break missingId;
      }

      id = R.id.et_block_trading_more_two;
      ClearableEditText etBlockTradingMoreTwo = ViewBindings.findChildViewById(rootView, id);
      if (etBlockTradingMoreTwo == null) {
        break missingId;
      }

      id = R.id.iv_change_trade_type;
      HXUIImageView ivChangeTradeType = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeTradeType == null) {
        break missingId;
      }

      id = R.id.kvv_canbuy;
      HXUIKeyValueView kvvCanbuy = ViewBindings.findChildViewById(rootView, id);
      if (kvvCanbuy == null) {
        break missingId;
      }

      id = R.id.kvv_dieting;
      HXUIKeyValueView kvvDieting = ViewBindings.findChildViewById(rootView, id);
      if (kvvDieting == null) {
        break missingId;
      }

      id = R.id.kvv_zhangting;
      HXUIKeyValueView kvvZhangting = ViewBindings.findChildViewById(rootView, id);
      if (kvvZhangting == null) {
        break missingId;
      }

      id = R.id.layout_top_content;
      HXUIConstraintLayout layoutTopContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopContent == null) {
        break missingId;
      }

      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      id = R.id.siv_stock_price;
      HXUIStepInputView sivStockPrice = ViewBindings.findChildViewById(rootView, id);
      if (sivStockPrice == null) {
        break missingId;
      }

      id = R.id.siv_stock_volume;
      HXUIStepInputView sivStockVolume = ViewBindings.findChildViewById(rootView, id);
      if (sivStockVolume == null) {
        break missingId;
      }

      id = R.id.snv_stock_code;
      HXUIStockNameView snvStockCode = ViewBindings.findChildViewById(rootView, id);
      if (snvStockCode == null) {
        break missingId;
      }

      // The quote view is required just like the plain widgets; the binding cannot be built
      // without it.
      id = R.id.stock_price_wdmm;
      StockPriceWDMM stockPriceWdmm = ViewBindings.findChildViewById(rootView, id);
      if (stockPriceWdmm == null) {
        break missingId;
      }

      id = R.id.sv_block_trading_change_stock_type;
      HXUISpinnerView svBlockTradingChangeStockType = ViewBindings.findChildViewById(rootView, id);
      if (svBlockTradingChangeStockType == null) {
        break missingId;
      }

      id = R.id.tv_block_trading_ok;
      HXUITextView tvBlockTradingOk = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockTradingOk == null) {
        break missingId;
      }

      id = R.id.tv_stock_num_sum;
      HXUITextView tvStockNumSum = ViewBindings.findChildViewById(rootView, id);
      if (tvStockNumSum == null) {
        break missingId;
      }

      id = R.id.v_divider;
      HXUIView vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned a view.
      return new PageWtBlocktradeSaleBinding((HXUIConsecutiveScrollerLayout) rootView,
          clBlockTradingOk, clCanbuyVolume, clZdtVolume, etBlockTradingMoreOne,
          etBlockTradingMoreThree, etBlockTradingMoreTwo, ivChangeTradeType, kvvCanbuy, kvvDieting,
          kvvZhangting, layoutTopContent, queryView, sivStockPrice, sivStockVolume, snvStockCode,
          stockPriceWdmm, svBlockTradingChangeStockType, tvBlockTradingOk, tvStockNumSum, vDivider);
    }
    // getResourceName gives the full "package:id/entry" form, for example ending in
    // "id/v_divider", which is more readable than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns null; callers get a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
