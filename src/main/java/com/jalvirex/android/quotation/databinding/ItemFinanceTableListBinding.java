/*
 * Binds the item_finance_table_list layout: a LinearLayout root with two TextViews found by the
 * ids tv_finance_table_col1 and tv_finance_table_col2. inflate produces the tree, and bind checks
 * both ids in that order before building the binding. Either both fields are set or an exception
 * is thrown.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class ItemFinanceTableListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFinanceTableCol1;

  @NonNull
  public final TextView tvFinanceTableCol2;

  /**
   * Called only from bind, with both views already checked for null.
   */
  private ItemFinanceTableListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFinanceTableCol1, @NonNull TextView tvFinanceTableCol2) {
    this.rootView = rootView;
    this.tvFinanceTableCol1 = tvFinanceTableCol1;
    this.tvFinanceTableCol2 = tvFinanceTableCol2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFinanceTableListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot false keeps the LinearLayout root as the returned view. With attachToParent true,
   * parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ItemFinanceTableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_finance_table_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFinanceTableListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // If tv_finance_table_col1 is missing, the second id is never checked, and the error names
    // col1 even when col2 is also absent.
    missingId: {
      id = R.id.tv_finance_table_col1;
      TextView tvFinanceTableCol1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFinanceTableCol1 == null) {
        break missingId;
      }

      id = R.id.tv_finance_table_col2;
      TextView tvFinanceTableCol2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFinanceTableCol2 == null) {
        break missingId;
      }

      return new ItemFinanceTableListBinding((LinearLayout) rootView, tvFinanceTableCol1,
          tvFinanceTableCol2);
    }
    // getResourceName returns the package:id/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
