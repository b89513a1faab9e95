/*
 * Wraps the item_finance_table_col_2 layout, whose root is one TextView with no children to look
 * up. bind therefore only rejects null and casts the view it is given.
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

public final class ItemFinanceTableCol2Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemFinanceTableCol2Binding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFinanceTableCol2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFinanceTableCol2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_finance_table_col_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFinanceTableCol2Binding bind(@NonNull View rootView) {
    // A null passed despite @NonNull is caught here and reported as a NullPointerException with
    // the message rootView, before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires the root to be a TextView; a view of another type throws ClassCastException.
    return new ItemFinanceTableCol2Binding((TextView) rootView);
  }
}
