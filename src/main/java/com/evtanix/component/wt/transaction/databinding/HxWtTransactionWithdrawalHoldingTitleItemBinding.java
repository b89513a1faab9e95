/*
 * Binds the withdrawal-holding title item, whose root is itself the single text view. inflate
 * builds the layout unattached and optionally adds it to the parent. bind casts the root once, so
 * getRoot and tvTitle always refer to the same object.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionWithdrawalHoldingTitleItemBinding implements ViewBinding {
  @NonNull
  private final HXUITextView rootView;

  @NonNull
  public final HXUITextView tvTitle;

  private HxWtTransactionWithdrawalHoldingTitleItemBinding(@NonNull HXUITextView rootView,
      @NonNull HXUITextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public HXUITextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionWithdrawalHoldingTitleItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionWithdrawalHoldingTitleItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_transaction_withdrawal_holding_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionWithdrawalHoldingTitleItemBinding bind(@NonNull View rootView) {
    // A null root gets a NullPointerException named rootView instead of failing later in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done. A root that is not an HXUITextView fails this cast with
    // ClassCastException.
    HXUITextView tvTitle = (HXUITextView) rootView;

    return new HxWtTransactionWithdrawalHoldingTitleItemBinding((HXUITextView) rootView, tvTitle);
  }
}
