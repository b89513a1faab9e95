/*
 * Holds typed references to the six views of one stock row, built from
 * R.layout.hx_hangqing_hushen_ranking_list_item_stock_elder. The ids match the plain stock row,
 * but stock_list_belonged_block is typed HXUIDigitalTextView here, not
 * HXUIAutoAdaptContentTextView. Both inflate overloads end in bind, which checks the children in a
 * fixed order and stops at the first missing one. So any binding that gets built has every field
 * non-null, and its root is a LinearLayout.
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

public final class HxHangqingHushenRankingListItemStockElderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HXUIDigitalTextView stockListBelongedBlock;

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
  private HxHangqingHushenRankingListItemStockElderBinding(@NonNull LinearLayout rootView,
      @NonNull HXUIDigitalTextView stockListBelongedBlock,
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
  public static HxHangqingHushenRankingListItemStockElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes from the XML are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenRankingListItemStockElderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false so that addView below does the attaching. The parent is still
    // passed so the root gets matching layout params. A true attachToParent needs a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_ranking_list_item_stock_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenRankingListItemStockElderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.stock_list_belonged_block;
      // This id holds an HXUIDigitalTextView in this layout. If the XML declares another class
      // under it, the assignment throws ClassCastException.
      HXUIDigitalTextView stockListBelongedBlock = rootView.findViewById(id);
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

      // Reached only when all six lookups succeed. The cast throws ClassCastException unless the
      // layout's root is a LinearLayout.
      return new HxHangqingHushenRankingListItemStockElderBinding((LinearLayout) rootView,
          stockListBelongedBlock, stockListCode, stockListCurrentPrice, stockListMarketLogo,
          stockListName, stockListVariableSort);
    }
    // Resolves the id left by the block into its package:id/entry name, so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
