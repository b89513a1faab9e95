/*
 * Binds an inflated trade detail layout with a LinearLayout root to typed references for its buy
 * and sell RecyclerViews, their title rows, a divider and four TextViews. Both inflate overloads
 * end in bind. bind looks up each child by ID in a fixed order and builds the object only when all
 * nine are found; otherwise it throws, naming the first missing ID.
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

public final class FmL2DetailTradeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView buyList;

  @NonNull
  public final RelativeLayout buyListTitle;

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

  /**
   * Private, so bind is the only caller and the non-null promise on every field holds.
   */
  private FmL2DetailTradeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView buyList, @NonNull RelativeLayout buyListTitle,
      @NonNull View middleDivider, @NonNull RecyclerView sellList,
      @NonNull RelativeLayout sellListTitle, @NonNull TextView tvBuyPrice,
      @NonNull TextView tvSellPrice, @NonNull TextView tvTotalBuyAmount,
      @NonNull TextView tvTotalSellAmount) {
    this.rootView = rootView;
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
  public static FmL2DetailTradeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmL2DetailTradeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root; with true it would return
    // parent, and bind would then search the wrong view. parent is still passed so the root gets
    // layout params from it.
    View root = inflater.inflate(R.layout.fm_l2_detail_trade_detail, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmL2DetailTradeDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child so its ID can be reported.
    int id;
    missingId: {
      // The lookups run in this order, so if both buy_list and sell_list are absent, only buy_list
      // is named.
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

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException, after all nine children were found.
      return new FmL2DetailTradeDetailBinding((LinearLayout) rootView, buyList, buyListTitle,
          middleDivider, sellList, sellListTitle, tvBuyPrice, tvSellPrice, tvTotalBuyAmount,
          tvTotalSellAmount);
    }
    // Reached only through a break, while id still holds the ID that came back null.
    // getResourceName gives its package:type/entry form, so the message ends in something like
    // id/tv_sell_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
