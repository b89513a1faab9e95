/*
 * Wraps the withdrawals page layout so callers get its root constraint layout and its query table
 * view as typed fields. The inflate methods create the layout, and bind looks up the table view by
 * its ID.
 */
package com.evtanix.component.wt.hkstockconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.rpc.view.table.GRPCBaseQueryView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.plat.android.R;

public final class PageWtHkstockconnectWithdrawalsRpcBinding implements ViewBinding {
  private final HXUIConstraintLayout rootView;

  public final GRPCBaseQueryView tableView;

  private PageWtHkstockconnectWithdrawalsRpcBinding(HXUIConstraintLayout rootView,
      GRPCBaseQueryView tableView) {
    this.rootView = rootView;
    this.tableView = tableView;
  }

  @Override
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  public static PageWtHkstockconnectWithdrawalsRpcBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageWtHkstockconnectWithdrawalsRpcBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params that suit it, but attaching is left to
    // the explicit addView below. If attachToParent is true and the parent is null, that call
    // fails.
    View root = inflater.inflate(R.layout.page_wt_hkstockconnect_withdrawals_rpc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageWtHkstockconnectWithdrawalsRpcBinding bind(View rootView) {
    int id;
    // The code leaves this labeled block only when the table view is absent. The lines after it
    // then report the missing ID by its resource name; a root that is not an HXUIConstraintLayout
    // fails the cast instead.
    missingId: {
      id = R.id.table_view;
      GRPCBaseQueryView tableView = ViewBindings.findChildViewById(rootView, id);
      if (tableView == null) {
        break missingId;
      }

      return new PageWtHkstockconnectWithdrawalsRpcBinding((HXUIConstraintLayout) rootView,
          tableView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
