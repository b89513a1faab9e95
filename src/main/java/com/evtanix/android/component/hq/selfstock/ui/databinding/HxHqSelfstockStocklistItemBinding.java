/*
 * Binds the stock-list row layout, whose root is a RankStockItem, to six typed child fields.
 * inflate creates the row from its layout resource and passes it to bind. bind resolves the
 * children in a fixed order (divider, scroll content, code, flag, layout, name) and stops at the
 * first one that is missing. A successful bind leaves every field non-null, so callers can use
 * them without checks.
 */
package com.evtanix.android.component.hq.selfstock.ui.databinding;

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

public final class HxHqSelfstockStocklistItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the row typed as a RankStockItem
   * rather than a plain View.
   */
  private final RankStockItem rootView;

  public final HXUIView divider;

  public final HXUILinearLayout scrollContent;

  public final HXUIAutoAdaptContentTextView stockCode;

  public final HXUITextView stockFlag;

  public final HXUILinearLayout stockLayout;

  public final HXUITextView stockName;

  private HxHqSelfstockStocklistItemBinding(@NonNull RankStockItem rootView,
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
  public static HxHqSelfstockStocklistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqSelfstockStocklistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to compute layout params; attaching happens below, so both
    // inflate overloads funnel through the same bind path.
    View root = inflater.inflate(R.layout.hx_hq_selfstock_stocklist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqSelfstockStocklistItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed findViewById breaks out of this labeled block with id still set to the view just
    // searched; for example, a missing stock_flag skips the name lookup and reports stock_flag.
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

      // The cast requires the layout's root element to be a RankStockItem, so any other root
      // throws ClassCastException even when every child was found.
      return new HxHqSelfstockStocklistItemBinding((RankStockItem) rootView, divider, scrollContent,
          stockCode, stockFlag, stockLayout, stockName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
