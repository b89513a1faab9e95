/*
 * Binds a first-column cell layout with an HXUIConstraintLayout root and two font-fitting text
 * views, tvCol1 and tvCol2. inflate inflates the layout without attaching, optionally adds it to a
 * given parent, and then calls bind. bind resolves the two text views in order and builds an
 * instance only if both exist; otherwise it throws with the first missing ID.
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

public final class HxWtTransactionWithdrawalFirstCellElderBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIFontFitTextView tvCol1;

  @NonNull
  public final HXUIFontFitTextView tvCol2;

  /**
   * Private, so every instance comes from bind with both text views found.
   */
  private HxWtTransactionWithdrawalFirstCellElderBinding(@NonNull HXUIConstraintLayout rootView,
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
  public static HxWtTransactionWithdrawalFirstCellElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionWithdrawalFirstCellElderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root that bind
    // needs.
    View root = inflater.inflate(R.layout.hx_wt_transaction_withdrawal_first_cell_elder, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionWithdrawalFirstCellElderBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the throw can name the child that was not found.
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

      // Fails with ClassCastException if the root is not an HXUIConstraintLayout.
      return new HxWtTransactionWithdrawalFirstCellElderBinding((HXUIConstraintLayout) rootView,
          tvCol1, tvCol2);
    }
    // With tv_col1 absent, the first check breaks, id stays R.id.tv_col1, and that resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
