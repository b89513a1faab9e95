/*
 * Wraps a query page layout whose root view is itself the GRPCBaseQueryView. The inflate overloads
 * end in bind, which casts the root instead of searching for a child, so getRoot and tableView
 * refer to the same instance.
 */
package com.evtanix.component.rpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.component.rpc.view.table.GRPCBaseQueryView;
import com.evtanix.plat.android.R;

public final class PageGrpcCommonQueryBinding implements ViewBinding {
  @NonNull
  private final GRPCBaseQueryView rootView;

  @NonNull
  public final GRPCBaseQueryView tableView;

  private PageGrpcCommonQueryBinding(@NonNull GRPCBaseQueryView rootView,
      @NonNull GRPCBaseQueryView tableView) {
    this.rootView = rootView;
    this.tableView = tableView;
  }

  @Override
  @NonNull
  public GRPCBaseQueryView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageGrpcCommonQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageGrpcCommonQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so parent only shapes layout params; attachToParent true adds
    // the view afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.page_grpc_common_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageGrpcCommonQueryBinding bind(@NonNull View rootView) {
    // A null root fails here with a named exception before either cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById is done: the table view is the root, and the cast throws ClassCastException
    // if the root is of another type.
    GRPCBaseQueryView tableView = (GRPCBaseQueryView) rootView;

    return new PageGrpcCommonQueryBinding((GRPCBaseQueryView) rootView, tableView);
  }
}
