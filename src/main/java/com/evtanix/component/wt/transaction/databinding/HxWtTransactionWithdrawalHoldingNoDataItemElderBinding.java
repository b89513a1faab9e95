/*
 * Binds the views of the elder variant of the withdrawal-holding no-data item. It looks up the
 * same three child ids as the standard binding but inflates its own layout. inflate creates the
 * layout unattached, adds it to the parent if requested, and hands the root to bind. bind returns
 * a binding only after the group, image and text children are all found under the root.
 */
package com.evtanix.component.wt.transaction.databinding;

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

public final class HxWtTransactionWithdrawalHoldingNoDataItemElderBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final Group groupNoDataInternal;

  @NonNull
  public final HXUIImageView ivNoDataInternal;

  @NonNull
  public final HXUITextView tvNoDataInternal;

  private HxWtTransactionWithdrawalHoldingNoDataItemElderBinding(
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
  public static HxWtTransactionWithdrawalHoldingNoDataItemElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionWithdrawalHoldingNoDataItemElderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still applies the parent's layout params. Adding the
    // root manually afterwards keeps bind working on the inflated root rather than on the parent.
    View root = inflater.inflate(R.layout.hx_wt_transaction_withdrawal_holding_no_data_item_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionWithdrawalHoldingNoDataItemElderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing view is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block. Reaching the statements after it means at least
    // one child was not found.
    missingId: {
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

      // The constructor call casts the root to HXUIConstraintLayout, so a root of another type
      // fails with ClassCastException.
      return new HxWtTransactionWithdrawalHoldingNoDataItemElderBinding(
          (HXUIConstraintLayout) rootView, groupNoDataInternal, ivNoDataInternal,
          tvNoDataInternal);
    }
    // For example, a layout without the text view leaves id as R.id.tv_no_data_internal. That
    // resource name is then reported in the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
