/*
 * Binds a footer layout made of a single text view that is both the root and the only field. bind
 * performs no ID lookup; it casts the given view directly, so callers must pass the root inflated
 * from R.layout.hx_wt_transaction_page_holding_stock_detail_footer.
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

public final class HxWtTransactionPageHoldingStockDetailFooterBinding implements ViewBinding {
  @NonNull
  private final HXUITextView rootView;

  /**
   * The root text view itself, so text written here is the whole footer's content.
   */
  @NonNull
  public final HXUITextView tvTotalCountDesc;

  private HxWtTransactionPageHoldingStockDetailFooterBinding(@NonNull HXUITextView rootView,
      @NonNull HXUITextView tvTotalCountDesc) {
    this.rootView = rootView;
    this.tvTotalCountDesc = tvTotalCountDesc;
  }

  @Override
  @NonNull
  public HXUITextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionPageHoldingStockDetailFooterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionPageHoldingStockDetailFooterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done afterwards by addView so the text view is still what bind receives;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_transaction_page_holding_stock_detail_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionPageHoldingStockDetailFooterBinding bind(@NonNull View rootView) {
    // With no child to look up there is no ID to report, so a null root is rejected here with the
    // message rootView instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not an HXUITextView fails this cast with ClassCastException.
    HXUITextView tvTotalCountDesc = (HXUITextView) rootView;

    return new HxWtTransactionPageHoldingStockDetailFooterBinding((HXUITextView) rootView,
        tvTotalCountDesc);
  }
}
