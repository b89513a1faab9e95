/*
 * Inflates the IPO RPC query page layout and resolves its four required child views into typed
 * fields, so callers reach the tip, table, time selector and top bar without repeated lookups.
 * Both inflate overloads build the view tree and then hand its root to bind, which is the one
 * place that checks each child; bind can also be called on a tree inflated elsewhere.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.rpc.view.table.GRPCBaseQueryView;
import com.evtanix.component.wt.ipo.purchase.view.ClosableTipView;
import com.evtanix.component.wt.ipo.query.view.TimeSetView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.plat.android.R;

public final class PageWtIpoRpcBaseQueryBinding implements ViewBinding {
  private final HXUILinearLayout rootView;

  public final ClosableTipView closableTipView;

  public final GRPCBaseQueryView tableView;

  public final TimeSetView timeSetView;

  public final HXUIRelativeLayout topView;

  private PageWtIpoRpcBaseQueryBinding(HXUILinearLayout rootView,
      ClosableTipView closableTipView, GRPCBaseQueryView tableView,
      TimeSetView timeSetView, HXUIRelativeLayout topView) {
    this.rootView = rootView;
    this.closableTipView = closableTipView;
    this.tableView = tableView;
    this.timeSetView = timeSetView;
    this.topView = topView;
  }

  @Override
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container.
   */
  public static PageWtIpoRpcBaseQueryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageWtIpoRpcBaseQueryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so bind always receives the layout root
    // rather than the parent; passing attachToParent true with a null parent makes parent.addView
    // throw.
    View root = inflater.inflate(R.layout.page_wt_ipo_rpc_base_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageWtIpoRpcBaseQueryBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the block with id naming the missing child,
    // and the exception reports the first absent view in the order close tip, table, time set,
    // top.
    missingId: {
      id = R.id.closableTipView;
      ClosableTipView closableTipView = ViewBindings.findChildViewById(rootView, id);
      if (closableTipView == null) {
        break missingId;
      }

      id = R.id.table_view;
      GRPCBaseQueryView tableView = ViewBindings.findChildViewById(rootView, id);
      if (tableView == null) {
        break missingId;
      }

      id = R.id.time_set_view;
      TimeSetView timeSetView = ViewBindings.findChildViewById(rootView, id);
      if (timeSetView == null) {
        break missingId;
      }

      id = R.id.top_view;
      HXUIRelativeLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The cast requires the layout root to be an HXUILinearLayout; another root type raises
      // ClassCastException instead of the missing-view error.
      return new PageWtIpoRpcBaseQueryBinding((HXUILinearLayout) rootView, closableTipView,
          tableView, timeSetView, topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
