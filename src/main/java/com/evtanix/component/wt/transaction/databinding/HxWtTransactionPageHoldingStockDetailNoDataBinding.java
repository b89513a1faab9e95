/*
 * Inflates the holding-stock detail no-data layout and binds its HXUIImageView and HXUITextView
 * children under an HXUILinearLayout root. inflate hands the new root to bind, which checks
 * iv_no_data and then tv_no_data and throws naming the first one missing. Only when both are found
 * does the private constructor build the binding.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionPageHoldingStockDetailNoDataBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIImageView ivNoData;

  @NonNull
  public final HXUITextView tvNoData;

  private HxWtTransactionPageHoldingStockDetailNoDataBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView ivNoData, @NonNull HXUITextView tvNoData) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionPageHoldingStockDetailNoDataBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionPageHoldingStockDetailNoDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root, not the parent.
    // Attaching happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_transaction_page_holding_stock_detail_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionPageHoldingStockDetailNoDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If both views are absent, id is R.id.iv_no_data at the first break, so only that id reaches
    // the message.
    missingId: {
      id = R.id.iv_no_data;
      HXUIImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      HXUITextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // A root that is not an HXUILinearLayout fails this cast with ClassCastException.
      return new HxWtTransactionPageHoldingStockDetailNoDataBinding((HXUILinearLayout) rootView,
          ivNoData, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
