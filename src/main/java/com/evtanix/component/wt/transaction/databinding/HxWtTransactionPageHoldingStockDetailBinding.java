/*
 * Binds the stock-detail list page, whose root is a pull-to-refresh layout holding one recycler
 * list. inflate builds R.layout.hx_wt_transaction_page_holding_stock_detail and passes the view to
 * bind, which makes a single lookup for the list. The root is exposed twice, as getRoot() and as
 * srlDetailList, and both are the same object.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.plat.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class HxWtTransactionPageHoldingStockDetailBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final HXUIRecyclerView recyclerDetailList;

  /**
   * Same instance as the root, not a separate child, so setting refresh listeners here affects the
   * page root.
   */
  @NonNull
  public final SmartRefreshLayout srlDetailList;

  private HxWtTransactionPageHoldingStockDetailBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull HXUIRecyclerView recyclerDetailList,
      @NonNull SmartRefreshLayout srlDetailList) {
    this.rootView = rootView;
    this.recyclerDetailList = recyclerDetailList;
    this.srlDetailList = srlDetailList;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionPageHoldingStockDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attachment; the root's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionPageHoldingStockDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent by hand after inflating, so this returns the inflated root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_transaction_page_holding_stock_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionPageHoldingStockDetailBinding bind(@NonNull View rootView) {
    int id;
    // Only one view is looked up here, so a break always means recycler_detail_list is missing.
    missingId: {
      id = R.id.recycler_detail_list;
      HXUIRecyclerView recyclerDetailList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDetailList == null) {
        break missingId;
      }

      // The root view itself is the refresh layout.
      SmartRefreshLayout srlDetailList = (SmartRefreshLayout) rootView;

      // If the layout's root is not a SmartRefreshLayout, the cast two lines above already throws
      // ClassCastException.
      return new HxWtTransactionPageHoldingStockDetailBinding((SmartRefreshLayout) rootView,
          recyclerDetailList, srlDetailList);
    }
    // The numeric ID is turned into its resource name so the message identifies the missing list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
