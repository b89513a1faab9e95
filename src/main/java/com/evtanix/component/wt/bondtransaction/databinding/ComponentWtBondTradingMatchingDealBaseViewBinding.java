/*
 * Binds the matching-deal base layout. inflate loads the layout and hands the root to bind. bind
 * then finds the included buy/sell form and the query view under that root and binds the included
 * form with its own binding class. If either view is absent, bind throws with that view's resource
 * name.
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

/**
 * Binding of the component_wt_bond_trading_matching_deal_base_view layout: the shared buy/sell
 * form (an included component_wt_bond_base_transaction) above the holding list.
 */
public final class ComponentWtBondTradingMatchingDealBaseViewBinding implements ViewBinding {
  @NonNull
  private final HXUIConsecutiveScrollerLayout rootView;

  /**
   * Binding of the included form, made from the view found under component_bond_base_transaction.
   */
  @NonNull
  public final ComponentWtBondBaseTransactionBinding componentBondBaseTransaction;

  @NonNull
  public final HXBaseQueryView queryView;

  private ComponentWtBondTradingMatchingDealBaseViewBinding(
      @NonNull HXUIConsecutiveScrollerLayout rootView,
      @NonNull ComponentWtBondBaseTransactionBinding componentBondBaseTransaction,
      @NonNull HXBaseQueryView queryView) {
    this.rootView = rootView;
    this.componentBondBaseTransaction = componentBondBaseTransaction;
    this.queryView = queryView;
  }

  @Override
  @NonNull
  public HXUIConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWtBondTradingMatchingDealBaseViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentWtBondTradingMatchingDealBaseViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only when attachToParent is true; true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.component_wt_bond_trading_matching_deal_base_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWtBondTradingMatchingDealBaseViewBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup that finds nothing breaks out while id still holds the ID it
    // looked for, so the code after the block reports the first missing view.
    missingId: {
      id = R.id.component_bond_base_transaction;
      View componentBondBaseTransaction = ViewBindings.findChildViewById(rootView, id);
      if (componentBondBaseTransaction == null) {
        break missingId;
      }
      // The included view is bound by its own binding, which checks that layout's required
      // children in turn.
      ComponentWtBondBaseTransactionBinding binding_componentBondBaseTransaction = ComponentWtBondBaseTransactionBinding.bind(componentBondBaseTransaction);

      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      // The root cast requires the layout's root to be an HXUIConsecutiveScrollerLayout, otherwise
      // ClassCastException.
      return new ComponentWtBondTradingMatchingDealBaseViewBinding((HXUIConsecutiveScrollerLayout) rootView,
          binding_componentBondBaseTransaction, queryView);
    }
    // getResourceName turns the int ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
