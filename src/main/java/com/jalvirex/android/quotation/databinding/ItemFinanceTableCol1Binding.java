/*
 * Wraps the item_finance_table_col_1 layout, whose root is itself the only view: a single
 * TextView. There are no child lookups, so bind only checks for null and casts.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvirex.android.quotation.R;

public final class ItemFinanceTableCol1Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemFinanceTableCol1Binding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFinanceTableCol1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFinanceTableCol1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_finance_table_col_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFinanceTableCol1Binding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null at run time, so this check turns a null into a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast assumes the layout root is a TextView; any other view type throws
    // ClassCastException here.
    return new ItemFinanceTableCol1Binding((TextView) rootView);
  }
}
