/*
 * Wraps an inflated holding-row layout and exposes its seven named children as final fields, so
 * callers reach them without repeated lookups. Callers either inflate the layout through one of
 * the two inflate overloads or hand an already inflated root to bind. Both paths end in bind,
 * which looks up each child once, in a fixed order, and builds the holder only when all are
 * present. A missing child stops the process with a NullPointerException naming that child's
 * resource, so a layout edit that drops or renames an id fails on first binding rather than later
 * in row code.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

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

/**
 * All references are final and set once by the private constructor, and bind is the only caller of
 * that constructor, so every instance has all seven children resolved.
 */
public final class HxWtBondTransactionMatchingDealHoldingRowBinding implements ViewBinding {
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
  public final HXUITextView tvQuotation;

  @NonNull
  public final HXUITextView tvSell;

  private HxWtBondTransactionMatchingDealHoldingRowBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull HXUILinearLayout llAction, @NonNull HXUILinearLayout llColumn,
      @NonNull HXUILinearLayout llColumnContainer, @NonNull HXUILinearLayout llFixColumnContainer,
      @NonNull HXUITextView tvBuy, @NonNull HXUITextView tvQuotation,
      @NonNull HXUITextView tvSell) {
    this.rootView = rootView;
    this.llAction = llAction;
    this.llColumn = llColumn;
    this.llColumnContainer = llColumnContainer;
    this.llFixColumnContainer = llFixColumnContainer;
    this.tvBuy = tvBuy;
    this.tvQuotation = tvQuotation;
    this.tvSell = tvSell;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtBondTransactionMatchingDealHoldingRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root is detached and gets container layout
    // params only when a caller later adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtBondTransactionMatchingDealHoldingRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaching is done by hand below, which still lets the
    // parent shape layout params while bind receives the row root itself; attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.hx_wt_bond_transaction_matching_deal_holding_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtBondTransactionMatchingDealHoldingRowBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error names it.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are missing the error names the earliest
      // one, starting with ll_action.
      id = R.id.ll_action;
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

      // Reached only when all seven lookups returned a view; the cast assumes the layout's top
      // view is an HXUIRelativeLayout.
      return new HxWtBondTransactionMatchingDealHoldingRowBinding((HXUIRelativeLayout) rootView,
          llAction, llColumn, llColumnContainer, llFixColumnContainer, tvBuy, tvQuotation, tvSell);
    }
    // id still holds the id whose lookup returned null, because each break comes straight after
    // its own assignment; for example, with tv_buy absent the message ends with that resource's
    // full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
