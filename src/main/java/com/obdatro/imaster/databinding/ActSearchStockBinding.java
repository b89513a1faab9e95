/*
 * Binds the views of the act_search_stock layout to typed fields. Both inflate overloads inflate
 * that layout and pass its root to bind. bind looks up five required children by id and hands them
 * to the private constructor. A missing child ends in a NullPointerException that names it, so a
 * returned binding never holds a null field.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.torvotra.ui.common.IOSSearchView;

public final class ActSearchStockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listSearchResult;

  @NonNull
  public final LinearLayout noSearchResult;

  @NonNull
  public final IOSSearchView searchStock;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvStockTitle;

  /**
   * Private, so instances come only from bind, after all five lookups have succeeded.
   */
  private ActSearchStockBinding(@NonNull LinearLayout rootView, @NonNull ListView listSearchResult,
      @NonNull LinearLayout noSearchResult, @NonNull IOSSearchView searchStock,
      @NonNull TextView tvCancel, @NonNull TextView tvStockTitle) {
    this.rootView = rootView;
    this.listSearchResult = listSearchResult;
    this.noSearchResult = noSearchResult;
    this.searchStock = searchStock;
    this.tvCancel = tvCancel;
    this.tvStockTitle = tvStockTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSearchStockBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater drops the layout_ attributes of the layout's root and
    // returns it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSearchStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so a non-null parent only supplies layout params. Attaching
    // happens below, and passing attachToParent as true requires a non-null parent because addView
    // is called on it.
    View root = inflater.inflate(R.layout.act_search_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSearchStockBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first, so a break leaves id holding the first id not found.
    // Getting past every check reaches the return.
    missingId: {
      id = R.id.list_search_result;
      ListView listSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (listSearchResult == null) {
        break missingId;
      }

      id = R.id.no_search_result;
      LinearLayout noSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (noSearchResult == null) {
        break missingId;
      }

      id = R.id.search_stock;
      IOSSearchView searchStock = ViewBindings.findChildViewById(rootView, id);
      if (searchStock == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_stock_title;
      TextView tvStockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStockTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one or this throws
      // ClassCastException.
      return new ActSearchStockBinding((LinearLayout) rootView, listSearchResult, noSearchResult,
          searchStock, tvCancel, tvStockTitle);
    }
    // getResourceName gives the full package:type/entry name, so a missing no_search_result yields
    // a message ending in id/no_search_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
