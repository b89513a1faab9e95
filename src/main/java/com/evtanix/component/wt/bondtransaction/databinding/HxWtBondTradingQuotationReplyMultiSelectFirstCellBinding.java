/*
 * Binds the first cell of a multi-select row: a linear layout whose one required child is a
 * checkbox. inflate builds the cell from its layout resource and calls bind. bind looks up the
 * checkbox by id and wraps it with the cast root, or throws NullPointerException naming cb_select
 * when the checkbox is absent.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUICheckBox;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxWtBondTradingQuotationReplyMultiSelectFirstCellBinding implements ViewBinding {
  /**
   * bind casts the cell root to HXUILinearLayout, so the layout's top element must be of that
   * type.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUICheckBox cbSelect;

  private HxWtBondTradingQuotationReplyMultiSelectFirstCellBinding(
      @NonNull HXUILinearLayout rootView, @NonNull HXUICheckBox cbSelect) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtBondTradingQuotationReplyMultiSelectFirstCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtBondTradingQuotationReplyMultiSelectFirstCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies only layout params; attaching is done by hand, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_bond_trading_quotation_reply_multi_select_first_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtBondTradingQuotationReplyMultiSelectFirstCellBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break always leaves id equal to cb_select, so a missing checkbox is
    // the only failure reported here.
    missingId: {
      id = R.id.cb_select;
      HXUICheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      return new HxWtBondTradingQuotationReplyMultiSelectFirstCellBinding((HXUILinearLayout) rootView,
          cbSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
