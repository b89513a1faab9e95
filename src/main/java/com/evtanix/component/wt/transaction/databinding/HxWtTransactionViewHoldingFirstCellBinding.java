/*
 * Wraps the hx_wt_transaction_view_holding_first_cell layout, a constraint root with an icon, a
 * selection image and two font-fit text columns, in a holder with typed fields. inflate builds the
 * views and delegates to bind. bind resolves the four children in a fixed order and constructs the
 * holder only when every one is present. Otherwise it throws a NullPointerException that names the
 * first missing id, so code that uses the holder can rely on all five fields being non-null.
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
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionViewHoldingFirstCellBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIImageView ivIcon;

  @NonNull
  public final HXUIImageView ivSelect;

  @NonNull
  public final HXUIFontFitTextView tvCol1;

  @NonNull
  public final HXUIFontFitTextView tvCol2;

  private HxWtTransactionViewHoldingFirstCellBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIImageView ivIcon, @NonNull HXUIImageView ivSelect,
      @NonNull HXUIFontFitTextView tvCol1, @NonNull HXUIFontFitTextView tvCol2) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivSelect = ivSelect;
    this.tvCol1 = tvCol1;
    this.tvCol2 = tvCol2;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionViewHoldingFirstCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload: no parent is given, so the returned root is detached and has no
    // LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionViewHoldingFirstCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment turned off, while still letting parent determine the root's
    // LayoutParams. The following addView attaches the root only on request, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hx_wt_transaction_view_holding_first_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionViewHoldingFirstCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run iv_icon, iv_select, tv_col1, tv_col2; the first null breaks out, so later
    // children are not searched for once one is missing.
    missingId: {
      id = R.id.iv_icon;
      HXUIImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_select;
      // iv_select is checked after the icon. A layout that has the icon but no selection image
      // fails here, with id set to iv_select.
      HXUIImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_col1;
      HXUIFontFitTextView tvCol1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCol1 == null) {
        break missingId;
      }

      id = R.id.tv_col2;
      // Last lookup. A null at this point means only tv_col2 is missing.
      HXUIFontFitTextView tvCol2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCol2 == null) {
        break missingId;
      }

      // The root must be an HXUIConstraintLayout, or this cast throws ClassCastException.
      return new HxWtTransactionViewHoldingFirstCellBinding((HXUIConstraintLayout) rootView, ivIcon,
          ivSelect, tvCol1, tvCol2);
    }
    // id holds the value of the failed lookup. With iv_icon and iv_select present but tv_col1
    // absent, it resolves to package:id/tv_col1 and the search stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
