/*
 * Wraps the hx_wt_transaction_table_cell_elder layout, a linear root holding two font-fit text
 * columns, in a holder with typed fields. inflate creates the tree and delegates to bind, which
 * looks up tv_col1 and then tv_col2. bind either returns a fully populated holder or throws a
 * NullPointerException that names the first id it could not find, so the public fields are never
 * null.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxWtTransactionTableCellElderBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIFontFitTextView tvCol1;

  @NonNull
  public final HXUIFontFitTextView tvCol2;

  private HxWtTransactionTableCellElderBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIFontFitTextView tvCol1, @NonNull HXUIFontFitTextView tvCol2) {
    this.rootView = rootView;
    this.tvCol1 = tvCol1;
    this.tvCol2 = tvCol2;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionTableCellElderBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the row unattached and gives it no parent-based LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionTableCellElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the attach flag false even when attaching is requested, and adds the view
    // afterwards. A null parent together with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.hx_wt_transaction_table_cell_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionTableCellElderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in the order tv_col1, tv_col2, so a layout missing both reports tv_col1.
    missingId: {
      id = R.id.tv_col1;
      // ViewBindings.findChildViewById searches the children of rootView and returns null when
      // none carries the id, which sends control to the error path below.
      HXUIFontFitTextView tvCol1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCol1 == null) {
        break missingId;
      }

      id = R.id.tv_col2;
      HXUIFontFitTextView tvCol2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCol2 == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is an HXUILinearLayout.
      return new HxWtTransactionTableCellElderBinding((HXUILinearLayout) rootView, tvCol1, tvCol2);
    }
    // Resolves the numeric id held in id to its resource name for the message. For example, it
    // gives package:id/tv_col2 when only the second column is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
