/*
 * Binds a layout whose root is itself a single HXUITextView, so the holder keeps that one view
 * twice, as the root and as tvTitle. With no children to find, bind skips the labeled lookup block
 * and only checks and casts the root.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtBondTransactionMatchingDealWithdrawalRowTitleBinding implements ViewBinding {
  @NonNull
  private final HXUITextView rootView;

  @NonNull
  public final HXUITextView tvTitle;

  private HxWtBondTransactionMatchingDealWithdrawalRowTitleBinding(@NonNull HXUITextView rootView,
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
  public static HxWtBondTransactionMatchingDealWithdrawalRowTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtBondTransactionMatchingDealWithdrawalRowTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_bond_transaction_matching_deal_withdrawal_row_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtBondTransactionMatchingDealWithdrawalRowTitleBinding bind(
      @NonNull View rootView) {
    // Explicit check, so a null root fails with a message naming the parameter rather than at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvTitle and rootView are the same object, so changing text through either changes the one
    // view; the cast throws ClassCastException if the layout root is not an HXUITextView.
    HXUITextView tvTitle = (HXUITextView) rootView;

    return new HxWtBondTransactionMatchingDealWithdrawalRowTitleBinding((HXUITextView) rootView,
        tvTitle);
  }
}
