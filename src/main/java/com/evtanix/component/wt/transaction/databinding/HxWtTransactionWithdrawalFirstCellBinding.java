/*
 * Binds a first-column cell layout with an HXUIConstraintLayout root and two font-fitting text
 * views. inflate inflates without attaching, optionally adds the root to a parent, and passes it
 * to bind. bind finds both text views in order, or throws naming the missing ID, so a returned
 * instance always has both fields set.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionWithdrawalFirstCellBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIFontFitTextView tvCol1;

  @NonNull
  public final HXUIFontFitTextView tvCol2;

  /**
   * Only reached from bind after both lookups succeed.
   */
  private HxWtTransactionWithdrawalFirstCellBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIFontFitTextView tvCol1, @NonNull HXUIFontFitTextView tvCol2) {
    this.rootView = rootView;
    this.tvCol1 = tvCol1;
    this.tvCol2 = tvCol2;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionWithdrawalFirstCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionWithdrawalFirstCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the value handed to bind is the inflated root itself.
    View root = inflater.inflate(R.layout.hx_wt_transaction_withdrawal_first_cell, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionWithdrawalFirstCellBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; on a break it is the one that returned null.
    int id;
    missingId: {
      id = R.id.tv_col1;
      HXUIFontFitTextView tvCol1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCol1 == null) {
        break missingId;
      }

      id = R.id.tv_col2;
      HXUIFontFitTextView tvCol2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCol2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be an HXUIConstraintLayout; any other type throws
      // ClassCastException.
      return new HxWtTransactionWithdrawalFirstCellBinding((HXUIConstraintLayout) rootView, tvCol1,
          tvCol2);
    }
    // If tv_col2 is missing, id is R.id.tv_col2, and the message ends with a resource name such as
    // "<package>:id/tv_col2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
