/*
 * Binds the item_wt_etf_popup_window_stock_recode layout. inflate creates a linear layout, and
 * bind fetches its tv_stock_code and tv_stock_name text views, code first. No holder is built
 * unless both are present.
 */
package com.evtanix.component.wt.etf.rpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class ItemWtEtfPopupWindowStockRecodeBinding implements ViewBinding {
  private final HXUILinearLayout rootView;

  public final HXUITextView tvStockCode;

  public final HXUITextView tvStockName;

  private ItemWtEtfPopupWindowStockRecodeBinding(HXUILinearLayout rootView,
      HXUITextView tvStockCode, HXUITextView tvStockName) {
    this.rootView = rootView;
    this.tvStockCode = tvStockCode;
    this.tvStockName = tvStockName;
  }

  @Override
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  public static ItemWtEtfPopupWindowStockRecodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemWtEtfPopupWindowStockRecodeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached and is added to parent only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_wt_etf_popup_window_stock_recode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemWtEtfPopupWindowStockRecodeBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this block with id naming that view.
    missingId: {
      id = R.id.tv_stock_code;
      HXUITextView tvStockCode = rootView.findViewById(id);
      if (tvStockCode == null) {
        break missingId;
      }

      // Checked only after tv_stock_code was found, so when both are absent the error names
      // tv_stock_code.
      id = R.id.tv_stock_name;
      HXUITextView tvStockName = rootView.findViewById(id);
      if (tvStockName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not an HXUILinearLayout.
      return new ItemWtEtfPopupWindowStockRecodeBinding((HXUILinearLayout) rootView, tvStockCode,
          tvStockName);
    }
    // The message carries the full resource name of whichever ID id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
