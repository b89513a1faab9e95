/*
 * Holds the order-declare page, an HXUIConsecutiveScrollerLayout root containing an included
 * component and a query view. bind first finds the component's root view by id and wraps it with
 * ComponentWtBondTradingOrderDeclareBinding.bind. It then finds query_view and only afterwards
 * builds the holder. inflate reads the page layout and runs the same bind.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout;
import com.evtanix.plat.android.R;

public final class PageWtBondTradingOrderDeclareBinding implements ViewBinding {
  @NonNull
  private final HXUIConsecutiveScrollerLayout rootView;

  /**
   * Typed as the component's own binding, which bind builds from the view with id
   * component_wt_bond_trading.
   */
  @NonNull
  public final ComponentWtBondTradingOrderDeclareBinding componentWtBondTrading;

  @NonNull
  public final HXBaseQueryView queryView;

  private PageWtBondTradingOrderDeclareBinding(@NonNull HXUIConsecutiveScrollerLayout rootView,
      @NonNull ComponentWtBondTradingOrderDeclareBinding componentWtBondTrading,
      @NonNull HXBaseQueryView queryView) {
    this.rootView = rootView;
    this.componentWtBondTrading = componentWtBondTrading;
    this.queryView = queryView;
  }

  @Override
  @NonNull
  public HXUIConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtBondTradingOrderDeclareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.component_wt_bond_trading;
      // Fetched as a plain View because it is only passed on to the nested bind.
      View componentWtBondTrading = ViewBindings.findChildViewById(rootView, id);
      if (componentWtBondTrading == null) {
        break missingId;
      }
      // The nested bind runs before query_view is looked up, and nothing here catches its
      // exceptions. Any exception it throws therefore leaves this method before a missing
      // query_view could be reported.
      ComponentWtBondTradingOrderDeclareBinding binding_componentWtBondTrading = ComponentWtBondTradingOrderDeclareBinding.bind(componentWtBondTrading);

      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      return new PageWtBondTradingOrderDeclareBinding((HXUIConsecutiveScrollerLayout) rootView,
          binding_componentWtBondTrading, queryView);
    }
    // id is component_wt_bond_trading or query_view, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PageWtBondTradingOrderDeclareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBondTradingOrderDeclareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the page root rather than parent, so bind gets the
    // view it casts. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.page_wt_bond_trading_order_declare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
