/*
 * Binds the hx_wt_neeq_page_transaction layout: an HXUIConsecutiveScrollerLayout root holding an
 * included transaction component and a query table. bind finds the include's root and wraps it in
 * HxWtNeeqComponentTransactionBinding through that class's bind. Only then does it look up the
 * table, so the nested binding is built before the table check runs.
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
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout;
import com.evtanix.plat.android.R;

public final class HxWtNeeqPageTransactionBinding implements ViewBinding {
  @NonNull
  private final HXUIConsecutiveScrollerLayout rootView;

  /**
   * Holds a binding rather than a view, and the included layout's views are reached through this
   * nested object.
   */
  @NonNull
  public final HxWtNeeqComponentTransactionBinding componentWtTransaction;

  @NonNull
  public final HXBaseQueryView tableHolding;

  private HxWtNeeqPageTransactionBinding(@NonNull HXUIConsecutiveScrollerLayout rootView,
      @NonNull HxWtNeeqComponentTransactionBinding componentWtTransaction,
      @NonNull HXBaseQueryView tableHolding) {
    this.rootView = rootView;
    this.componentWtTransaction = componentWtTransaction;
    this.tableHolding = tableHolding;
  }

  @Override
  @NonNull
  public HXUIConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtNeeqPageTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtNeeqPageTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_neeq_page_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtNeeqPageTransactionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the exception below can name the first missing view.
    int id;
    missingId: {
      id = R.id.component_wt_transaction;
      // Looked up as a plain View because only its presence is checked here. The typed access to
      // its contents comes from the nested binding.
      View componentWtTransaction = ViewBindings.findChildViewById(rootView, id);
      if (componentWtTransaction == null) {
        break missingId;
      }
      // Runs only after the include's root is found. If table_holding is then missing, this nested
      // binding is dropped and the exception names table_holding.
      HxWtNeeqComponentTransactionBinding binding_componentWtTransaction = HxWtNeeqComponentTransactionBinding.bind(componentWtTransaction);

      id = R.id.table_holding;
      HXBaseQueryView tableHolding = ViewBindings.findChildViewById(rootView, id);
      if (tableHolding == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not an HXUIConsecutiveScrollerLayout.
      return new HxWtNeeqPageTransactionBinding((HXUIConsecutiveScrollerLayout) rootView,
          binding_componentWtTransaction, tableHolding);
    }
    // id is component_wt_transaction or table_holding, whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
