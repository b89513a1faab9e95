/*
 * Binds the hx_wt_transaction_table_header_cell_elder layout, whose whole tree is one
 * HXUITextView. inflate builds it and calls bind. bind looks up no children; it casts the root and
 * stores that one view twice, as the root and as tvHeader, so both return the same object.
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

public final class HxWtTransactionTableHeaderCellElderBinding implements ViewBinding {
  @NonNull
  private final HXUITextView rootView;

  @NonNull
  public final HXUITextView tvHeader;

  private HxWtTransactionTableHeaderCellElderBinding(@NonNull HXUITextView rootView,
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
  public static HxWtTransactionTableHeaderCellElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates standalone, with no parent for LayoutParams and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionTableHeaderCellElderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; addView below does it when asked, and it throws if
    // parent is null.
    View root = inflater.inflate(R.layout.hx_wt_transaction_table_header_cell_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionTableHeaderCellElderBinding bind(@NonNull View rootView) {
    // The annotation on rootView is not enforced at runtime, so this check turns a null into a
    // named NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no children to resolve, the only other failure is this cast, which throws
    // ClassCastException if the root is not an HXUITextView.
    HXUITextView tvHeader = (HXUITextView) rootView;

    return new HxWtTransactionTableHeaderCellElderBinding((HXUITextView) rootView, tvHeader);
  }
}
