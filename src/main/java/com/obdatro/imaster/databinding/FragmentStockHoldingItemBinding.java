/*
 * Binds the fragment_stock_holding_item layout, a LinearLayout root holding six required
 * TextViews. inflate creates the views and always hands the root to bind. bind finds each TextView
 * by id, in declaration order, and returns a complete instance or throws naming the first missing
 * id. The public fields are final and set once, so callers may read them directly without null
 * checks.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class FragmentStockHoldingItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. It must really be a LinearLayout, because bind casts the view it receives
   * without checking.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBankTransfer;

  @NonNull
  public final TextView tvStockHoldingAssertVal;

  @NonNull
  public final TextView tvStockHoldingEnableBalance;

  @NonNull
  public final TextView tvStockHoldingFetchBalance;

  @NonNull
  public final TextView tvStockHoldingMarketVal;

  @NonNull
  public final TextView tvStockHoldingProfitLoss;

  /**
   * Receives six TextViews that bind has already verified, plus the root. Being private, it is
   * reached only from bind.
   */
  private FragmentStockHoldingItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBankTransfer, @NonNull TextView tvStockHoldingAssertVal,
      @NonNull TextView tvStockHoldingEnableBalance, @NonNull TextView tvStockHoldingFetchBalance,
      @NonNull TextView tvStockHoldingMarketVal, @NonNull TextView tvStockHoldingProfitLoss) {
    this.rootView = rootView;
    this.tvBankTransfer = tvBankTransfer;
    this.tvStockHoldingAssertVal = tvStockHoldingAssertVal;
    this.tvStockHoldingEnableBalance = tvStockHoldingEnableBalance;
    this.tvStockHoldingFetchBalance = tvStockHoldingFetchBalance;
    this.tvStockHoldingMarketVal = tvStockHoldingMarketVal;
    this.tvStockHoldingProfitLoss = tvStockHoldingProfitLoss;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStockHoldingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so no container layout params are
    // applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStockHoldingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation, and the root is added by addView
    // when attachToParent is set. Passing true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_stock_holding_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStockHoldingItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first one missing, breaks out with its id.
    int id;
    missingId: {
      // Lookups run in field order. If, say, both tv_bank_transfer and tv_stock_holding_market_val
      // are absent, the message names only tv_bank_transfer, because the block exits at the first
      // null.
      id = R.id.tv_bank_transfer;
      TextView tvBankTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvBankTransfer == null) {
        break missingId;
      }

      id = R.id.tv_stock_holding_assert_val;
      TextView tvStockHoldingAssertVal = ViewBindings.findChildViewById(rootView, id);
      if (tvStockHoldingAssertVal == null) {
        break missingId;
      }

      id = R.id.tv_stock_holding_enable_balance;
      TextView tvStockHoldingEnableBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvStockHoldingEnableBalance == null) {
        break missingId;
      }

      id = R.id.tv_stock_holding_fetch_balance;
      TextView tvStockHoldingFetchBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvStockHoldingFetchBalance == null) {
        break missingId;
      }

      id = R.id.tv_stock_holding_market_val;
      TextView tvStockHoldingMarketVal = ViewBindings.findChildViewById(rootView, id);
      if (tvStockHoldingMarketVal == null) {
        break missingId;
      }

      id = R.id.tv_stock_holding_profit_loss;
      TextView tvStockHoldingProfitLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvStockHoldingProfitLoss == null) {
        break missingId;
      }

      // Only reachable after all six TextViews were found; a root that is not a LinearLayout
      // throws a ClassCastException here.
      return new FragmentStockHoldingItemBinding((LinearLayout) rootView, tvBankTransfer,
          tvStockHoldingAssertVal, tvStockHoldingEnableBalance, tvStockHoldingFetchBalance,
          tvStockHoldingMarketVal, tvStockHoldingProfitLoss);
    }
    // The failed id survives the labeled break in the variable declared outside the block, and is
    // converted into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
