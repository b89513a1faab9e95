/*
 * Binds the win_stock_list layout, whose LinearLayout root must contain a ListView with ID
 * stock_list. inflate builds the tree and passes it to bind, which returns a binding holding the
 * list and the root, or throws if the list is missing.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class WinStockListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView stockList;

  private WinStockListBinding(@NonNull LinearLayout rootView, @NonNull ListView stockList) {
    this.rootView = rootView;
    this.stockList = stockList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WinStockListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WinStockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachToParent decides separately whether the
    // root is added, and needs a non-null parent when true.
    View root = inflater.inflate(R.layout.win_stock_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WinStockListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.stock_list;
      // With a single required child, any failure here is reported as stock_list.
      ListView stockList = ViewBindings.findChildViewById(rootView, id);
      if (stockList == null) {
        break missingId;
      }

      // ClassCastException results if the layout's root is not a LinearLayout.
      return new WinStockListBinding((LinearLayout) rootView, stockList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
