/*
 * Wraps the inflated inquiry declaration layout, whose root must be a LinearLayout: the inflate
 * overloads load the layout and bind only casts the root, with no child lookups.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.plat.android.R;

/**
 * Binding of the component_wt_bond_trading_inquiry_declaration layout, the inquiry declaration
 * form that page_wt_bond_trading_inquiry_declaration holds as component_wt_bond_trading. The
 * binding holds only its root: no code reads a child view of it.
 */
public final class ComponentWtBondTradingInquiryDeclarationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ComponentWtBondTradingInquiryDeclarationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWtBondTradingInquiryDeclarationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentWtBondTradingInquiryDeclarationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so the parent still supplies layout
    // params while this flag alone decides attachment; true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.component_wt_bond_trading_inquiry_declaration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWtBondTradingInquiryDeclarationBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout throws ClassCastException here; since no children are
    // looked up, that is the only way bind can fail.
    return new ComponentWtBondTradingInquiryDeclarationBinding((LinearLayout) rootView);
  }
}
