/*
 * Binds layout_bond_trading_declare_select, whose HXUILinearLayout root holds a code input field
 * and an HXBaseQueryView list. Callers either inflate through one of the two inflate methods or
 * bind a view they already have. Every route ends in bind, which resolves et_code and then
 * qv_list, and either returns the holder or throws an exception naming the missing id.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class LayoutBondTradingDeclareSelectBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIEditText etCode;

  @NonNull
  public final HXBaseQueryView qvList;

  private LayoutBondTradingDeclareSelectBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIEditText etCode, @NonNull HXBaseQueryView qvList) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.qvList = qvList;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBondTradingDeclareSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as calling the three-argument form with no parent and attachToParent false,
    // so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBondTradingDeclareSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bond_trading_declare_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBondTradingDeclareSelectBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.et_code;
      HXUIEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        // Breaking here skips the qv_list lookup, so a layout missing both views reports only
        // et_code.
        break missingId;
      }

      id = R.id.qv_list;
      HXBaseQueryView qvList = ViewBindings.findChildViewById(rootView, id);
      if (qvList == null) {
        break missingId;
      }

      return new LayoutBondTradingDeclareSelectBinding((HXUILinearLayout) rootView, etCode, qvList);
    }
    // This is reached only through a break; a successful bind has already returned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
