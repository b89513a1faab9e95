/*
 * Binds the hx_hq_selfstock_stock_list_add_stock_layout layout, whose root is an HXUILinearLayout.
 * Two children are looked up by ID. The third reference, llNoData, is the root itself, taken by
 * casting rather than by lookup. As in the other bindings, both inflate overloads end in bind, and
 * bind throws with the name of the first ID it cannot find.
 */
package com.evtanix.android.component.hq.selfstock.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHqSelfstockStockListAddStockLayoutBinding implements ViewBinding {
  /**
   * getRoot and llNoData refer to the same object, because bind passes the one cast root for both.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUILinearLayout llAddSelfStockBtn;

  @NonNull
  public final HXUILinearLayout llNoData;

  @NonNull
  public final HXUITextView tvStockListOptTips;

  private HxHqSelfstockStockListAddStockLayoutBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUILinearLayout llAddSelfStockBtn, @NonNull HXUILinearLayout llNoData,
      @NonNull HXUITextView tvStockListOptTips) {
    this.rootView = rootView;
    this.llAddSelfStockBtn = llAddSelfStockBtn;
    this.llNoData = llNoData;
    this.tvStockListOptTips = tvStockListOptTips;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only two IDs are required: ll_add_self_stock_btn and tv_stock_list_opt_tips. llNoData cannot
   * be missing, because it is the view passed in.
   */
  @NonNull
  public static HxHqSelfstockStockListAddStockLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so the exception after the block can name the one that
    // failed.
    int id;
    missingId: {
      id = R.id.ll_add_self_stock_btn;
      HXUILinearLayout llAddSelfStockBtn = rootView.findViewById(id);
      if (llAddSelfStockBtn == null) {
        break missingId;
      }

      // The root is used directly instead of searching for ll_no_data. This cast runs before the
      // tips lookup, so a root of another class fails here with ClassCastException even when the
      // tips view is absent.
      HXUILinearLayout llNoData = (HXUILinearLayout) rootView;

      id = R.id.tv_stock_list_opt_tips;
      HXUITextView tvStockListOptTips = rootView.findViewById(id);
      if (tvStockListOptTips == null) {
        break missingId;
      }

      // The same root object is supplied twice, once as rootView and once as llNoData.
      return new HxHqSelfstockStockListAddStockLayoutBinding((HXUILinearLayout) rootView,
          llAddSelfStockBtn, llNoData, tvStockListOptTips);
    }
    // Reports the missing child by resource name. Only ll_add_self_stock_btn or
    // tv_stock_list_opt_tips can reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HxHqSelfstockStockListAddStockLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is invoked on it directly.
   */
  @NonNull
  public static HxHqSelfstockStockListAddStockLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for LayoutParams while keeping attachToRoot false. That way root is
    // the layout's own linear layout, which bind casts and stores as llNoData.
    View root = inflater.inflate(R.layout.hx_hq_selfstock_stock_list_add_stock_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
