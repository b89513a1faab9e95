/*
 * Binds a holding-list row whose HXUIRelativeLayout root contains four linear containers and three
 * text views (buy, quotation, sell), all kept as final fields. inflate inflates without attaching,
 * optionally adds the root to a parent, and defers to bind. bind searches for all seven children
 * in a fixed order and stops at the first missing one, throwing with its resource name. Unlike the
 * action-bar bindings, llAction here is a child found by ID, not the root.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionWithdrawalHoldingItemBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; the rest of the fields are its descendants.
   */
  @NonNull
  private final HXUIRelativeLayout rootView;

  /**
   * Found by R.id.ll_action under the root, so it is a separate view from rootView.
   */
  @NonNull
  public final HXUILinearLayout llAction;

  @NonNull
  public final HXUILinearLayout llColumn;

  @NonNull
  public final HXUILinearLayout llColumnContainer;

  @NonNull
  public final HXUILinearLayout llFixColumnContainer;

  @NonNull
  public final HXUITextView tvBuy;

  @NonNull
  public final HXUITextView tvQuotation;

  @NonNull
  public final HXUITextView tvSell;

  /**
   * Private; bind calls it only after all seven lookups have returned non-null views.
   */
  private HxWtTransactionWithdrawalHoldingItemBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull HXUILinearLayout llAction, @NonNull HXUILinearLayout llColumn,
      @NonNull HXUILinearLayout llColumnContainer,
      @NonNull HXUILinearLayout llFixColumnContainer, @NonNull HXUITextView tvBuy,
      @NonNull HXUITextView tvQuotation, @NonNull HXUITextView tvSell) {
    this.rootView = rootView;
    this.llAction = llAction;
    this.llColumn = llColumn;
    this.llColumnContainer = llColumnContainer;
    this.llFixColumnContainer = llFixColumnContainer;
    this.tvBuy = tvBuy;
    this.tvQuotation = tvQuotation;
    this.tvSell = tvSell;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionWithdrawalHoldingItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the row's root gets no layout params until a container adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionWithdrawalHoldingItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attach is false so that bind always gets the row
    // root.
    View root = inflater.inflate(R.layout.hx_wt_transaction_withdrawal_holding_item, parent, false);
    if (attachToParent) {
      // The caller must pass a non-null parent if attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionWithdrawalHoldingItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up; after a break it names the first of the seven that was not
    // found.
    int id;
    missingId: {
      // Lookups go containers first (ll_action, ll_column, ll_column_container,
      // ll_fix_column_container), then text views (tv_buy, tv_quotation, tv_sell); the first null
      // ends the search.
      id = R.id.ll_action;
      HXUILinearLayout llAction = ViewBindings.findChildViewById(rootView, id);
      if (llAction == null) {
        break missingId;
      }

      id = R.id.ll_column;
      HXUILinearLayout llColumn = ViewBindings.findChildViewById(rootView, id);
      if (llColumn == null) {
        break missingId;
      }

      id = R.id.ll_column_container;
      HXUILinearLayout llColumnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llColumnContainer == null) {
        break missingId;
      }

      id = R.id.ll_fix_column_container;
      HXUILinearLayout llFixColumnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFixColumnContainer == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      HXUITextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      // If both tv_quotation and tv_sell are missing, the break happens here and only tv_quotation
      // is reported.
      id = R.id.tv_quotation;
      HXUITextView tvQuotation = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotation == null) {
        break missingId;
      }

      id = R.id.tv_sell;
      HXUITextView tvSell = ViewBindings.findChildViewById(rootView, id);
      if (tvSell == null) {
        break missingId;
      }

      // The cast requires an HXUIRelativeLayout root; any other root type throws
      // ClassCastException.
      return new HxWtTransactionWithdrawalHoldingItemBinding((HXUIRelativeLayout) rootView,
          llAction, llColumn, llColumnContainer, llFixColumnContainer, tvBuy, tvQuotation, tvSell);
    }
    // For example, if ll_column_container is absent, the first two lookups pass, id stays
    // R.id.ll_column_container, and the message ends with "<package>:id/ll_column_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
