/*
 * Binds the general history query page layout, whose root is an HXUILinearLayout, to typed
 * references for its tab view, query view and time view. Both inflate overloads end in bind, which
 * can also be called directly on a root that was already inflated. bind resolves every child
 * before it builds the holder, so a returned instance has all three fields set.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.TimeSetViewStyle3;
import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.lib.hxui.widget.HXUISimpleTabView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class PageWtBondTradingGeneralHistoryQueryBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUISimpleTabView naviTableView;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final TimeSetViewStyle3 timeView;

  private PageWtBondTradingGeneralHistoryQueryBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUISimpleTabView naviTableView, @NonNull HXBaseQueryView queryView,
      @NonNull TimeSetViewStyle3 timeView) {
    this.rootView = rootView;
    this.naviTableView = naviTableView;
    this.queryView = queryView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtBondTradingGeneralHistoryQueryBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so after a break it still names the view that was not found.
    int id;
    missingId: {
      // Lookups run in the order tab view, query view, time view. If more than one is absent, only
      // the first is reported.
      id = R.id.navi_table_view;
      HXUISimpleTabView naviTableView = ViewBindings.findChildViewById(rootView, id);
      if (naviTableView == null) {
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

      // The root is cast without a check, so a root that is not an HXUILinearLayout throws
      // ClassCastException here.
      return new PageWtBondTradingGeneralHistoryQueryBinding((HXUILinearLayout) rootView,
          naviTableView, queryView, timeView);
    }
    // Reached only through a break. Turns the numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PageWtBondTradingGeneralHistoryQueryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBondTradingGeneralHistoryQueryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent shape the root's layout params without attaching
    // it, and the returned view is then the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.page_wt_bond_trading_general_history_query, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }
}
