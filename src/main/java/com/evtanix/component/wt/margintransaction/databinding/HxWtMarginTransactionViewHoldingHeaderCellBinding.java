/*
 * Binds the hx_wt_margin_transaction_view_holding_header_cell layout: a ConstraintLayout root with
 * the sort image ivSortCondition and the header text tvHeader. The inflate overloads inflate this
 * layout and pass the root to bind. bind resolves both children in order and throws naming the
 * first one that is absent. Both fields are final and set once, so an instance always refers to
 * the views it was bound from.
 */
package com.evtanix.component.wt.margintransaction.databinding;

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

public final class HxWtMarginTransactionViewHoldingHeaderCellBinding implements ViewBinding {
  /**
   * Typed as the androidx ConstraintLayout, and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HXUIImageView ivSortCondition;

  @NonNull
  public final HXUITextView tvHeader;

  private HxWtMarginTransactionViewHoldingHeaderCellBinding(@NonNull ConstraintLayout rootView,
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
  public static HxWtMarginTransactionViewHoldingHeaderCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means no container layout params. The returned root is detached and must be added
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtMarginTransactionViewHoldingHeaderCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The attach decision is made in the following
    // lines, not by the inflater.
    View root = inflater.inflate(R.layout.hx_wt_margin_transaction_view_holding_header_cell, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtMarginTransactionViewHoldingHeaderCellBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // id always holds the id of the lookup in progress. If the image is missing, the block breaks
    // at once with iv_sort_condition, and tv_header is never searched.
    missingId: {
      id = R.id.iv_sort_condition;
      // The search runs over the descendants of rootView, not the root itself.
      HXUIImageView ivSortCondition = ViewBindings.findChildViewById(rootView, id);
      if (ivSortCondition == null) {
        break missingId;
      }

      id = R.id.tv_header;
      HXUITextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new HxWtMarginTransactionViewHoldingHeaderCellBinding((ConstraintLayout) rootView,
          ivSortCondition, tvHeader);
    }
    // The id is resolved to its package:type/name form so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
