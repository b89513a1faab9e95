/*
 * Wraps the inflated empty-list layout in a typed holder: inflate builds the view tree and passes
 * it to bind, which looks up each required child by ID. If a child cannot be found, bind fails
 * fast with the resource name of the first missing one. The root view also serves as llNoData, so
 * the root must itself be an HXUILinearLayout.
 */
package com.evtanix.android.component.hq.selfstock.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHqSelfstockStockListEmptyLayoutBinding implements ViewBinding {
  private final HXUILinearLayout rootView;

  public final HXUIImageView ivNoData;

  public final HXUILinearLayout llAddSelfStockBtn;

  public final HXUILinearLayout llNoData;

  public final HXUITextView tvNoData;

  private HxHqSelfstockStockListEmptyLayoutBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView ivNoData, @NonNull HXUILinearLayout llAddSelfStockBtn,
      @NonNull HXUILinearLayout llNoData, @NonNull HXUITextView tvNoData) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.llAddSelfStockBtn = llAddSelfStockBtn;
    this.llNoData = llNoData;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHqSelfstockStockListEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqSelfstockStockListEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params for
    // that parent, while the attach is done separately below. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.hx_hq_selfstock_stock_list_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqSelfstockStockListEmptyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID tried, so a break leaves exactly the missing view's ID for the
    // error message below.
    missingId: {
      id = R.id.iv_no_data;
      HXUIImageView ivNoData = rootView.findViewById(id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.ll_add_self_stock_btn;
      HXUILinearLayout llAddSelfStockBtn = rootView.findViewById(id);
      if (llAddSelfStockBtn == null) {
        break missingId;
      }

      // llNoData needs no lookup because it is the same object as the root, so this cast and the
      // one below throw ClassCastException if the root is another view type.
      HXUILinearLayout llNoData = (HXUILinearLayout) rootView;

      id = R.id.tv_no_data;
      HXUITextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      return new HxHqSelfstockStockListEmptyLayoutBinding((HXUILinearLayout) rootView, ivNoData,
          llAddSelfStockBtn, llNoData, tvNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
