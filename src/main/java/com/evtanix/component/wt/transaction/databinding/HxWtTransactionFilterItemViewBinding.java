/*
 * Binds one filter item layout, a select icon beside stock code and name texts, to typed fields.
 * Each inflate call builds a fresh tree and a fresh binding, while bind can wrap an existing tree
 * without inflating again.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionFilterItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HXUIImageView ivSelect;

  @NonNull
  public final HXUITextView tvStockCode;

  @NonNull
  public final HXUITextView tvStockName;

  private HxWtTransactionFilterItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull HXUIImageView ivSelect, @NonNull HXUITextView tvStockCode,
      @NonNull HXUITextView tvStockName) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvStockCode = tvStockCode;
    this.tvStockName = tvStockName;
  }

  /**
   * Returns the same root that was passed to bind; no new view is made.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionFilterItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached; adding it to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionFilterItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_transaction_filter_item_view, parent, false);
    // Passing true with a null parent fails here at addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionFilterItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go select icon, then code, then name; if both icon and code are absent, only
    // iv_select is reported, because the first break ends the search.
    missingId: {
      id = R.id.iv_select;
      HXUIImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_stock_code;
      HXUITextView tvStockCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCode == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      HXUITextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      return new HxWtTransactionFilterItemViewBinding((ConstraintLayout) rootView, ivSelect,
          tvStockCode, tvStockName);
    }
    // Resolves the recorded id to a name such as package:id/tv_stock_name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
