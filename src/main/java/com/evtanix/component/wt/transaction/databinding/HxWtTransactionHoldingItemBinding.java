/*
 * Gives holding-row code typed access to its two selection views and its menu layout. inflate
 * loads the row without attaching it, adds it to the parent when asked, and hands the root to
 * bind, which finds the three children by id in order and builds the binding only if all are
 * present.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.transaction.holding.widget.StockPositionMenuLayout;
import com.evtanix.plat.android.R;

/**
 * View binding for {@code R.layout.hx_wt_transaction_holding_item} (and its elder variant, which
 * has the same ids): one holding row with its selection mark and expandable menu.
 */
public final class HxWtTransactionHoldingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, like tvSelect, so the layout may use any view class under this id and
   * callers cast for class-specific calls.
   */
  @NonNull
  public final View ivSelect;

  @NonNull
  public final View tvSelect;

  @NonNull
  public final StockPositionMenuLayout menusView;

  private HxWtTransactionHoldingItemBinding(@NonNull LinearLayout rootView, @NonNull View ivSelect,
      @NonNull View tvSelect, @NonNull StockPositionMenuLayout menusView) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvSelect = tvSelect;
    this.menusView = menusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionHoldingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionHoldingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, and attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_transaction_holding_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionHoldingItemBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which the exception reports.
    int id;
    missingId: {
      id = R.id.iv_select;
      View ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_select;
      View tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.menus_view;
      // The generic lookup takes its type from this assignment, so a view with this id that is not
      // a StockPositionMenuLayout fails with ClassCastException instead of the missing-id error.
      StockPositionMenuLayout menusView = ViewBindings.findChildViewById(rootView, id);
      if (menusView == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed; the cast requires the layout's top element to
      // be a LinearLayout.
      return new HxWtTransactionHoldingItemBinding((LinearLayout) rootView, ivSelect, tvSelect,
          menusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
