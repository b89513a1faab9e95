/*
 * Holds typed references to the views of the hx_wt_margin_transaction_slo_holding_row layout, so
 * row code can fill them without its own id lookups. Both inflate overloads inflate that layout
 * and route the root through bind, and bind can also wrap a root built elsewhere. bind resolves
 * nine required descendants in order: four linear-layout containers, tvDebt, tvMqhq, tvQuotation,
 * tvZjhq and vDivider. It builds the binding only if none of them is missing. Fields are final and
 * assigned once, so they stay tied to the view tree they were bound from.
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
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxWtMarginTransactionSloHoldingRowBinding implements ViewBinding {
  /**
   * Private, and handed out only by getRoot with its concrete relative-layout type.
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
  public final HXUITextView tvDebt;

  @NonNull
  public final HXUITextView tvMqhq;

  @NonNull
  public final HXUITextView tvQuotation;

  @NonNull
  public final HXUITextView tvZjhq;

  @NonNull
  public final HXUIView vDivider;

  private HxWtMarginTransactionSloHoldingRowBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull HXUILinearLayout llAction, @NonNull HXUILinearLayout llColumn,
      @NonNull HXUILinearLayout llColumnContainer, @NonNull HXUILinearLayout llFixColumnContainer,
      @NonNull HXUITextView tvDebt, @NonNull HXUITextView tvMqhq, @NonNull HXUITextView tvQuotation,
      @NonNull HXUITextView tvZjhq, @NonNull HXUIView vDivider) {
    this.rootView = rootView;
    this.llAction = llAction;
    this.llColumn = llColumn;
    this.llColumnContainer = llColumnContainer;
    this.llFixColumnContainer = llFixColumnContainer;
    this.tvDebt = tvDebt;
    this.tvMqhq = tvMqhq;
    this.tvQuotation = tvQuotation;
    this.tvZjhq = tvZjhq;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtMarginTransactionSloHoldingRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no container layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtMarginTransactionSloHoldingRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attaching is done separately below, so this one
    // call covers both cases.
    View root = inflater.inflate(R.layout.hx_wt_margin_transaction_slo_holding_row, parent, false);
    // Passing true with a null parent would call addView on null, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtMarginTransactionSloHoldingRowBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Setting id before every lookup lets a break carry the failing id out of the block. For
    // example, a row layout lacking tv_zjhq passes seven lookups and the exception names tv_zjhq.
    missingId: {
      id = R.id.ll_action;
      // Only descendants of rootView are searched, so each required view must sit inside the root.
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

      id = R.id.tv_debt;
      HXUITextView tvDebt = ViewBindings.findChildViewById(rootView, id);
      if (tvDebt == null) {
        break missingId;
      }

      id = R.id.tv_mqhq;
      HXUITextView tvMqhq = ViewBindings.findChildViewById(rootView, id);
      if (tvMqhq == null) {
        break missingId;
      }

      id = R.id.tv_quotation;
      HXUITextView tvQuotation = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotation == null) {
        break missingId;
      }

      id = R.id.tv_zjhq;
      HXUITextView tvZjhq = ViewBindings.findChildViewById(rootView, id);
      if (tvZjhq == null) {
        break missingId;
      }

      id = R.id.v_divider;
      HXUIView vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // This line is reached only once all nine views are non-null. A root that is not an
      // HXUIRelativeLayout throws ClassCastException here.
      return new HxWtMarginTransactionSloHoldingRowBinding((HXUIRelativeLayout) rootView, llAction,
          llColumn, llColumnContainer, llFixColumnContainer, tvDebt, tvMqhq, tvQuotation, tvZjhq,
          vDivider);
    }
    // The id is converted to its package:type/name form so the message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
