/*
 * Holds typed references to the views of the hx_wt_margin_transaction_fin_holding_row layout, so
 * callers reach them without doing their own id lookups. Both inflate overloads create the layout
 * and pass its root to bind. Calling bind on its own wraps a root view that already exists. bind
 * looks up nine required descendants in a fixed order and builds an instance only when every one
 * of them is found. All references are final and set once in the private constructor, so a binding
 * always points at one view tree.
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

public final class HxWtMarginTransactionFinHoldingRowBinding implements ViewBinding {
  /**
   * Private so that callers reach the root only through getRoot, which returns the layout's actual
   * root class rather than a plain View.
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
  public final HXUITextView tvMqhk;

  @NonNull
  public final HXUITextView tvQuotation;

  @NonNull
  public final HXUITextView tvZjhk;

  @NonNull
  public final HXUIView vDivider;

  private HxWtMarginTransactionFinHoldingRowBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull HXUILinearLayout llAction, @NonNull HXUILinearLayout llColumn,
      @NonNull HXUILinearLayout llColumnContainer, @NonNull HXUILinearLayout llFixColumnContainer,
      @NonNull HXUITextView tvDebt, @NonNull HXUITextView tvMqhk, @NonNull HXUITextView tvQuotation,
      @NonNull HXUITextView tvZjhk, @NonNull HXUIView vDivider) {
    this.rootView = rootView;
    this.llAction = llAction;
    this.llColumn = llColumn;
    this.llColumnContainer = llColumnContainer;
    this.llFixColumnContainer = llFixColumnContainer;
    this.tvDebt = tvDebt;
    this.tvMqhk = tvMqhk;
    this.tvQuotation = tvQuotation;
    this.tvZjhk = tvZjhk;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtMarginTransactionFinHoldingRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and the caller
    // must attach it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtMarginTransactionFinHoldingRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit that parent. Attachment
    // stays false here and is done by hand below, so one path serves callers that attach and
    // callers that do not.
    View root = inflater.inflate(R.layout.hx_wt_margin_transaction_fin_holding_row, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtMarginTransactionFinHoldingRowBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the view that
    // was missing. For example, if tv_quotation is absent, the first six lookups succeed and the
    // exception names tv_quotation.
    missingId: {
      id = R.id.ll_action;
      // findChildViewById searches the descendants of rootView, so these views must sit below the
      // root, not be the root.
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

      id = R.id.tv_mqhk;
      HXUITextView tvMqhk = ViewBindings.findChildViewById(rootView, id);
      if (tvMqhk == null) {
        break missingId;
      }

      id = R.id.tv_quotation;
      HXUITextView tvQuotation = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotation == null) {
        break missingId;
      }

      id = R.id.tv_zjhk;
      HXUITextView tvZjhk = ViewBindings.findChildViewById(rootView, id);
      if (tvZjhk == null) {
        break missingId;
      }

      id = R.id.v_divider;
      HXUIView vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // This line runs only when all nine lookups returned non-null. The cast throws
      // ClassCastException if the root passed in is not an HXUIRelativeLayout.
      return new HxWtMarginTransactionFinHoldingRowBinding((HXUIRelativeLayout) rootView, llAction,
          llColumn, llColumnContainer, llFixColumnContainer, tvDebt, tvMqhk, tvQuotation, tvZjhk,
          vDivider);
    }
    // getResourceName turns the numeric id into its package:type/name form, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
