/*
 * Binds a header-cell layout whose root is a ConstraintLayout and holds a sort icon, a header text
 * and a placeholder view as final fields. inflate inflates the layout without attaching it,
 * optionally adds it to the parent, and then defers to bind. bind resolves the three children in
 * order and stops at the first one that is missing, reporting it by resource name. No instance
 * exists unless every field is non-null.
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

public final class HxWtTransactionViewHoldingHeaderCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HXUIImageView ivSortCondition;

  @NonNull
  public final HXUITextView tvHeader;

  @NonNull
  public final View vSortConditionPlaceholder;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private HxWtTransactionViewHoldingHeaderCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull HXUIImageView ivSortCondition, @NonNull HXUITextView tvHeader,
      @NonNull View vSortConditionPlaceholder) {
    this.rootView = rootView;
    this.ivSortCondition = ivSortCondition;
    this.tvHeader = tvHeader;
    this.vSortConditionPlaceholder = vSortConditionPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionViewHoldingHeaderCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionViewHoldingHeaderCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout params; attaching happens separately so that bind
    // gets the inflated root itself.
    View root = inflater.inflate(R.layout.hx_wt_transaction_view_holding_header_cell, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionViewHoldingHeaderCellBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the failure branch can name the child that was missing.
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

      // The placeholder is typed as a plain View, so any view class under this ID is accepted.
      id = R.id.v_sort_condition_placeholder;
      View vSortConditionPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vSortConditionPlaceholder == null) {
        break missingId;
      }

      // Succeeds only if the layout root really is a ConstraintLayout; otherwise the cast throws.
      return new HxWtTransactionViewHoldingHeaderCellBinding((ConstraintLayout) rootView,
          ivSortCondition, tvHeader, vSortConditionPlaceholder);
    }
    // getResourceName throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
