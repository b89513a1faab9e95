/*
 * Binds a layout whose root view is itself an HXBaseQueryView, so no child lookup is needed. bind
 * checks the view for null, casts it, and stores the same object as both rootView, returned by
 * getRoot, and the public queryView field. inflate inflates the layout, attaching it to parent
 * only when asked, and then calls bind.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionFlashOrderWithdrawalDialogBinding implements ViewBinding {
  @NonNull
  private final HXBaseQueryView rootView;

  @NonNull
  public final HXBaseQueryView queryView;

  private HxWtTransactionFlashOrderWithdrawalDialogBinding(@NonNull HXBaseQueryView rootView,
      @NonNull HXBaseQueryView queryView) {
    this.rootView = rootView;
    this.queryView = queryView;
  }

  @Override
  @NonNull
  public HXBaseQueryView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionFlashOrderWithdrawalDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionFlashOrderWithdrawalDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_transaction_flash_order_withdrawal_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionFlashOrderWithdrawalDialogBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at run time, so this check fails early with a named
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is another view type; afterwards queryView and getRoot
    // return the same object.
    HXBaseQueryView queryView = (HXBaseQueryView) rootView;

    return new HxWtTransactionFlashOrderWithdrawalDialogBinding((HXBaseQueryView) rootView,
        queryView);
  }
}
