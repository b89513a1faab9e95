/*
 * Binds the views of the hx_wt_neeq_page_base_query_stock_input layout to typed fields. inflate
 * builds the view tree from the layout resource and passes it to bind. bind looks up a query view
 * and a stock input beneath the root and wraps them, with the root, in an immutable holder. Both
 * lookups must succeed; the first absent id ends binding with a NullPointerException that names
 * it.
 */
package com.evtanix.component.wt.neeq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.component.wt.neeq.feature.base.view.StockInput;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.plat.android.R;

/**
 * Instances come only from bind, through the private constructor, so every field is non-null once
 * a binding is returned.
 */
public final class HxWtNeeqPageBaseQueryStockInputBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final StockInput stockInput;

  private HxWtNeeqPageBaseQueryStockInputBinding(@NonNull final HXUIConstraintLayout rootView,
      @NonNull final HXBaseQueryView queryView, @NonNull final StockInput stockInput) {
    this.rootView = rootView;
    this.queryView = queryView;
    this.stockInput = stockInput;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be an HXUIConstraintLayout, or the cast at the return fails. For example,
   * if query_view is found but stock_input is not, id is left at R.id.stock_input and the message
   * ends with that resource's name.
   */
  @NonNull
  public static HxWtNeeqPageBaseQueryStockInputBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      id = R.id.stock_input;
      StockInput stockInput = ViewBindings.findChildViewById(rootView, id);
      if (stockInput == null) {
        break missingId;
      }

      return new HxWtNeeqPageBaseQueryStockInputBinding((HXUIConstraintLayout) rootView, queryView,
          stockInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HxWtNeeqPageBaseQueryStockInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtNeeqPageBaseQueryStockInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the
    // parent's type, while the addView below attaches only when asked.
    View root = inflater.inflate(R.layout.hx_wt_neeq_page_base_query_stock_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
