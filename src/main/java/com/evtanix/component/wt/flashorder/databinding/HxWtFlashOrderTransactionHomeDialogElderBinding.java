/*
 * Binds the elder-mode transaction home dialog layout to typed fields. It has the same six
 * children as the standard transaction dialog, but reads them from the elder layout resource.
 * inflate creates the tree and passes its root to bind. bind finds each child by id in a fixed
 * order and builds the binding only when all of them are present. A missing child raises an
 * exception naming its resource id. The root is exposed through getRoot, and the children through
 * public final fields.
 */
package com.evtanix.component.wt.flashorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtFlashOrderTransactionHomeDialogElderBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIImageView ivBuy;

  @NonNull
  public final HXUIImageView ivClose;

  @NonNull
  public final HXUIImageView ivSell;

  @NonNull
  public final HXUIImageView ivWithdraw;

  @NonNull
  public final HXUITextView tvToCondition;

  @NonNull
  public final HXUITextView tvToTransaction;

  private HxWtFlashOrderTransactionHomeDialogElderBinding(@NonNull HXUIConstraintLayout rootView, @NonNull HXUIImageView ivBuy, @NonNull HXUIImageView ivClose, @NonNull HXUIImageView ivSell, @NonNull HXUIImageView ivWithdraw, @NonNull HXUITextView tvToCondition, @NonNull HXUITextView tvToTransaction) {
    this.rootView = rootView;
    this.ivBuy = ivBuy;
    this.ivClose = ivClose;
    this.ivSell = ivSell;
    this.ivWithdraw = ivWithdraw;
    this.tvToCondition = tvToCondition;
    this.tvToTransaction = tvToTransaction;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtFlashOrderTransactionHomeDialogElderBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a container, so there are no parent layout params and
    // no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtFlashOrderTransactionHomeDialogElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root passed to bind. An
    // explicit addView does any attaching, and a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.hx_wt_flash_order_transaction_home_dialog_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtFlashOrderTransactionHomeDialogElderBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails it still carries that view's id into the
    // error path.
    int id;
    // A null from findViewById breaks out of this block and skips the constructor. Since the
    // checks stop at the first failure, only one missing id is ever reported, in field order.
    missingId: {
      id = R.id.iv_buy;
      HXUIImageView ivBuy = rootView.findViewById(id);
      if (ivBuy == null) {
        break missingId;
      }

      id = R.id.iv_close;
      HXUIImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_sell;
      HXUIImageView ivSell = rootView.findViewById(id);
      if (ivSell == null) {
        break missingId;
      }

      id = R.id.iv_withdraw;
      HXUIImageView ivWithdraw = rootView.findViewById(id);
      if (ivWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_to_condition;
      HXUITextView tvToCondition = rootView.findViewById(id);
      if (tvToCondition == null) {
        break missingId;
      }

      id = R.id.tv_to_transaction;
      HXUITextView tvToTransaction = rootView.findViewById(id);
      if (tvToTransaction == null) {
        break missingId;
      }

      // The cast assumes an HXUIConstraintLayout root; any other root type throws
      // ClassCastException.
      return new HxWtFlashOrderTransactionHomeDialogElderBinding((HXUIConstraintLayout) rootView, ivBuy, ivClose, ivSell, ivWithdraw, tvToCondition, tvToTransaction);
    }
    // The integer id becomes its resource name before it is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
