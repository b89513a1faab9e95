/*
 * Binds the views of the first stock-apply dialog layout, a recycler view and a tip text view, to
 * typed fields. inflate builds the layout and passes its root to bind, which finds each view by id
 * and throws NullPointerException naming the first one that is absent.
 */
package com.evtanix.component.wt.appropriate.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtAppropriateStockApplyDialog1Binding implements ViewBinding {
  private final HXUILinearLayout rootView;

  public final HXUIRecyclerView rvStock;

  public final HXUITextView tvTip;

  private HxWtAppropriateStockApplyDialog1Binding(HXUILinearLayout rootView,
      HXUIRecyclerView rvStock, HXUITextView tvTip) {
    this.rootView = rootView;
    this.rvStock = rvStock;
    this.tvTip = tvTip;
  }

  @Override
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  public static HxWtAppropriateStockApplyDialog1Binding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HxWtAppropriateStockApplyDialog1Binding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and then added by hand when attachToParent is true,
    // which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.hx_wt_appropriate_stock_apply_dialog1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HxWtAppropriateStockApplyDialog1Binding bind(View rootView) {
    // id holds the view id that was being looked up when a required view is missing
    int id;
    // The recycler view is checked before the tip text, so if both are missing the error names
    // rv_stock.
    missingId: {
      id = R.id.rv_stock;
      HXUIRecyclerView rvStock = rootView.findViewById(id);
      if (rvStock == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      HXUITextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      return new HxWtAppropriateStockApplyDialog1Binding((HXUILinearLayout) rootView, rvStock,
          tvTip);
    }
    // The numeric id is turned into its resource name, so the error message names the layout view
    // that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
