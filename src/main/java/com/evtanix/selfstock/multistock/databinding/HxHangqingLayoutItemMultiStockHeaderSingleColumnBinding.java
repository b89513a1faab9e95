/*
 * Binds an inflated header layout whose top view is a StockHeadText with five HXUITextView
 * children, exposing the root twice, through getRoot and as headerLayoutSingleColumn, plus one
 * field per text view. Both inflate overloads end in bind, which casts the root and then finds
 * each child by id, so a constructed instance has every field set to a non-null view. Callers
 * holding an already inflated view can call bind directly.
 */
package com.evtanix.selfstock.multistock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.biz_selfstock.multistock.stocklist.StockHeadText;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingLayoutItemMultiStockHeaderSingleColumnBinding implements ViewBinding {
  @NonNull
  private final StockHeadText rootView;

  @NonNull
  public final StockHeadText headerLayoutSingleColumn;

  @NonNull
  public final HXUITextView stockCode;

  @NonNull
  public final HXUITextView stockIncrease;

  @NonNull
  public final HXUITextView stockIncreasePrice;

  @NonNull
  public final HXUITextView stockName;

  @NonNull
  public final HXUITextView stockPrice;

  private HxHangqingLayoutItemMultiStockHeaderSingleColumnBinding(@NonNull StockHeadText rootView,
      @NonNull StockHeadText headerLayoutSingleColumn, @NonNull HXUITextView stockCode,
      @NonNull HXUITextView stockIncrease, @NonNull HXUITextView stockIncreasePrice,
      @NonNull HXUITextView stockName, @NonNull HXUITextView stockPrice) {
    this.rootView = rootView;
    this.headerLayoutSingleColumn = headerLayoutSingleColumn;
    this.stockCode = stockCode;
    this.stockIncrease = stockIncrease;
    this.stockIncreasePrice = stockIncreasePrice;
    this.stockName = stockName;
    this.stockPrice = stockPrice;
  }

  @Override
  @NonNull
  public StockHeadText getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingLayoutItemMultiStockHeaderSingleColumnBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingLayoutItemMultiStockHeaderSingleColumnBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only lends layout params; adding to it happens below, so with attachToParent
    // true the parent must not be null.
    View root = inflater.inflate(R.layout.hx_hangqing_layout_item_multi_stock_header_single_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingLayoutItemMultiStockHeaderSingleColumnBinding bind(
      @NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a StockHeadText throws
      // ClassCastException even when every child is present.
      StockHeadText headerLayoutSingleColumn = (StockHeadText) rootView;

      // Children are checked in the order code, increase, increase price, name, price; if the
      // first four exist but the price view does not, id stays R.id.stock_price and that resource
      // name is what the exception reports.
      id = R.id.stock_code;
      HXUITextView stockCode = rootView.findViewById(id);
      if (stockCode == null) {
        break missingId;
      }

      id = R.id.stock_increase;
      HXUITextView stockIncrease = rootView.findViewById(id);
      if (stockIncrease == null) {
        break missingId;
      }

      id = R.id.stock_increase_price;
      HXUITextView stockIncreasePrice = rootView.findViewById(id);
      if (stockIncreasePrice == null) {
        break missingId;
      }

      id = R.id.stock_name;
      HXUITextView stockName = rootView.findViewById(id);
      if (stockName == null) {
        break missingId;
      }

      id = R.id.stock_price;
      HXUITextView stockPrice = rootView.findViewById(id);
      if (stockPrice == null) {
        break missingId;
      }

      // rootView is cast again for the constructor; it is the same object already held as
      // headerLayoutSingleColumn.
      return new HxHangqingLayoutItemMultiStockHeaderSingleColumnBinding((StockHeadText) rootView,
          headerLayoutSingleColumn, stockCode, stockIncrease, stockIncreasePrice, stockName,
          stockPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
