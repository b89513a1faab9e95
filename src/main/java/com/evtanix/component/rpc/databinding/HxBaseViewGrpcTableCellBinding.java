/*
 * Gives typed access to a table cell layout whose root is a horizontal-style linear layout holding
 * two font-fitting text columns. Both inflate overloads end in bind, which looks each child up by
 * id in a fixed order and builds the binding only when all are found. Otherwise it throws an
 * exception naming the first id it could not find.
 */
package com.evtanix.component.rpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxBaseViewGrpcTableCellBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIFontFitTextView tvCol1;

  @NonNull
  public final HXUIFontFitTextView tvCol2;

  private HxBaseViewGrpcTableCellBinding(@NonNull HXUILinearLayout rootView,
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
  public static HxBaseViewGrpcTableCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxBaseViewGrpcTableCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params; attaching
    // is done by addView afterwards, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_base_view_grpc_table_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxBaseViewGrpcTableCellBinding bind(@NonNull View rootView) {
    // On an early break, id holds the view that could not be found.
    int id;
    // The labeled block sends every failed lookup to the shared error path below it; the only
    // normal way out of the block is the return at its end.
    missingId: {
      id = R.id.tv_col1;
      HXUIFontFitTextView tvCol1 = rootView.findViewById(id);
      if (tvCol1 == null) {
        break missingId;
      }

      id = R.id.tv_col2;
      HXUIFontFitTextView tvCol2 = rootView.findViewById(id);
      if (tvCol2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not an HXUILinearLayout.
      return new HxBaseViewGrpcTableCellBinding((HXUILinearLayout) rootView, tvCol1, tvCol2);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
