/*
 * Binds an elder cell layout: a linear layout root with two font-fitting text views. Both inflate
 * overloads end in bind, which finds tv_col1 and tv_col2 under the root in that order. The holder
 * is built only if both lookups succeed; otherwise the first id not found is named in a
 * NullPointerException.
 */
package com.evtanix.component.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxBaseViewTableCellElderBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIFontFitTextView tvCol1;

  @NonNull
  public final HXUIFontFitTextView tvCol2;

  /**
   * Kept private so a holder cannot be made with views that bind has not checked.
   */
  private HxBaseViewTableCellElderBinding(@NonNull HXUILinearLayout rootView,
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
  public static HxBaseViewTableCellElderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null; addView is called on it directly.
   */
  @NonNull
  public static HxBaseViewTableCellElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the inflated root rather than the parent, and a
    // non-null parent still shapes its layout params; the addView below does the attach.
    View root = inflater.inflate(R.layout.hx_base_view_table_cell_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxBaseViewTableCellElderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, with tv_col1 found and tv_col2 missing, id is tv_col2 when the block is left,
    // so the message names tv_col2.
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

      // Throws ClassCastException if the root is not an HXUILinearLayout.
      return new HxBaseViewTableCellElderBinding((HXUILinearLayout) rootView, tvCol1, tvCol2);
    }
    // The name lookup runs only on the failure path, turning the id into text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
