/*
 * Binds the page_wt_ndrr_history_transaction layout, rooted at an HXUILinearLayout, to its
 * BasicTableView table_view and TimeSetViewStyle3 time_set_view. Both inflate overloads end in
 * bind, which looks up table_view first and time_set_view second and throws a NullPointerException
 * naming the first missing ID, so a built binding always has both children.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.TimeSetViewStyle3;
import com.evtanix.component.wt.nationaldebtreverserepurchase.widget.BasicTableView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class PageWtNdrrHistoryTransactionBinding implements ViewBinding {
  private final HXUILinearLayout rootView;

  public final BasicTableView tableView;

  public final TimeSetViewStyle3 timeSetView;

  private PageWtNdrrHistoryTransactionBinding(HXUILinearLayout rootView,
      BasicTableView tableView, TimeSetViewStyle3 timeSetView) {
    this.rootView = rootView;
    this.tableView = tableView;
    this.timeSetView = timeSetView;
  }

  @Override
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  public static PageWtNdrrHistoryTransactionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageWtNdrrHistoryTransactionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off and added by hand only when attachToParent is true, so bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.page_wt_ndrr_history_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageWtNdrrHistoryTransactionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.table_view;
      BasicTableView tableView = ViewBindings.findChildViewById(rootView, id);
      if (tableView == null) {
        break missingId;
      }

      // Reached only when table_view exists; with both views absent the error names table_view.
      id = R.id.time_set_view;
      TimeSetViewStyle3 timeSetView = ViewBindings.findChildViewById(rootView, id);
      if (timeSetView == null) {
        break missingId;
      }

      // The root must be an HXUILinearLayout, or this cast throws ClassCastException after both
      // lookups have already passed.
      return new PageWtNdrrHistoryTransactionBinding((HXUILinearLayout) rootView, tableView,
          timeSetView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
