/*
 * Binds the stock-manager row layout R.layout.hx_hq_selfstock_item_stock_manager, which has three
 * image views and two text views under an HXUIConstraintLayout root. Both inflate overloads end in
 * bind. bind is the only constructor path and checks every child. It searches in the order resort,
 * select state, set first, code, name, and the first null result breaks out to a
 * NullPointerException naming that id.
 */
package com.evtanix.android.component.hq.selfstock.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHqSelfstockItemStockManagerBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIImageView ivResortBtn;

  @NonNull
  public final HXUIImageView ivSelectState;

  @NonNull
  public final HXUIImageView ivSetFirst;

  @NonNull
  public final HXUITextView tvStockCode;

  @NonNull
  public final HXUITextView tvStockName;

  /**
   * Private, so every instance holds five non-null children found by bind.
   */
  private HxHqSelfstockItemStockManagerBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIImageView ivResortBtn, @NonNull HXUIImageView ivSelectState,
      @NonNull HXUIImageView ivSetFirst, @NonNull HXUITextView tvStockCode,
      @NonNull HXUITextView tvStockName) {
    this.rootView = rootView;
    this.ivResortBtn = ivResortBtn;
    this.ivSelectState = ivSelectState;
    this.ivSetFirst = ivSetFirst;
    this.tvStockCode = tvStockCode;
    this.tvStockName = tvStockName;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHqSelfstockItemStockManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqSelfstockItemStockManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent is used only for layout params and the view is attached by
    // addView afterwards; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.hx_hq_selfstock_item_stock_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqSelfstockItemStockManagerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // id is updated before each lookup, so whichever lookup first returns null decides the id
      // named in the exception.
      id = R.id.iv_resort_btn;
      HXUIImageView ivResortBtn = (HXUIImageView) rootView.findViewById(id);
      if (ivResortBtn == null) {
        break missingId;
      }

      id = R.id.iv_select_state;
      HXUIImageView ivSelectState = (HXUIImageView) rootView.findViewById(id);
      if (ivSelectState == null) {
        break missingId;
      }

      id = R.id.iv_set_first;
      HXUIImageView ivSetFirst = (HXUIImageView) rootView.findViewById(id);
      if (ivSetFirst == null) {
        break missingId;
      }

      // For example, if tv_stock_code is absent, the three image lookups have already succeeded,
      // id holds R.id.tv_stock_code, and tv_stock_name is never searched.
      id = R.id.tv_stock_code;
      HXUITextView tvStockCode = (HXUITextView) rootView.findViewById(id);
      if (tvStockCode == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      HXUITextView tvStockName = (HXUITextView) rootView.findViewById(id);
      if (tvStockName == null) {
        break missingId;
      }

      // The root must be an HXUIConstraintLayout; any other type throws ClassCastException here
      // rather than the missing-view error.
      return new HxHqSelfstockItemStockManagerBinding((HXUIConstraintLayout) rootView, ivResortBtn,
          ivSelectState, ivSetFirst, tvStockCode, tvStockName);
    }
    // Reached only via break missingId, never after all five lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
