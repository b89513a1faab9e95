/*
 * Binds the hx_hangqing_stocklist_item layout, whose root is a RankStockItem, to six required
 * child views: a divider, two HXUILinearLayout containers, an auto-adapting code text view, and
 * flag and name text views. Inflation always goes through bind, which resolves the ids in a fixed
 * order. bind either builds a binding holding the root and all six views or throws a
 * NullPointerException naming the first id not found. Each instance is tied to the single view
 * tree passed to bind.
 */
package com.evtanix.listcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.listview.stockList.RankStockItem;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxHangqingStocklistItemBinding implements ViewBinding {
  @NonNull
  private final RankStockItem rootView;

  @NonNull
  public final HXUIView divider;

  @NonNull
  public final HXUILinearLayout scrollContent;

  @NonNull
  public final HXUIAutoAdaptContentTextView stockCode;

  @NonNull
  public final HXUITextView stockFlag;

  @NonNull
  public final HXUILinearLayout stockLayout;

  @NonNull
  public final HXUITextView stockName;

  /**
   * Private, so instances come only from bind after every lookup has returned non-null.
   */
  private HxHangqingStocklistItemBinding(@NonNull RankStockItem rootView,
      @NonNull HXUIView divider, @NonNull HXUILinearLayout scrollContent,
      @NonNull HXUIAutoAdaptContentTextView stockCode, @NonNull HXUITextView stockFlag,
      @NonNull HXUILinearLayout stockLayout, @NonNull HXUITextView stockName) {
    this.rootView = rootView;
    this.divider = divider;
    this.scrollContent = scrollContent;
    this.stockCode = stockCode;
    this.stockFlag = stockFlag;
    this.stockLayout = stockLayout;
    this.stockName = stockName;
  }

  @Override
  @NonNull
  public RankStockItem getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingStocklistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingStocklistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the RankStockItem root rather than the
    // parent; attachment is done explicitly below.
    View root = inflater.inflate(R.layout.hx_hangqing_stocklist_item, parent, false);
    // A true attachToParent needs a non-null parent, because parent is dereferenced here without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingStocklistItemBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view not found.
    int id;
    // The order of lookups decides the message. With stock_code and stock_name both missing,
    // divider and scroll_content succeed, the stock_code check breaks first, and stock_code is
    // reported.
    missingId: {
      id = R.id.divider;
      HXUIView divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      HXUILinearLayout scrollContent = rootView.findViewById(id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.stock_code;
      HXUIAutoAdaptContentTextView stockCode = rootView.findViewById(id);
      if (stockCode == null) {
        break missingId;
      }

      id = R.id.stock_flag;
      HXUITextView stockFlag = rootView.findViewById(id);
      if (stockFlag == null) {
        break missingId;
      }

      id = R.id.stock_layout;
      HXUILinearLayout stockLayout = rootView.findViewById(id);
      if (stockLayout == null) {
        break missingId;
      }

      id = R.id.stock_name;
      HXUITextView stockName = rootView.findViewById(id);
      if (stockName == null) {
        break missingId;
      }

      // The cast to RankStockItem throws ClassCastException if the layout's root is of another
      // type.
      return new HxHangqingStocklistItemBinding((RankStockItem) rootView, divider, scrollContent,
          stockCode, stockFlag, stockLayout, stockName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
