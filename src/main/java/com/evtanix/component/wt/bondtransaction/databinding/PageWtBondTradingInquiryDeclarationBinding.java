/*
 * Binds the inquiry declaration page layout, rooted at an HXUIConsecutiveScrollerLayout, to a
 * nested component binding and a query view. bind first locates the component's root view, hands
 * it to that component's own bind, and then looks up the query view. Both inflate overloads
 * inflate the layout and route its root through bind.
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
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout;
import com.evtanix.plat.android.R;

public final class PageWtBondTradingInquiryDeclarationBinding implements ViewBinding {
  @NonNull
  private final HXUIConsecutiveScrollerLayout rootView;

  @NonNull
  public final ComponentWtBondTradingInquiryDeclarationBinding componentWtBondTrading;

  @NonNull
  public final HXBaseQueryView queryView;

  private PageWtBondTradingInquiryDeclarationBinding(
      @NonNull HXUIConsecutiveScrollerLayout rootView,
      @NonNull ComponentWtBondTradingInquiryDeclarationBinding componentWtBondTrading,
      @NonNull HXBaseQueryView queryView) {
    this.rootView = rootView;
    this.componentWtBondTrading = componentWtBondTrading;
    this.queryView = queryView;
  }

  @Override
  @NonNull
  public HXUIConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtBondTradingInquiryDeclarationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.component_wt_bond_trading;
      // The child is found as a plain View because it is not used directly. It becomes the root
      // for the nested binding.
      View componentWtBondTrading = ViewBindings.findChildViewById(rootView, id);
      // A missing component root is reported under component_wt_bond_trading before the query view
      // is checked.
      if (componentWtBondTrading == null) {
        break missingId;
      }
      // The nested bind runs before the query view lookup, so whatever it does on failure happens
      // first.
      ComponentWtBondTradingInquiryDeclarationBinding binding_componentWtBondTrading = ComponentWtBondTradingInquiryDeclarationBinding.bind(componentWtBondTrading);

      // Reusing id here means that a later failure reports query_view rather than the component's
      // id.
      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for any other root type.
      return new PageWtBondTradingInquiryDeclarationBinding(
          (HXUIConsecutiveScrollerLayout) rootView, binding_componentWtBondTrading, queryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PageWtBondTradingInquiryDeclarationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBondTradingInquiryDeclarationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's root, which bind and the cast require.
    View root = inflater.inflate(R.layout.page_wt_bond_trading_inquiry_declaration, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
