/*
 * Binds the header's first cell, a layout whose root is itself the header text view. inflate
 * builds it from the layout resource and passes it to bind. bind looks up no children; it casts
 * the root and stores the same object both as the root and as tvHeader.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtBondTradingQuotationReplyMultiSelectHeaderFirstCellBinding implements ViewBinding {
  @NonNull
  private final HXUITextView rootView;

  @NonNull
  public final HXUITextView tvHeader;

  private HxWtBondTradingQuotationReplyMultiSelectHeaderFirstCellBinding(
      @NonNull HXUITextView rootView, @NonNull HXUITextView tvHeader) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public HXUITextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtBondTradingQuotationReplyMultiSelectHeaderFirstCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtBondTradingQuotationReplyMultiSelectHeaderFirstCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the text view itself; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_bond_trading_quotation_reply_multi_select_header_first_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtBondTradingQuotationReplyMultiSelectHeaderFirstCellBinding bind(
      @NonNull View rootView) {
    // Rejects a null root explicitly, naming the argument, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvHeader and rootView are the same object, so changes made through either affect the single
    // header view. A root of another type makes this cast throw ClassCastException.
    HXUITextView tvHeader = (HXUITextView) rootView;
    return new HxWtBondTradingQuotationReplyMultiSelectHeaderFirstCellBinding((HXUITextView) rootView, tvHeader);
  }
}
