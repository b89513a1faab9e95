/*
 * Holds the two child views of a query layout under an HXUIConstraintLayout root: an
 * HXBaseQueryView and a clearable stock-input edit text. Both inflate methods delegate to bind.
 * bind resolves the children in a fixed order and either builds the binding or throws, naming the
 * first ID it could not find.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.lib.hxui.widget.HXUIClearableEditText;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.plat.android.R;

public final class HxWtMarginBaseCommonQueryStockInputBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final HXUIClearableEditText stockInput;

  private HxWtMarginBaseCommonQueryStockInputBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXBaseQueryView queryView, @NonNull HXUIClearableEditText stockInput) {
    this.rootView = rootView;
    this.queryView = queryView;
    this.stockInput = stockInput;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtMarginBaseCommonQueryStockInputBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtMarginBaseCommonQueryStockInputBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_margin_base_common_query_stock_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtMarginBaseCommonQueryStockInputBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the throw below while id still
    // holds the ID being searched. For example, if query_view is found but stock_input is not, the
    // message names stock_input.
    missingId: {
      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      id = R.id.stock_input;
      HXUIClearableEditText stockInput = ViewBindings.findChildViewById(rootView, id);
      if (stockInput == null) {
        break missingId;
      }

      // The cast assumes the root view is an HXUIConstraintLayout. Binding a view of another type
      // throws ClassCastException here, after both lookups have succeeded.
      return new HxWtMarginBaseCommonQueryStockInputBinding((HXUIConstraintLayout) rootView,
          queryView, stockInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
