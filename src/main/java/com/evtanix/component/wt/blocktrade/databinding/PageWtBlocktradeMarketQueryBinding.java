/*
 * Wraps the view tree inflated from page_wt_blocktrade_market_query, rooted at an
 * HXUIConstraintLayout, and exposes four descendant views: an edit text, a linear layout, a
 * recycler view and a query view. Both inflate overloads lead to bind, which resolves all four by
 * id in a fixed order and builds the binding only after each is found. Otherwise it throws a
 * NullPointerException naming the first missing id, so a binding that exists always has all four
 * fields set.
 */
package com.evtanix.component.wt.blocktrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class PageWtBlocktradeMarketQueryBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIEditText etSearchStock;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final HXUILinearLayout rlSearchStock;

  @NonNull
  public final HXUIRecyclerView rvQueryType;

  /**
   * Private; bind is the only caller, and it passes the views in this parameter order.
   */
  private PageWtBlocktradeMarketQueryBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIEditText etSearchStock, @NonNull HXBaseQueryView queryView,
      @NonNull HXUILinearLayout rlSearchStock, @NonNull HXUIRecyclerView rvQueryType) {
    this.rootView = rootView;
    this.etSearchStock = etSearchStock;
    this.queryView = queryView;
    this.rlSearchStock = rlSearchStock;
    this.rvQueryType = rvQueryType;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtBlocktradeMarketQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBlocktradeMarketQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params; attachToRoot false keeps the layout
    // root as the returned view for bind, and the manual addView that follows needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.page_wt_blocktrade_market_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtBlocktradeMarketQueryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run et_search_stock, query_view, rl_search_stock, rv_query_type, with id always
    // holding the one under test; if query_view and rv_query_type were both missing, the exception
    // would name query_view.
    missingId: {
      id = R.id.et_search_stock;
      HXUIEditText etSearchStock = ViewBindings.findChildViewById(rootView, id);
      if (etSearchStock == null) {
        break missingId;
      }

      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      id = R.id.rl_search_stock;
      HXUILinearLayout rlSearchStock = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchStock == null) {
        break missingId;
      }

      id = R.id.rv_query_type;
      HXUIRecyclerView rvQueryType = ViewBindings.findChildViewById(rootView, id);
      if (rvQueryType == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // root is not an HXUIConstraintLayout.
      return new PageWtBlocktradeMarketQueryBinding((HXUIConstraintLayout) rootView, etSearchStock,
          queryView, rlSearchStock, rvQueryType);
    }
    // id is the first id that was not found; its resource name makes the message readable, and an
    // id unknown to these resources would raise Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
