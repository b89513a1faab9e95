/*
 * View binding for the bottom row of a declaration info item. inflate expands the layout and then
 * calls bind. bind requires two child linear layouts, ll_do and ll_modify, and exposes them as
 * llDo and llModify next to the HXUILinearLayout root.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class ComponentWtBondTradePurchaseDodeclareInfoItemBottomBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUILinearLayout llDo;

  @NonNull
  public final HXUILinearLayout llModify;

  private ComponentWtBondTradePurchaseDodeclareInfoItemBottomBinding(
      @NonNull HXUILinearLayout rootView, @NonNull HXUILinearLayout llDo,
      @NonNull HXUILinearLayout llModify) {
    this.rootView = rootView;
    this.llDo = llDo;
    this.llModify = llModify;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWtBondTradePurchaseDodeclareInfoItemBottomBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentWtBondTradePurchaseDodeclareInfoItemBottomBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent set to false, so the parent only supplies layout params. The
    // view is added by hand afterwards, which lets bind run on the same root in both cases.
    View root = inflater.inflate(R.layout.component_wt_bond_trade_purchase_dodeclare_info_item_bottom, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false. Passing true with a null parent
      // throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWtBondTradePurchaseDodeclareInfoItemBottomBinding bind(
      @NonNull View rootView) {
    int id;
    // Labelled block: a missing view breaks out with id still set to the ID tried. For example, if
    // ll_do is missing, ll_modify is never looked up.
    missingId: {
      id = R.id.ll_do;
      HXUILinearLayout llDo = ViewBindings.findChildViewById(rootView, id);
      if (llDo == null) {
        break missingId;
      }

      id = R.id.ll_modify;
      HXUILinearLayout llModify = ViewBindings.findChildViewById(rootView, id);
      if (llModify == null) {
        break missingId;
      }

      // The cast requires the layout's root to be an HXUILinearLayout. Any other root type throws
      // a ClassCastException.
      return new ComponentWtBondTradePurchaseDodeclareInfoItemBottomBinding((HXUILinearLayout) rootView,
          llDo, llModify);
    }
    // Reached only after a break. The resource name of the failed ID goes into the exception
    // message, so the error names the exact view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
