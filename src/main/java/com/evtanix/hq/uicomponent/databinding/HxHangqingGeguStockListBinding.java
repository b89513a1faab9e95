/*
 * Binds the hx_hangqing_gegu_stock_list layout, whose root must be a StockListComponent holding a
 * ListComponent child. bind looks up only that child. The root is exposed both by getRoot() and by
 * the stockList field, which refer to the same object.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.listview.ListComponent;
import com.evtanix.hq.uicomponent.gegu.rank.stocklist.StockListComponent;
import com.evtanix.plat.android.R;

public final class HxHangqingGeguStockListBinding implements ViewBinding {
  @NonNull
  private final StockListComponent rootView;

  /**
   * Found by the list_component id. It is the only child bind checks, so it is the only id the
   * error here can name.
   */
  @NonNull
  public final ListComponent listComponent;

  @NonNull
  public final StockListComponent stockList;

  private HxHangqingGeguStockListBinding(@NonNull StockListComponent rootView,
      @NonNull ListComponent listComponent, @NonNull StockListComponent stockList) {
    this.rootView = rootView;
    this.listComponent = listComponent;
    this.stockList = stockList;
  }

  @Override
  @NonNull
  public StockListComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingGeguStockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingGeguStockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Adding happens below when attachToParent is true, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.hx_hangqing_gegu_stock_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingGeguStockListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.list_component;
      ListComponent listComponent = (ListComponent) rootView.findViewById(id);
      if (listComponent == null) {
        break missingId;
      }

      // The root serves as stockList, so no lookup is needed. A root of another type fails this
      // cast with ClassCastException.
      StockListComponent stockList = (StockListComponent) rootView;

      return new HxHangqingGeguStockListBinding((StockListComponent) rootView, listComponent,
          stockList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
