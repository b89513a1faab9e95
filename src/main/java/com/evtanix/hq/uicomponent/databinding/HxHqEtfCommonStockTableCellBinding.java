/*
 * Binds the hx_hq_etf_common_stock_table_cell layout, an HXUILinearLayout root with two column
 * text views. inflate creates the tree, optionally attaches it, and then calls bind. bind finds
 * tv_col1 and tv_col2 by ID and throws a NullPointerException naming the first one that is
 * missing.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxHqEtfCommonStockTableCellBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * Both column fields are resolved by findViewById within this root, so views with the same IDs
   * elsewhere in the screen are not picked up.
   */
  @NonNull
  public final HXUIFontFitTextView tvCol1;

  @NonNull
  public final HXUIFontFitTextView tvCol2;

  private HxHqEtfCommonStockTableCellBinding(@NonNull HXUILinearLayout rootView,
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
  public static HxHqEtfCommonStockTableCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqEtfCommonStockTableCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; attaching happens only through the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_hq_etf_common_stock_table_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqEtfCommonStockTableCellBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so that the throw after the block can name it.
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

      // Reached only when both lookups succeeded; the cast throws ClassCastException if the root
      // is not an HXUILinearLayout.
      return new HxHqEtfCommonStockTableCellBinding((HXUILinearLayout) rootView, tvCol1, tvCol2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
