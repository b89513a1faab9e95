/*
 * Binds the hx_wt_bse_page_transaction layout: a consecutive-scroller root holding an included
 * sub-layout, wrapped in HxWtBseComponentTransactionBinding, and an HXBaseQueryView with ID
 * table_holding. bind finds the include first and binds it at once, then looks up table_holding. A
 * missing ID throws a NullPointerException naming that ID.
 */
package com.evtanix.component.wt.bse.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout;
import com.evtanix.plat.android.R;

public final class HxWtBsePageTransactionBinding implements ViewBinding {
  @NonNull
  private final HXUIConsecutiveScrollerLayout rootView;

  /**
   * The include's own views are reached through this nested binding.
   */
  @NonNull
  public final HxWtBseComponentTransactionBinding componentWtTransaction;

  @NonNull
  public final HXBaseQueryView tableHolding;

  private HxWtBsePageTransactionBinding(@NonNull HXUIConsecutiveScrollerLayout rootView,
      @NonNull HxWtBseComponentTransactionBinding componentWtTransaction,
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
  public static HxWtBsePageTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtBsePageTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only, so the returned view is the layout root even when it
    // is attached.
    View root = inflater.inflate(R.layout.hx_wt_bse_page_transaction, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtBsePageTransactionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.component_wt_transaction;
      // This is kept as a plain View because the nested binding is built from it next.
      View componentWtTransaction = rootView.findViewById(id);
      if (componentWtTransaction == null) {
        break missingId;
      }
      // This nested bind runs before table_holding is looked up, so any exception it raises comes
      // out of this method first.
      HxWtBseComponentTransactionBinding binding_componentWtTransaction = HxWtBseComponentTransactionBinding.bind(componentWtTransaction);

      id = R.id.table_holding;
      // The generic findViewById result is cast on assignment. A view with this ID that is not an
      // HXBaseQueryView throws ClassCastException.
      HXBaseQueryView tableHolding = rootView.findViewById(id);
      if (tableHolding == null) {
        break missingId;
      }

      // A root that is not an HXUIConsecutiveScrollerLayout throws ClassCastException here.
      return new HxWtBsePageTransactionBinding((HXUIConsecutiveScrollerLayout) rootView,
          binding_componentWtTransaction, tableHolding);
    }
    // id still holds the ID that failed, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
