/*
 * Binds the negotiate deal declaration page layout, rooted at an HXUIConsecutiveScrollerLayout, to
 * a nested component binding and a query view. bind finds the component's root view, binds it
 * through that component's own bind, and only then looks up the query view. Both inflate overloads
 * inflate the layout without attaching, optionally add it to the parent, and call bind.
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

public final class PageWtBondTradingNegotiateDealDeclarationBinding implements ViewBinding {
  @NonNull
  private final HXUIConsecutiveScrollerLayout rootView;

  @NonNull
  public final ComponentWtBondTradingNegotiateDealDeclarationBinding componentWtBondTrading;

  @NonNull
  public final HXBaseQueryView queryView;

  private PageWtBondTradingNegotiateDealDeclarationBinding(
      @NonNull HXUIConsecutiveScrollerLayout rootView,
      @NonNull ComponentWtBondTradingNegotiateDealDeclarationBinding componentWtBondTrading,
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
  public static PageWtBondTradingNegotiateDealDeclarationBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the error path reports the lookup that failed.
    int id;
    missingId: {
      id = R.id.component_wt_bond_trading;
      // Looked up as a plain View because it only serves as the root for the nested binding.
      View componentWtBondTrading = ViewBindings.findChildViewById(rootView, id);
      // If this view is absent, the message names component_wt_bond_trading and the query view is
      // never checked.
      if (componentWtBondTrading == null) {
        break missingId;
      }
      // The nested bind runs before the query view lookup, so its own result or failure comes
      // first.
      ComponentWtBondTradingNegotiateDealDeclarationBinding binding_componentWtBondTrading = ComponentWtBondTradingNegotiateDealDeclarationBinding.bind(componentWtBondTrading);

      // From here on a failure reports query_view instead of the component id.
      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not an HXUIConsecutiveScrollerLayout.
      return new PageWtBondTradingNegotiateDealDeclarationBinding(
          (HXUIConsecutiveScrollerLayout) rootView, binding_componentWtBondTrading, queryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PageWtBondTradingNegotiateDealDeclarationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBondTradingNegotiateDealDeclarationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's root, so bind receives that root rather than the
    // parent.
    View root = inflater.inflate(R.layout.page_wt_bond_trading_negotiate_deal_declaration, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }
}
