/*
 * Holds typed references to the six views of one stock row in a ranking list, built from
 * R.layout.hx_hangqing_hushen_ranking_list_item_stock. Both inflate overloads end in bind. Code
 * that already has an inflated row can call bind directly. bind looks up each child by id in a
 * fixed order and stops at the first one that is absent. So any binding that gets built has every
 * field set. The root must be a LinearLayout, because bind casts it to one.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.plat.android.R;

public final class HxHangqingHushenRankingListItemStockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HXUIAutoAdaptContentTextView stockListBelongedBlock;

  @NonNull
  public final HXUIDigitalTextView stockListCode;

  @NonNull
  public final HXUIAutoAdaptContentTextView stockListCurrentPrice;

  @NonNull
  public final TextView stockListMarketLogo;

  @NonNull
  public final HXUIAutoAdaptContentTextView stockListName;

  @NonNull
  public final HXUIAutoAdaptContentTextView stockListVariableSort;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these views
   * is null.
   */
  private HxHangqingHushenRankingListItemStockBinding(@NonNull LinearLayout rootView,
      @NonNull HXUIAutoAdaptContentTextView stockListBelongedBlock,
      @NonNull HXUIDigitalTextView stockListCode,
      @NonNull HXUIAutoAdaptContentTextView stockListCurrentPrice,
      @NonNull TextView stockListMarketLogo, @NonNull HXUIAutoAdaptContentTextView stockListName,
      @NonNull HXUIAutoAdaptContentTextView stockListVariableSort) {
    this.rootView = rootView;
    this.stockListBelongedBlock = stockListBelongedBlock;
    this.stockListCode = stockListCode;
    this.stockListCurrentPrice = stockListCurrentPrice;
    this.stockListMarketLogo = stockListMarketLogo;
    this.stockListName = stockListName;
    this.stockListVariableSort = stockListVariableSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHushenRankingListItemStockBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout params for, so the
    // root's layout_* attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenRankingListItemStockBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attaching, so the parent only supplies layout params
    // here and addView below does the adding. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_ranking_list_item_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenRankingListItemStockBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.stock_list_belonged_block;
      // findViewById searches rootView's whole subtree, rootView included. The assignment throws
      // ClassCastException if the layout declares a different widget class under this id.
      HXUIAutoAdaptContentTextView stockListBelongedBlock = rootView.findViewById(id);
      if (stockListBelongedBlock == null) {
        break missingId;
      }

      id = R.id.stock_list_code;
      HXUIDigitalTextView stockListCode = rootView.findViewById(id);
      if (stockListCode == null) {
        break missingId;
      }

      id = R.id.stock_list_current_price;
      HXUIAutoAdaptContentTextView stockListCurrentPrice = rootView.findViewById(id);
      if (stockListCurrentPrice == null) {
        break missingId;
      }

      id = R.id.stock_list_market_logo;
      TextView stockListMarketLogo = rootView.findViewById(id);
      if (stockListMarketLogo == null) {
        break missingId;
      }

      id = R.id.stock_list_name;
      HXUIAutoAdaptContentTextView stockListName = rootView.findViewById(id);
      if (stockListName == null) {
        break missingId;
      }

      id = R.id.stock_list_variable_sort;
      HXUIAutoAdaptContentTextView stockListVariableSort = rootView.findViewById(id);
      if (stockListVariableSort == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new HxHangqingHushenRankingListItemStockBinding((LinearLayout) rootView,
          stockListBelongedBlock, stockListCode, stockListCurrentPrice, stockListMarketLogo,
          stockListName, stockListVariableSort);
    }
    // Turns the numeric id of the first missing view into its full resource name, in the form
    // package:id/entry. The exception then names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
