/*
 * Binds the views of the withdrawal-holding no-data item layout. inflate builds the layout without
 * attaching it, adds it to the parent when asked, and passes the root to bind. bind looks up the
 * group, image and text children by id and wraps them, with the root, in one binding. If any child
 * is absent, bind throws rather than return a binding with missing fields.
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

public final class HxWtTransactionWithdrawalHoldingNoDataItemBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final Group groupNoDataInternal;

  @NonNull
  public final HXUIImageView ivNoDataInternal;

  @NonNull
  public final HXUITextView tvNoDataInternal;

  private HxWtTransactionWithdrawalHoldingNoDataItemBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull Group groupNoDataInternal, @NonNull HXUIImageView ivNoDataInternal,
      @NonNull HXUITextView tvNoDataInternal) {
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
  public static HxWtTransactionWithdrawalHoldingNoDataItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionWithdrawalHoldingNoDataItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent false here lets the parent still supply layout params for the root.
    // Because the root is added by hand afterwards, bind always receives the inflated root itself;
    // attaching inside inflate would return the parent instead.
    View root = inflater.inflate(R.layout.hx_wt_transaction_withdrawal_holding_no_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionWithdrawalHoldingNoDataItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing view is reported by its resource name.
    int id;
    // The labeled block is left at the first null lookup. The return inside it runs only when all
    // three children are found, so the code after the block runs only for a missing view.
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

      // The root is cast to HXUIConstraintLayout. Binding a view of any other type throws
      // ClassCastException even when all three children exist.
      return new HxWtTransactionWithdrawalHoldingNoDataItemBinding((HXUIConstraintLayout) rootView,
          groupNoDataInternal, ivNoDataInternal, tvNoDataInternal);
    }
    // For example, if the image view is absent, id still holds R.id.iv_no_data_internal, and its
    // full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
