/*
 * Binds the trade detail layout with a RelativeLayout root: a btnDetail LinearLayout, an included
 * tab view wrapped in FmL2tabViewHMyl2Binding, buy and sell RecyclerViews with their title rows,
 * and four TextViews. Compared with FmL2DetailTradeDetailBinding, it has no middleDivider and adds
 * btnDetail and btnMyL2. bind resolves all ten IDs in a fixed order, binds the included view as
 * soon as it is found, and returns a binding only when every lookup succeeded. Otherwise it throws
 * NullPointerException naming the first missing ID.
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

public final class FmL2HStockDetailTradeDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnDetail;

  /**
   * A nested binding rather than a View, so the tab view's own children are reached through its
   * fields.
   */
  @NonNull
  public final FmL2tabViewHMyl2Binding btnMyL2;

  /**
   * The buy list and the sell list are bare RecyclerViews; no adapter or layout manager is set on
   * them here.
   */
  @NonNull
  public final RecyclerView buyList;

  @NonNull
  public final RelativeLayout buyListTitle;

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
   * Private, so every instance comes from bind with all ten references present.
   */
  private FmL2HStockDetailTradeDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnDetail, @NonNull FmL2tabViewHMyl2Binding btnMyL2,
      @NonNull RecyclerView buyList, @NonNull RelativeLayout buyListTitle,
      @NonNull RecyclerView sellList, @NonNull RelativeLayout sellListTitle,
      @NonNull TextView tvBuyPrice, @NonNull TextView tvSellPrice,
      @NonNull TextView tvTotalBuyAmount, @NonNull TextView tvTotalSellAmount) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.btnMyL2 = btnMyL2;
    this.buyList = buyList;
    this.buyListTitle = buyListTitle;
    this.sellList = sellList;
    this.sellListTitle = sellListTitle;
    this.tvBuyPrice = tvBuyPrice;
    this.tvSellPrice = tvSellPrice;
    this.tvTotalBuyAmount = tvTotalBuyAmount;
    this.tvTotalSellAmount = tvTotalSellAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmL2HStockDetailTradeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmL2HStockDetailTradeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, root is the layout's own RelativeLayout; with true, inflate would
    // return parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fm_l2_h_stock_detail_trade_detail, parent, false);
    // The explicit addView requires a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmL2HStockDetailTradeDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child so its ID can be reported.
    int id;
    missingId: {
      // Lookups run from btn_detail to tv_total_sell_amount. With btn_detail present but buy_list
      // and sell_list both missing, the message names buy_list, the earlier of the two.
      id = R.id.btn_detail;
      LinearLayout btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.btn_my_l2;
      View btnMyL2 = ViewBindings.findChildViewById(rootView, id);
      if (btnMyL2 == null) {
        break missingId;
      }
      // Built right after btn_my_l2 is found, before any of the later lookups run.
      FmL2tabViewHMyl2Binding binding_btnMyL2 = FmL2tabViewHMyl2Binding.bind(btnMyL2);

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

      // The cast requires the layout root to be a RelativeLayout, unlike
      // FmL2DetailTradeDetailBinding, which casts to LinearLayout.
      return new FmL2HStockDetailTradeDetailBinding((RelativeLayout) rootView, btnDetail,
          binding_btnMyL2, buyList, buyListTitle, sellList, sellListTitle, tvBuyPrice, tvSellPrice,
          tvTotalBuyAmount, tvTotalSellAmount);
    }
    // Reached only through a break; id holds the last ID assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
