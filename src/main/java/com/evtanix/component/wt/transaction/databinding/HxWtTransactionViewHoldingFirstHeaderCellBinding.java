/*
 * Binds the hx_wt_transaction_view_holding_first_header_cell layout, whose root is a plain
 * ConstraintLayout rather than an HXUI layout, to typed fields for a sort-condition image, a
 * header text and a selection text. inflate creates the tree and passes the root to bind. bind
 * resolves iv_sort_condition, tv_header and tv_select in that order, and returns a holder only
 * when all three exist. Otherwise it throws a NullPointerException that names the first missing
 * id.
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

public final class HxWtTransactionViewHoldingFirstHeaderCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HXUIImageView ivSortCondition;

  @NonNull
  public final HXUITextView tvHeader;

  @NonNull
  public final HXUITextView tvSelect;

  private HxWtTransactionViewHoldingFirstHeaderCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull HXUIImageView ivSortCondition, @NonNull HXUITextView tvHeader,
      @NonNull HXUITextView tvSelect) {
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
  public static HxWtTransactionViewHoldingFirstHeaderCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the header comes back detached, with no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionViewHoldingFirstHeaderCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; it only uses parent to build LayoutParams. The addView
    // below attaches on request and throws if parent is null.
    View root = inflater.inflate(R.layout.hx_wt_transaction_view_holding_first_header_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionViewHoldingFirstHeaderCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The sort image is checked first, then the two text views. Each break leaves id pointing at
    // the child that was not found.
    missingId: {
      id = R.id.iv_sort_condition;
      HXUIImageView ivSortCondition = ViewBindings.findChildViewById(rootView, id);
      if (ivSortCondition == null) {
        break missingId;
      }

      id = R.id.tv_header;
      HXUITextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      // With the sort image found, a null here means the layout has no tv_header.
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_select;
      HXUITextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // Unlike the other cell bindings, this one casts to ConstraintLayout, so the layout's root
      // must be that class or a subclass, or the cast throws ClassCastException.
      return new HxWtTransactionViewHoldingFirstHeaderCellBinding((ConstraintLayout) rootView,
          ivSortCondition, tvHeader, tvSelect);
    }
    // If only tv_select is absent, id still holds it, so the message ends with
    // package:id/tv_select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
