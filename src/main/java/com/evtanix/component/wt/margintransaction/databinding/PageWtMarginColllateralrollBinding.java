/*
 * Binds the page_wt_margin_colllateralroll layout, whose scroller-layout root holds a linear
 * layout, two included sections and a query view. The included sections are not kept as views;
 * each is wrapped in its own binding class through that class's bind method, so callers reach
 * their children through rldetail and stockinfo. bind checks the ids in a fixed order and throws a
 * NullPointerException naming the first missing one. inflate only creates the view tree and defers
 * to bind.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout;
import com.evtanix.plat.android.R;

public final class PageWtMarginColllateralrollBinding implements ViewBinding {
  @NonNull
  private final HXUIConsecutiveScrollerLayout rootView;

  @NonNull
  public final HXUILinearLayout llStockinfo;

  /**
   * Holds a nested binding over the view with id rldetail, not the view itself.
   */
  @NonNull
  public final ComponentCollateralrollDetailBinding rldetail;

  @NonNull
  public final CompenentCollateralrollStockinfoBinding stockinfo;

  @NonNull
  public final HXBaseQueryView tableHolding;

  private PageWtMarginColllateralrollBinding(@NonNull HXUIConsecutiveScrollerLayout rootView,
      @NonNull HXUILinearLayout llStockinfo, @NonNull ComponentCollateralrollDetailBinding rldetail,
      @NonNull CompenentCollateralrollStockinfoBinding stockinfo,
      @NonNull HXBaseQueryView tableHolding) {
    this.rootView = rootView;
    this.llStockinfo = llStockinfo;
    this.rldetail = rldetail;
    this.stockinfo = stockinfo;
    this.tableHolding = tableHolding;
  }

  @Override
  @NonNull
  public HXUIConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtMarginColllateralrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtMarginColllateralrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_wt_margin_colllateralroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtMarginColllateralrollBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported below.
    int id;
    missingId: {
      id = R.id.ll_stockinfo;
      HXUILinearLayout llStockinfo = ViewBindings.findChildViewById(rootView, id);
      if (llStockinfo == null) {
        break missingId;
      }

      id = R.id.rldetail;
      // Looked up as a plain View because the next step wraps the included layout in its own
      // binding class.
      View rldetail = ViewBindings.findChildViewById(rootView, id);
      if (rldetail == null) {
        break missingId;
      }
      // The nested binding is built before stockinfo and table_holding are looked up, so any
      // exception it raises comes ahead of a missing-id error for those later views.
      ComponentCollateralrollDetailBinding binding_rldetail = ComponentCollateralrollDetailBinding.bind(rldetail);

      id = R.id.stockinfo;
      View stockinfo = ViewBindings.findChildViewById(rootView, id);
      if (stockinfo == null) {
        break missingId;
      }
      CompenentCollateralrollStockinfoBinding binding_stockinfo = CompenentCollateralrollStockinfoBinding.bind(stockinfo);

      id = R.id.table_holding;
      HXBaseQueryView tableHolding = ViewBindings.findChildViewById(rootView, id);
      if (tableHolding == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found; a root that is not the scroller
      // layout then fails with ClassCastException.
      return new PageWtMarginColllateralrollBinding((HXUIConsecutiveScrollerLayout) rootView,
          llStockinfo, binding_rldetail, binding_stockinfo, tableHolding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
