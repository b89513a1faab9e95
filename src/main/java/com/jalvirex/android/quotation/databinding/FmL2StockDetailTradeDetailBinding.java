/*
 * Gives typed access to the trade-detail layout: a LinearLayout root with a detail button, buy and
 * sell RecyclerViews with their title rows, a divider, and four text views for prices and total
 * amounts. bind checks ten child IDs in a fixed order, and in each buy/sell pair the buy ID comes
 * first. It returns the binding only when every ID is found; the first missing one stops the
 * checks and is reported by resource name in a NullPointerException.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class FmL2StockDetailTradeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * In the more-price and tick-detail bindings btnDetail is a LinearLayout, but here it is a
   * TextView, so code shared across these screens cannot treat the field as one type.
   */
  @NonNull
  public final TextView btnDetail;

  @NonNull
  public final RecyclerView buyList;

  @NonNull
  public final RelativeLayout buyListTitle;

  /**
   * Typed only as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View middleDivider;

  @NonNull
  public final RecyclerView sellList;

  @NonNull
  public final RelativeLayout sellListTitle;

  @NonNull
  public final TextView tvBuyPrice;

  @NonNull
  public final TextView tvSellPrice;

  @NonNull
  public final TextView tvTotalBuyAmount;

  @NonNull
  public final TextView tvTotalSellAmount;

  private FmL2StockDetailTradeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDetail, @NonNull RecyclerView buyList,
      @NonNull RelativeLayout buyListTitle, @NonNull View middleDivider,
      @NonNull RecyclerView sellList, @NonNull RelativeLayout sellListTitle,
      @NonNull TextView tvBuyPrice, @NonNull TextView tvSellPrice,
      @NonNull TextView tvTotalBuyAmount, @NonNull TextView tvTotalSellAmount) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.buyList = buyList;
    this.buyListTitle = buyListTitle;
    this.middleDivider = middleDivider;
    this.sellList = sellList;
    this.sellListTitle = sellListTitle;
    this.tvBuyPrice = tvBuyPrice;
    this.tvSellPrice = tvSellPrice;
    this.tvTotalBuyAmount = tvTotalBuyAmount;
    this.tvTotalSellAmount = tvTotalSellAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmL2StockDetailTradeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmL2StockDetailTradeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent may be null unless attachToParent is true; in that case
    // addView runs on it before bind.
    View root = inflater.inflate(R.layout.fm_l2_stock_detail_trade_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmL2StockDetailTradeDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    // The lookups run in the same order as the constructor parameters, so the first absent ID in
    // that order is the one reported.
    missingId: {
      id = R.id.btn_detail;
      TextView btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.buy_list;
      RecyclerView buyList = ViewBindings.findChildViewById(rootView, id);
      if (buyList == null) {
        break missingId;
      }

      id = R.id.buy_list_title;
      RelativeLayout buyListTitle = ViewBindings.findChildViewById(rootView, id);
      if (buyListTitle == null) {
        break missingId;
      }

      id = R.id.middle_divider;
      View middleDivider = ViewBindings.findChildViewById(rootView, id);
      if (middleDivider == null) {
        break missingId;
      }

      id = R.id.sell_list;
      RecyclerView sellList = ViewBindings.findChildViewById(rootView, id);
      if (sellList == null) {
        break missingId;
      }

      id = R.id.sell_list_title;
      RelativeLayout sellListTitle = ViewBindings.findChildViewById(rootView, id);
      if (sellListTitle == null) {
        break missingId;
      }

      id = R.id.tv_buy_price;
      TextView tvBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPrice == null) {
        break missingId;
      }

      id = R.id.tv_sell_price;
      TextView tvSellPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSellPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_buy_amount;
      TextView tvTotalBuyAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBuyAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_sell_amount;
      TextView tvTotalSellAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSellAmount == null) {
        break missingId;
      }

      // All ten lookups succeeded; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new FmL2StockDetailTradeDetailBinding((LinearLayout) rootView, btnDetail, buyList,
          buyListTitle, middleDivider, sellList, sellListTitle, tvBuyPrice, tvSellPrice,
          tvTotalBuyAmount, tvTotalSellAmount);
    }
    // For example, a layout lacking both sell_list and tv_buy_price reports sell_list, since the
    // break at sell_list skips every later lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
