/*
 * Binds a two-child header-cell layout, a sort icon and a header text under a ConstraintLayout
 * root, and holds them as final fields. inflate inflates without attaching, optionally adds the
 * root to the given parent, and then calls bind. bind checks both children in order and either
 * returns a full instance or throws, naming the missing ID.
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

public final class HxWtTransactionViewHoldingHeaderCellElderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HXUIImageView ivSortCondition;

  @NonNull
  public final HXUITextView tvHeader;

  /**
   * Only bind calls this, so both child fields are set to views that were found.
   */
  private HxWtTransactionViewHoldingHeaderCellElderBinding(@NonNull ConstraintLayout rootView,
      @NonNull HXUIImageView ivSortCondition, @NonNull HXUITextView tvHeader) {
    this.rootView = rootView;
    this.ivSortCondition = ivSortCondition;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionViewHoldingHeaderCellElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root keeps no layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionViewHoldingHeaderCellElderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is always the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.hx_wt_transaction_view_holding_header_cell_elder, parent, false);
    if (attachToParent) {
      // The caller must supply a parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionViewHoldingHeaderCellElderBinding bind(@NonNull View rootView) {
    // The last ID tried; if tv_header is missing, it holds R.id.tv_header when control reaches the
    // throw.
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

      // Requires the layout root to be a ConstraintLayout, or the cast fails.
      return new HxWtTransactionViewHoldingHeaderCellElderBinding((ConstraintLayout) rootView,
          ivSortCondition, tvHeader);
    }
    // The message reads "Missing required view with ID: " followed by a resource name such as
    // "<package>:id/tv_header".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
