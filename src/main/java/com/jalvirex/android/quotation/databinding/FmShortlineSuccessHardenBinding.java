/*
 * Binds the fm_shortline_success_harden layout to typed fields: a LinearLayout root plus a
 * list_header LinearLayout and a stock_list RecyclerViewWrapper beneath it. Both inflate overloads
 * end in bind. bind either returns a binding holding all three views or throws, naming the first
 * id it could not find.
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

public final class FmShortlineSuccessHardenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout listHeader;

  @NonNull
  public final RecyclerViewWrapper stockList;

  private FmShortlineSuccessHardenBinding(@NonNull LinearLayout rootView,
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
  public static FmShortlineSuccessHardenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmShortlineSuccessHardenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attachToRoot false lets parent supply layout params to the root, while
    // attaching is done by hand below; parent must therefore be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fm_shortline_success_harden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmShortlineSuccessHardenBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    // Lookups run in field order, so if both children are absent only list_header is reported.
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

      // The cast requires the bound root to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new FmShortlineSuccessHardenBinding((LinearLayout) rootView, listHeader, stockList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
