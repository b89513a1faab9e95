/*
 * Holds typed references to the views of the hx_wt_margin_transaction_holding_row layout: four
 * linear-layout containers and the text views tvBuy, tvModifyCostPrice, tvQuotation and tvSell
 * under a relative-layout root. Either inflate overload inflates that layout and hands the root to
 * bind. bind checks for eight required descendants one after another and throws on the first one
 * it cannot find. Callers get an instance only when every field refers to a real view.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtMarginTransactionHoldingRowBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it with its concrete HXUIRelativeLayout type.
   */
  @NonNull
  private final HXUIRelativeLayout rootView;

  @NonNull
  public final HXUILinearLayout llAction;

  @NonNull
  public final HXUILinearLayout llColumn;

  @NonNull
  public final HXUILinearLayout llColumnContainer;

  @NonNull
  public final HXUILinearLayout llFixColumnContainer;

  @NonNull
  public final HXUITextView tvBuy;

  @NonNull
  public final HXUITextView tvModifyCostPrice;

  @NonNull
  public final HXUITextView tvQuotation;

  @NonNull
  public final HXUITextView tvSell;

  private HxWtMarginTransactionHoldingRowBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull HXUILinearLayout llAction, @NonNull HXUILinearLayout llColumn,
      @NonNull HXUILinearLayout llColumnContainer, @NonNull HXUILinearLayout llFixColumnContainer,
      @NonNull HXUITextView tvBuy, @NonNull HXUITextView tvModifyCostPrice,
      @NonNull HXUITextView tvQuotation, @NonNull HXUITextView tvSell) {
    this.rootView = rootView;
    this.llAction = llAction;
    this.llColumn = llColumn;
    this.llColumnContainer = llColumnContainer;
    this.llFixColumnContainer = llFixColumnContainer;
    this.tvBuy = tvBuy;
    this.tvModifyCostPrice = tvModifyCostPrice;
    this.tvQuotation = tvQuotation;
    this.tvSell = tvSell;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtMarginTransactionHoldingRowBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left unattached and without parent-derived layout params, so adding it to a
    // container is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtMarginTransactionHoldingRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent still supplies layout params
    // for the root, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.hx_wt_margin_transaction_holding_row, parent, false);
    // A true attachToParent with a null parent reaches addView on null, so callers that attach
    // must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtMarginTransactionHoldingRowBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // id is updated before each lookup, so after a break it holds the id that failed. For example,
    // a layout without tv_modify_cost_price passes the first five lookups and reports
    // tv_modify_cost_price.
    missingId: {
      id = R.id.ll_action;
      // The search covers the descendants of rootView, not the root view itself.
      HXUILinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.ll_column;
      HXUILinearLayout llColumn = ViewBindings.findChildViewById(rootView, id);
      if (llColumn == null) {
        break missingId;
      }

      id = R.id.ll_column_container;
      HXUILinearLayout llColumnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llColumnContainer == null) {
        break missingId;
      }

      id = R.id.ll_fix_column_container;
      HXUILinearLayout llFixColumnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFixColumnContainer == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      HXUITextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_modify_cost_price;
      HXUITextView tvModifyCostPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyCostPrice == null) {
        break missingId;
      }

      id = R.id.tv_quotation;
      HXUITextView tvQuotation = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotation == null) {
        break missingId;
      }

      id = R.id.tv_sell;
      HXUITextView tvSell = ViewBindings.findChildViewById(rootView, id);
      if (tvSell == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root of any other class fails here with
      // ClassCastException even when all eight children exist.
      return new HxWtMarginTransactionHoldingRowBinding((HXUIRelativeLayout) rootView, llAction,
          llColumn, llColumnContainer, llFixColumnContainer, tvBuy, tvModifyCostPrice, tvQuotation,
          tvSell);
    }
    // The resource name gives a readable package:type/name form in place of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
