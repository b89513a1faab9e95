/*
 * Wraps the item_wt_etf_popup_window_stock_recode layout, an HXUILinearLayout with two text views,
 * so callers reach those views through fields instead of repeated lookups. bind resolves
 * tv_stock_code first, then tv_stock_name, and builds the binding once both exist.
 */
package com.evtanix.component.wt.etf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class ItemWtEtfPopupWindowStockRecodeBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUITextView tvStockCode;

  @NonNull
  public final HXUITextView tvStockName;

  private ItemWtEtfPopupWindowStockRecodeBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUITextView tvStockCode, @NonNull HXUITextView tvStockName) {
    this.rootView = rootView;
    this.tvStockCode = tvStockCode;
    this.tvStockName = tvStockName;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWtEtfPopupWindowStockRecodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWtEtfPopupWindowStockRecodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the row root, which bind casts to
    // HXUILinearLayout. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_wt_etf_popup_window_stock_recode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWtEtfPopupWindowStockRecodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_stock_code;
      HXUITextView tvStockCode = rootView.findViewById(id);
      if (tvStockCode == null) {
        break missingId;
      }

      // If tv_stock_code was found but this lookup returns null, the break leaves id as
      // R.id.tv_stock_name, so the exception names the second view rather than the first.
      id = R.id.tv_stock_name;
      HXUITextView tvStockName = rootView.findViewById(id);
      if (tvStockName == null) {
        break missingId;
      }

      return new ItemWtEtfPopupWindowStockRecodeBinding((HXUILinearLayout) rootView, tvStockCode,
          tvStockName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
