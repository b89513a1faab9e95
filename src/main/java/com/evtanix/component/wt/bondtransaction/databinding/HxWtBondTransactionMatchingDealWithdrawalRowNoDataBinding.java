/*
 * Holds references to the three children of the no-data row layout, a ConstraintLayout Group, an
 * image view and a text view, all under an HXUIConstraintLayout root. Both inflate overloads end
 * in bind, which resolves each child once and throws a NullPointerException naming the first id it
 * cannot find. Because the Group is a ConstraintLayout helper, callers can change the visibility
 * of the views it references together through groupNoDataInternal rather than toggling each view
 * alone.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtBondTransactionMatchingDealWithdrawalRowNoDataBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  /**
   * A ConstraintLayout helper that draws nothing itself; its visibility is applied to the views it
   * references in the layout.
   */
  @NonNull
  public final Group groupNoDataInternal;

  @NonNull
  public final HXUIImageView ivNoDataInternal;

  @NonNull
  public final HXUITextView tvNoDataInternal;

  private HxWtBondTransactionMatchingDealWithdrawalRowNoDataBinding(
      @NonNull HXUIConstraintLayout rootView, @NonNull Group groupNoDataInternal,
      @NonNull HXUIImageView ivNoDataInternal, @NonNull HXUITextView tvNoDataInternal) {
    this.rootView = rootView;
    this.groupNoDataInternal = groupNoDataInternal;
    this.ivNoDataInternal = ivNoDataInternal;
    this.tvNoDataInternal = tvNoDataInternal;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtBondTransactionMatchingDealWithdrawalRowNoDataBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtBondTransactionMatchingDealWithdrawalRowNoDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand only when asked; attachToParent true needs a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.hx_wt_bond_transaction_matching_deal_withdrawal_row_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtBondTransactionMatchingDealWithdrawalRowNoDataBinding bind(
      @NonNull View rootView) {
    // Any missing child breaks out with its id so the error names it.
    int id;
    missingId: {
      // The order fixes which id is reported when more than one is missing: the group first, then
      // the image, then the text.
      id = R.id.group_no_data_internal;
      Group groupNoDataInternal = ViewBindings.findChildViewById(rootView, id);
      if (groupNoDataInternal == null) {
        break missingId;
      }

      id = R.id.iv_no_data_internal;
      HXUIImageView ivNoDataInternal = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDataInternal == null) {
        break missingId;
      }

      id = R.id.tv_no_data_internal;
      HXUITextView tvNoDataInternal = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataInternal == null) {
        break missingId;
      }

      // The cast requires the layout root to be an HXUIConstraintLayout; any other root class
      // throws ClassCastException here.
      return new HxWtBondTransactionMatchingDealWithdrawalRowNoDataBinding(
          (HXUIConstraintLayout) rootView, groupNoDataInternal, ivNoDataInternal, tvNoDataInternal);
    }
    // getResourceName turns the failing numeric id into its full resource name, so the message
    // points to the exact missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
