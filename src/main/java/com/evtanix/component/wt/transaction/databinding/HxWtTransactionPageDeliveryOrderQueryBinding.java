/*
 * Binds the delivery order query page: a constraint root with a query button, a divider, a
 * ConstraintLayout Group, an HXBaseQueryView, a TimeSetViewStyle3 and a stock code text view. Both
 * inflate methods funnel into bind, which looks the six ids up in a fixed order and throws on the
 * first one absent. The built object only holds references; it adds no listeners and keeps no
 * other state.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.TimeSetViewStyle3;
import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionPageDeliveryOrderQueryBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUITextView btnQuery;

  @NonNull
  public final HXUIView divider;

  /**
   * A ConstraintLayout Group draws nothing itself; it applies its visibility and elevation to the
   * views it references, so toggling this one changes all of them at once.
   */
  @NonNull
  public final Group groupSearch;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final TimeSetViewStyle3 timeView;

  @NonNull
  public final HXUITextView tvStockCode;

  private HxWtTransactionPageDeliveryOrderQueryBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUITextView btnQuery, @NonNull HXUIView divider, @NonNull Group groupSearch,
      @NonNull HXBaseQueryView queryView, @NonNull TimeSetViewStyle3 timeView,
      @NonNull HXUITextView tvStockCode) {
    this.rootView = rootView;
    this.btnQuery = btnQuery;
    this.divider = divider;
    this.groupSearch = groupSearch;
    this.queryView = queryView;
    this.timeView = timeView;
    this.tvStockCode = tvStockCode;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionPageDeliveryOrderQueryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionPageDeliveryOrderQueryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, reaches bind and its cast.
    View root = inflater.inflate(R.layout.hx_wt_transaction_page_delivery_order_query, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionPageDeliveryOrderQueryBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which the exception reports.
    int id;
    missingId: {
      // Order matters for the report: if btn_query and timeView are both missing, btn_query is
      // named, and divider, group_search and the later ids are not searched.
      id = R.id.btn_query;
      HXUITextView btnQuery = ViewBindings.findChildViewById(rootView, id);
      if (btnQuery == null) {
        break missingId;
      }

      id = R.id.divider;
      HXUIView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group_search;
      Group groupSearch = ViewBindings.findChildViewById(rootView, id);
      if (groupSearch == null) {
        break missingId;
      }

      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TimeSetViewStyle3 timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.tv_stock_code;
      HXUITextView tvStockCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCode == null) {
        break missingId;
      }

      // The cast to HXUIConstraintLayout follows the six successful lookups, so a root of another
      // type throws ClassCastException, not the missing-view exception.
      return new HxWtTransactionPageDeliveryOrderQueryBinding((HXUIConstraintLayout) rootView,
          btnQuery, divider, groupSearch, queryView, timeView, tvStockCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
