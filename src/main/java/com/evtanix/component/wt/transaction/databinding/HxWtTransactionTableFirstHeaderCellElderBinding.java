/*
 * Binds the hx_wt_transaction_table_first_header_cell_elder layout, whose root is itself a single
 * HXUITextView. inflate creates that view and passes it to bind, which does no child lookups: it
 * casts the root and exposes the same object both as getRoot() and as tvHeader.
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

public final class HxWtTransactionTableFirstHeaderCellElderBinding implements ViewBinding {
  @NonNull
  private final HXUITextView rootView;

  @NonNull
  public final HXUITextView tvHeader;

  private HxWtTransactionTableFirstHeaderCellElderBinding(@NonNull HXUITextView rootView,
      @NonNull HXUITextView tvHeader) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public HXUITextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionTableFirstHeaderCellElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the text view comes back unattached, with no parent-based
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionTableFirstHeaderCellElderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the LayoutParams here, and attaching happens separately below. A
    // true attach flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.hx_wt_transaction_table_first_header_cell_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionTableFirstHeaderCellElderBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null at runtime, so this check gives a clear message
    // instead of a failure later on. There are no child ids to check, so this check and the cast
    // below are the only ways bind can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The header view is the root itself rather than a child. The cast throws ClassCastException
    // if the layout's root is some other type.
    HXUITextView tvHeader = (HXUITextView) rootView;

    return new HxWtTransactionTableFirstHeaderCellElderBinding((HXUITextView) rootView, tvHeader);
  }
}
