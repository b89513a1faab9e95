/*
 * Holds direct references to the views of one layout whose root is an HKStockListComponent
 * containing a single ListComponent. Both inflate overloads build the tree and pass it to bind,
 * which looks up the list by id and wraps the root and the list together; bind also works on a
 * tree inflated elsewhere.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.listview.ListComponent;
import com.evtanix.hq.uicomponent.ganggu.HKStockListComponent;
import com.evtanix.plat.android.R;

public final class HxHangqingHkStocklistComponentBinding implements ViewBinding {
  @NonNull
  private final HKStockListComponent rootView;

  @NonNull
  public final ListComponent listComponent;

  private HxHangqingHkStocklistComponentBinding(@NonNull HKStockListComponent rootView,
      @NonNull ListComponent listComponent) {
    this.rootView = rootView;
    this.listComponent = listComponent;
  }

  @Override
  @NonNull
  public HKStockListComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHkStocklistComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHkStocklistComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_hangqing_hk_stocklist_component, parent, false);
    // Inflating with attach set to false still uses the parent to build the root's layout params,
    // so attaching happens here only on request. A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHkStocklistComponentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.list_component;
      ListComponent listComponent = rootView.findViewById(id);
      if (listComponent == null) {
        break missingId;
      }

      // The cast requires the root view itself to be an HKStockListComponent, otherwise
      // ClassCastException is thrown.
      return new HxHangqingHkStocklistComponentBinding((HKStockListComponent) rootView,
          listComponent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
