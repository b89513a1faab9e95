/*
 * Gives typed access to a query page that places a time selector beside a query table under a
 * linear-layout root. Both inflate overloads end in bind, which looks up table_view and then
 * time_view. It returns a binding only when both exist and otherwise throws naming the first id it
 * could not find.
 */
package com.evtanix.component.rpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.component.base.page.query.TimeSetViewStyle3;
import com.evtanix.component.rpc.view.table.GRPCBaseQueryView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class PageGrpcCommonTimeQueryBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final GRPCBaseQueryView tableView;

  @NonNull
  public final TimeSetViewStyle3 timeView;

  private PageGrpcCommonTimeQueryBinding(@NonNull HXUILinearLayout rootView,
      @NonNull GRPCBaseQueryView tableView, @NonNull TimeSetViewStyle3 timeView) {
    this.rootView = rootView;
    this.tableView = tableView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageGrpcCommonTimeQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageGrpcCommonTimeQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so parent only shapes layout params; attachToParent true adds
    // the view afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.page_grpc_common_time_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageGrpcCommonTimeQueryBinding bind(@NonNull View rootView) {
    // On an early break, id holds the view that could not be found.
    int id;
    // The table is checked before the time view, so when both are missing the message names
    // table_view.
    missingId: {
      id = R.id.table_view;
      GRPCBaseQueryView tableView = rootView.findViewById(id);
      if (tableView == null) {
        break missingId;
      }

      id = R.id.time_view;
      TimeSetViewStyle3 timeView = rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not an HXUILinearLayout.
      return new PageGrpcCommonTimeQueryBinding((HXUILinearLayout) rootView, tableView, timeView);
    }
    // The numeric id is turned into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
