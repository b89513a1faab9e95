/*
 * Wraps one inflated header-cell layout and keeps its root ConstraintLayout and three child views
 * in final fields. Callers either use inflate, which inflates the layout and passes the result to
 * bind, or call bind on a view tree they already have. bind looks up each child in a fixed order
 * and builds an instance only if all of them are found; otherwise it throws, naming the first
 * missing ID.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionViewHoldingFirstHeaderCellElderBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot as the ViewBinding contract requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HXUIImageView ivSortCondition;

  @NonNull
  public final HXUITextView tvHeader;

  @NonNull
  public final HXUITextView tvSelect;

  private HxWtTransactionViewHoldingFirstHeaderCellElderBinding(
      @NonNull ConstraintLayout rootView, @NonNull HXUIImageView ivSortCondition,
      @NonNull HXUITextView tvHeader, @NonNull HXUITextView tvSelect) {
    this.rootView = rootView;
    this.ivSortCondition = ivSortCondition;
    this.tvHeader = tvHeader;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionViewHoldingFirstHeaderCellElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no layout params until some
    // container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionViewHoldingFirstHeaderCellElderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater only uses the parent to build layout params, and bind
    // always receives the layout's own root view rather than the parent.
    View root = inflater.inflate(R.layout.hx_wt_transaction_view_holding_first_header_cell_elder, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionViewHoldingFirstHeaderCellElderBinding bind(@NonNull View rootView) {
    // Holds the ID of the last lookup, so after a break it identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.iv_sort_condition;
      HXUIImageView ivSortCondition = ViewBindings.findChildViewById(rootView, id);
      if (ivSortCondition == null) {
        break missingId;
      }

      id = R.id.tv_header;
      HXUITextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_select;
      HXUITextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new HxWtTransactionViewHoldingFirstHeaderCellElderBinding((ConstraintLayout) rootView,
          ivSortCondition, tvHeader, tvSelect);
    }
    // For example, if tv_header is absent, id still holds R.id.tv_header and the message ends with
    // its resource name, such as "<package>:id/tv_header".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
