/*
 * Binds the hx_hangqing_us_stocklist_component layout: a USStockListComponent root that contains a
 * ListComponent found by the list_component id. Both inflate overloads end in bind. bind requires
 * the list first and only then casts the root, so a returned binding always has both references.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.listview.ListComponent;
import com.evtanix.hq.uicomponent.hkus.stocklist.us.USStockListComponent;
import com.evtanix.plat.android.R;

public final class HxHangqingUsStocklistComponentBinding implements ViewBinding {
  @NonNull
  private final USStockListComponent rootView;

  /**
   * Found anywhere under the root, since findViewById searches the whole view tree.
   */
  @NonNull
  public final ListComponent listComponent;

  private HxHangqingUsStocklistComponentBinding(@NonNull USStockListComponent rootView,
      @NonNull ListComponent listComponent) {
    this.rootView = rootView;
    this.listComponent = listComponent;
  }

  @Override
  @NonNull
  public USStockListComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingUsStocklistComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingUsStocklistComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens below when the flag is true,
    // and it requires a non-null parent.
    View root = inflater.inflate(R.layout.hx_hangqing_us_stocklist_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingUsStocklistComponentBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id set to the missing view.
    int id;
    missingId: {
      id = R.id.list_component;
      // The assignment casts the found view to ListComponent, so a different view class under this
      // id throws ClassCastException instead of the missing-view error.
      ListComponent listComponent = rootView.findViewById(id);
      if (listComponent == null) {
        break missingId;
      }

      // The root cast runs only after the child is found, and it throws ClassCastException if the
      // root is not a USStockListComponent.
      return new HxHangqingUsStocklistComponentBinding((USStockListComponent) rootView,
          listComponent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
