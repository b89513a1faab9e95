/*
 * Binds the stock code layout, a constraint layout holding a code entry field and a name label.
 * inflate builds the tree from the layout resource and passes it to bind. bind resolves both
 * children by id and wraps them with the cast root. If either child is absent, bind throws
 * NullPointerException naming it.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class ComponentWtBondTransactionStockCodeBinding implements ViewBinding {
  /**
   * bind casts the root to HXUIConstraintLayout, so the layout must use that type as its top
   * element or a ClassCastException follows.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIEditText etStockCode;

  @NonNull
  public final HXUITextView tvStockName;

  private ComponentWtBondTransactionStockCodeBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIEditText etStockCode, @NonNull HXUITextView tvStockName) {
    this.rootView = rootView;
    this.etStockCode = etStockCode;
    this.tvStockName = tvStockName;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWtBondTransactionStockCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentWtBondTransactionStockCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching happens afterwards, and a true flag
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.component_wt_bond_transaction_stock_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWtBondTransactionStockCodeBinding bind(@NonNull View rootView) {
    int id;
    // With two lookups, id ends as et_stock_code if the first lookup fails, or as tv_stock_name if
    // only the second one does. The exception message is built from that id.
    missingId: {
      id = R.id.et_stock_code;
      HXUIEditText etStockCode = ViewBindings.findChildViewById(rootView, id);
      if (etStockCode == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      HXUITextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      return new ComponentWtBondTransactionStockCodeBinding((HXUIConstraintLayout) rootView,
          etStockCode, tvStockName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
