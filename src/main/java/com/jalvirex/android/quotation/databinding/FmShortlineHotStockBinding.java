/*
 * Holds the views of the fm_shortline_hot_stock layout: a LinearLayout header and a
 * RecyclerViewWrapper list under a LinearLayout root. The inflate overloads create the tree, and
 * bind validates both children. A returned instance therefore has both references set; otherwise
 * bind throws, naming the absent id.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.widget.RecyclerViewWrapper;
import com.jalvirex.android.quotation.R;

public final class FmShortlineHotStockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout listHeader;

  @NonNull
  public final RecyclerViewWrapper stockList;

  private FmShortlineHotStockBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listHeader, @NonNull RecyclerViewWrapper stockList) {
    this.rootView = rootView;
    this.listHeader = listHeader;
    this.stockList = stockList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmShortlineHotStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmShortlineHotStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters during inflation. The view joins it
    // through addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.fm_shortline_hot_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmShortlineHotStockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_header;
      LinearLayout listHeader = ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }

      id = R.id.stock_list;
      RecyclerViewWrapper stockList = ViewBindings.findChildViewById(rootView, id);
      if (stockList == null) {
        break missingId;
      }

      // Reached only when both lookups have succeeded; the root cast requires bind to receive this
      // layout's LinearLayout root.
      return new FmShortlineHotStockBinding((LinearLayout) rootView, listHeader, stockList);
    }
    // Resolves id to its full resource name, e.g. the stock_list name when the header exists but
    // the list does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
