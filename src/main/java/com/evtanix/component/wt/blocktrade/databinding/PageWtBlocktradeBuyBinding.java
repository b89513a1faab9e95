/*
 * Wraps the view tree inflated from the page_wt_blocktrade_buy layout, whose root must be an
 * HXUIConsecutiveScrollerLayout, and exposes twenty of its descendant views as public final fields
 * so page code can reach them without its own lookups. Both inflate overloads lead to bind, which
 * resolves every required child by id. The private constructor is reached only from bind, and only
 * after all twenty lookups have succeeded. A binding is therefore either complete or never
 * created: a missing id ends in a NullPointerException naming that id. Instances hold nothing
 * beyond these references.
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

public final class PageWtBlocktradeBuyBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot with its concrete scroller type, so callers get the
   * layout root without a cast.
   */
  @NonNull
  private final HXUIConsecutiveScrollerLayout rootView;

  @NonNull
  public final HXUIConstraintLayout clBlockTradingOk;

  @NonNull
  public final HXUIConstraintLayout clCanbuyVolume;

  @NonNull
  public final HXUIConstraintLayout clZdtVolume;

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
   * Only bind calls this, after every argument has been found non-null. The argument order there
   * must match this parameter list, since several parameters share a type and a swap would compile
   * but wire the wrong view; note the three ClearableEditText parameters run One, Three, Two.
   */
  private PageWtBlocktradeBuyBinding(@NonNull HXUIConsecutiveScrollerLayout rootView,
      @NonNull HXUIConstraintLayout clBlockTradingOk,
      @NonNull HXUIConstraintLayout clCanbuyVolume, @NonNull HXUIConstraintLayout clZdtVolume,
      @NonNull ClearableEditText etBlockTradingMoreOne,
      @NonNull ClearableEditText etBlockTradingMoreThree,
      @NonNull ClearableEditText etBlockTradingMoreTwo, @NonNull HXUIImageView ivChangeTradeType,
      @NonNull HXUIKeyValueView kvvCanbuy, @NonNull HXUIKeyValueView kvvDieting,
      @NonNull HXUIKeyValueView kvvZhangting,
      @NonNull HXUIConstraintLayout layoutTopContent, @NonNull HXBaseQueryView queryView,
      @NonNull HXUIStepInputView sivStockPrice, @NonNull HXUIStepInputView sivStockVolume,
      @NonNull HXUIStockNameView snvStockCode, @NonNull StockPriceWDMM stockPriceWdmm,
      @NonNull HXUISpinnerView svBlockTradingChangeStockType,
      @NonNull HXUITextView tvBlockTradingOk, @NonNull HXUITextView tvStockNumSum,
      @NonNull HXUIView vDivider) {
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
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere,
   * so the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static PageWtBlocktradeBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBlocktradeBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root that suit
    // that container. attachToRoot stays false so the returned view is the layout's own root
    // rather than the parent, which is the view bind expects to cast.
    View root = inflater.inflate(R.layout.page_wt_blocktrade_buy, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true requires a non-null parent
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the freshly inflated tree; if it throws, the root has already been added to
    // parent whenever attachToParent was true.
    return bind(root);
  }

  /**
   * Checks the twenty ids in field order, one at a time, keeping the id under test in id. The
   * first null lookup breaks out of the labeled block with id still set to that view's id, so only
   * the first missing view is reported; if both kvv_dieting and v_divider were absent, the message
   * would name kvv_dieting.
   */
  @NonNull
  public static PageWtBlocktradeBuyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed check jumps to the lines after this block, and the block can only be left
    // normally through the return at its end.
    missingId: {
      id = R.id.cl_block_trading_ok;
      // findChildViewById searches below rootView, so the root itself is never matched against
      // these ids; null means no descendant carries the id.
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

      // Reached only when all twenty lookups succeeded; the cast throws ClassCastException if
      // rootView is not an HXUIConsecutiveScrollerLayout, for example when bind is given a view
      // from another layout.
      return new PageWtBlocktradeBuyBinding((HXUIConsecutiveScrollerLayout) rootView,
          clBlockTradingOk, clCanbuyVolume, clZdtVolume, etBlockTradingMoreOne,
          etBlockTradingMoreThree, etBlockTradingMoreTwo, ivChangeTradeType, kvvCanbuy, kvvDieting,
          kvvZhangting, layoutTopContent, queryView, sivStockPrice, sivStockVolume, snvStockCode,
          stockPriceWdmm, svBlockTradingChangeStockType, tvBlockTradingOk, tvStockNumSum, vDivider);
    }
    // id still holds the resource id of the first view not found; getResourceName turns it into a
    // readable package:type/entry name and would itself throw Resources.NotFoundException for an
    // id unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
