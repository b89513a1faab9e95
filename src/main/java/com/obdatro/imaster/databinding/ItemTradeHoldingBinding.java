/*
 * Wraps the views of the item_trade_holding layout in one object, so callers reach each child
 * through a typed field instead of repeated id lookups. Either inflate overload builds the view
 * tree and hands it to bind. bind finds every required child by id, stops at the first one that is
 * absent and reports it by resource name; otherwise it passes all the views to the private
 * constructor. The fields are final, so an instance stays tied to the one view tree it was bound
 * to.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.torvotra.ui.common.CustomHorizontalScrollView;

import me.grantland.widget.AutofitTextView;

/**
 * Instances come only from bind, because the constructor is private. A caller that already holds
 * an inflated tree, such as a recycled item view, can call bind directly and skip inflation.
 */
public final class ItemTradeHoldingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which fulfils the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final TextView btnConditionOrder;

  @NonNull
  public final TextView btnCostPrice;

  @NonNull
  public final LinearLayout btnCostPriceLayout;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final TextView btnLoan;

  @NonNull
  public final LinearLayout btnLoanLayout;

  @NonNull
  public final TextView btnQuotation;

  @NonNull
  public final TextView btnSell;

  @NonNull
  public final CustomHorizontalScrollView horItemScrollview;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View itemDividerView;

  @NonNull
  public final RecyclerView rvItemRight;

  @NonNull
  public final TextView tvTradeCommonMarketValue;

  @NonNull
  public final AutofitTextView tvTradeCommonStockName;

  /**
   * This is the same object as rootView, not a separate child: bind gets it by casting the root
   * rather than by looking up an id.
   */
  @NonNull
  public final ConstraintLayout viewContainerCl;

  /**
   * Stores each argument unchanged. No checks are needed here, because bind has already rejected
   * any view that is null.
   */
  private ItemTradeHoldingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnBuy,
      @NonNull TextView btnConditionOrder, @NonNull TextView btnCostPrice,
      @NonNull LinearLayout btnCostPriceLayout, @NonNull LinearLayout btnLayout,
      @NonNull TextView btnLoan, @NonNull LinearLayout btnLoanLayout,
      @NonNull TextView btnQuotation, @NonNull TextView btnSell,
      @NonNull CustomHorizontalScrollView horItemScrollview, @NonNull ImageView icon,
      @NonNull View itemDividerView, @NonNull RecyclerView rvItemRight,
      @NonNull TextView tvTradeCommonMarketValue, @NonNull AutofitTextView tvTradeCommonStockName,
      @NonNull ConstraintLayout viewContainerCl) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnConditionOrder = btnConditionOrder;
    this.btnCostPrice = btnCostPrice;
    this.btnCostPriceLayout = btnCostPriceLayout;
    this.btnLayout = btnLayout;
    this.btnLoan = btnLoan;
    this.btnLoanLayout = btnLoanLayout;
    this.btnQuotation = btnQuotation;
    this.btnSell = btnSell;
    this.horItemScrollview = horItemScrollview;
    this.icon = icon;
    this.itemDividerView = itemDividerView;
    this.rvItemRight = rvItemRight;
    this.tvTradeCommonMarketValue = tvTradeCommonMarketValue;
    this.tvTradeCommonStockName = tvTradeCommonStockName;
    this.viewContainerCl = viewContainerCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container. The attach flag is
   * false, so the missing parent is never dereferenced.
   */
  @NonNull
  public static ItemTradeHoldingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradeHoldingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and added by hand afterwards. That keeps the
    // returned view as the layout's own root rather than the parent, which is what bind needs,
    // while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_trade_holding, parent, false);
    // Attaching with a null parent would throw a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTradeHoldingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_buy;
      // The lookup has a generic return type, so the cast to TextView happens at this assignment.
      // A view with this id but a different type throws ClassCastException here instead of
      // yielding null.
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        // Leaves the labelled block with id still set to btn_buy, so the message after the block
        // names this view. No later view is looked up.
        break missingId;
      }

      id = R.id.btn_condition_order;
      TextView btnConditionOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnConditionOrder == null) {
        break missingId;
      }

      id = R.id.btn_cost_price;
      TextView btnCostPrice = ViewBindings.findChildViewById(rootView, id);
      if (btnCostPrice == null) {
        break missingId;
      }

      id = R.id.btn_cost_price_layout;
      LinearLayout btnCostPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnCostPriceLayout == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btn_loan;
      TextView btnLoan = ViewBindings.findChildViewById(rootView, id);
      if (btnLoan == null) {
        break missingId;
      }

      id = R.id.btn_loan_layout;
      LinearLayout btnLoanLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLoanLayout == null) {
        break missingId;
      }

      id = R.id.btn_quotation;
      TextView btnQuotation = ViewBindings.findChildViewById(rootView, id);
      if (btnQuotation == null) {
        break missingId;
      }

      id = R.id.btn_sell;
      TextView btnSell = ViewBindings.findChildViewById(rootView, id);
      if (btnSell == null) {
        break missingId;
      }

      id = R.id.hor_item_scrollview;
      CustomHorizontalScrollView horItemScrollview = ViewBindings.findChildViewById(rootView, id);
      if (horItemScrollview == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_divider_view;
      View itemDividerView = ViewBindings.findChildViewById(rootView, id);
      if (itemDividerView == null) {
        break missingId;
      }

      id = R.id.rv_item_right;
      RecyclerView rvItemRight = ViewBindings.findChildViewById(rootView, id);
      if (rvItemRight == null) {
        break missingId;
      }

      id = R.id.tv_trade_common_market_value;
      TextView tvTradeCommonMarketValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeCommonMarketValue == null) {
        break missingId;
      }

      id = R.id.tv_trade_common_stock_name;
      AutofitTextView tvTradeCommonStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeCommonStockName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top-level view is not a ConstraintLayout.
      ConstraintLayout viewContainerCl = (ConstraintLayout) rootView;

      return new ItemTradeHoldingBinding((ConstraintLayout) rootView, btnBuy, btnConditionOrder,
          btnCostPrice, btnCostPriceLayout, btnLayout, btnLoan, btnLoanLayout, btnQuotation,
          btnSell, horItemScrollview, icon, itemDividerView, rvItemRight, tvTradeCommonMarketValue,
          tvTradeCommonStockName, viewContainerCl);
    }
    // Reached only through a break, so id holds the first missing view's id. getResourceName turns
    // it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
