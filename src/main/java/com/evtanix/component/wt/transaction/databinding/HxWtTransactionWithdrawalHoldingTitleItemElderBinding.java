/*
 * Binds the elder variant of the withdrawal-holding title item. Here the root is a linear layout
 * and the title is a child text view found by id. inflate creates the layout unattached and
 * optionally adds it to the parent, then bind looks up the title and returns a binding only if it
 * exists.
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
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionWithdrawalHoldingTitleItemElderBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUITextView tvTitle;

  private HxWtTransactionWithdrawalHoldingTitleItemElderBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUITextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionWithdrawalHoldingTitleItemElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionWithdrawalHoldingTitleItemElderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent manually, not by inflate, so bind is always handed the
    // item's own root.
    View root = inflater.inflate(R.layout.hx_wt_transaction_withdrawal_holding_title_item_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionWithdrawalHoldingTitleItemElderBinding bind(@NonNull View rootView) {
    // id holds the looked-up view, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_title;
      HXUITextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be an HXUILinearLayout; any other root type throws ClassCastException here.
      return new HxWtTransactionWithdrawalHoldingTitleItemElderBinding((HXUILinearLayout) rootView,
          tvTitle);
    }
    // With only one lookup, id here is always R.id.tv_title, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
