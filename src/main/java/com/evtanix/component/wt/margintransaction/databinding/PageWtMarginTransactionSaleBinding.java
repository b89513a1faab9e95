/*
 * Binds the page_wt_margin_transaction_sale layout: a HXUILinearLayout root holding seven required
 * child references, one of which is a nested binding for the component_wt_margin_transaction view.
 * Callers either use an inflate overload or pass an already inflated view to bind, and every path
 * ends in bind. bind looks each id up in a fixed order and builds the instance only when all of
 * them are present. A missing view stops the lookups and throws a NullPointerException that names
 * the resource.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeContractRepayment;
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout;
import com.evtanix.plat.android.R;

public final class PageWtMarginTransactionSaleBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * Holds the wrapper returned by ComponentWtMarginTransactionBinding.bind for the view with id
   * component_wt_margin_transaction, so that view's own children are reached through this field.
   */
  @NonNull
  public final ComponentWtMarginTransactionBinding componentWtMarginTransaction;

  @NonNull
  public final HXUIConsecutiveScrollerLayout cslRoot;

  /**
   * Holds the ViewStub object itself. Once the stub is inflated it leaves the hierarchy, so its
   * content must be reached through what ViewStub.inflate returns, not through this field.
   */
  @NonNull
  public final ViewStub fenshiBannerViewStub;

  @NonNull
  public final HXUIFrameLayout flContainer;

  @NonNull
  public final HXUILinearLayout llComponentWtMarginTransaction;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final HXUITradeContractRepayment rootContractRepayment;

  private PageWtMarginTransactionSaleBinding(@NonNull HXUILinearLayout rootView,
      @NonNull ComponentWtMarginTransactionBinding componentWtMarginTransaction,
      @NonNull HXUIConsecutiveScrollerLayout cslRoot, @NonNull ViewStub fenshiBannerViewStub,
      @NonNull HXUIFrameLayout flContainer, @NonNull HXUILinearLayout llComponentWtMarginTransaction,
      @NonNull HXBaseQueryView queryView, @NonNull HXUITradeContractRepayment rootContractRepayment) {
    this.rootView = rootView;
    this.componentWtMarginTransaction = componentWtMarginTransaction;
    this.cslRoot = cslRoot;
    this.fenshiBannerViewStub = fenshiBannerViewStub;
    this.flContainer = flContainer;
    this.llComponentWtMarginTransaction = llComponentWtMarginTransaction;
    this.queryView = queryView;
    this.rootContractRepayment = rootContractRepayment;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtMarginTransactionSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtMarginTransactionSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root instead of parent, which
    // the cast in bind needs. When parent is given, it only supplies layout params until the
    // optional addView below.
    View root = inflater.inflate(R.layout.page_wt_margin_transaction_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtMarginTransactionSaleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id it is about to look up before the lookup, so when a lookup returns
    // null and breaks out, id still names that view. The views after it are not searched.
    missingId: {
      id = R.id.component_wt_margin_transaction;
      View componentWtMarginTransaction = ViewBindings.findChildViewById(rootView, id);
      if (componentWtMarginTransaction == null) {
        break missingId;
      }
      ComponentWtMarginTransactionBinding binding_componentWtMarginTransaction = ComponentWtMarginTransactionBinding.bind(componentWtMarginTransaction);

      id = R.id.csl_root;
      HXUIConsecutiveScrollerLayout cslRoot = ViewBindings.findChildViewById(rootView, id);
      if (cslRoot == null) {
        break missingId;
      }

      id = R.id.fenshi_banner_view_stub;
      ViewStub fenshiBannerViewStub = ViewBindings.findChildViewById(rootView, id);
      if (fenshiBannerViewStub == null) {
        break missingId;
      }

      id = R.id.fl_container;
      HXUIFrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ll_component_wt_margin_transaction;
      HXUILinearLayout llComponentWtMarginTransaction = ViewBindings.findChildViewById(rootView, id);
      if (llComponentWtMarginTransaction == null) {
        break missingId;
      }

      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      id = R.id.root_contract_repayment;
      HXUITradeContractRepayment rootContractRepayment = ViewBindings.findChildViewById(rootView, id);
      if (rootContractRepayment == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // passed root is not a HXUILinearLayout.
      return new PageWtMarginTransactionSaleBinding((HXUILinearLayout) rootView,
          binding_componentWtMarginTransaction, cslRoot, fenshiBannerViewStub, flContainer,
          llComponentWtMarginTransaction, queryView, rootContractRepayment);
    }
    // Example: if fl_container is absent, id is R.id.fl_container at the break, and the message
    // ends with "id/fl_container", the entry part of the package:type/entry name that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
