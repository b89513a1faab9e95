/*
 * Gives typed access to the views of the page_wt_margin_transaction_buy layout, whose root is an
 * HXUILinearLayout. The inflate overloads inflate the layout and pass its root to bind. bind finds
 * seven children by id in a fixed order and builds the binding only when all of them exist. One of
 * those children is an included layout, which is wrapped in its own
 * ComponentWtMarginTransactionBinding rather than stored as a raw view. The first missing id ends
 * the lookups with a NullPointerException naming that resource.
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
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeContractReturnCoupon;
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout;
import com.evtanix.plat.android.R;

public final class PageWtMarginTransactionBuyBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * Binding for the included layout, created in bind from the view found under
   * R.id.component_wt_margin_transaction.
   */
  @NonNull
  public final ComponentWtMarginTransactionBinding componentWtMarginTransaction;

  @NonNull
  public final HXUIConsecutiveScrollerLayout cslRoot;

  /**
   * Holds the stub itself; once the stub is inflated it leaves the hierarchy, so this field then
   * refers to a detached view.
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
  public final HXUITradeContractReturnCoupon rootContractRepayment;

  private PageWtMarginTransactionBuyBinding(@NonNull HXUILinearLayout rootView,
      @NonNull ComponentWtMarginTransactionBinding componentWtMarginTransaction,
      @NonNull HXUIConsecutiveScrollerLayout cslRoot, @NonNull ViewStub fenshiBannerViewStub,
      @NonNull HXUIFrameLayout flContainer,
      @NonNull HXUILinearLayout llComponentWtMarginTransaction,
      @NonNull HXBaseQueryView queryView,
      @NonNull HXUITradeContractReturnCoupon rootContractRepayment) {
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
  public static PageWtMarginTransactionBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtMarginTransactionBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other binding, attaching is done by hand so that root is the layout root, and
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.page_wt_margin_transaction_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtMarginTransactionBuyBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.component_wt_margin_transaction;
      View componentWtMarginTransaction = ViewBindings.findChildViewById(rootView, id);
      if (componentWtMarginTransaction == null) {
        break missingId;
      }
      // The included root is bound right after its own lookup and before the remaining ids are
      // checked, so any exception from that nested bind surfaces before the later lookups run.
      ComponentWtMarginTransactionBinding binding_componentWtMarginTransaction = ComponentWtMarginTransactionBinding.bind(componentWtMarginTransaction);

      id = R.id.csl_root;
      HXUIConsecutiveScrollerLayout cslRoot = ViewBindings.findChildViewById(rootView, id);
      if (cslRoot == null) {
        break missingId;
      }

      // bind must run before the stub is inflated, because an inflated ViewStub removes itself
      // from its parent; this lookup would then return null and the bind would fail.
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
      HXUITradeContractReturnCoupon rootContractRepayment = ViewBindings.findChildViewById(rootView, id);
      if (rootContractRepayment == null) {
        break missingId;
      }

      // The root cast requires rootView to be an HXUILinearLayout, even when all children were
      // found.
      return new PageWtMarginTransactionBuyBinding((HXUILinearLayout) rootView,
          binding_componentWtMarginTransaction, cslRoot, fenshiBannerViewStub, flContainer,
          llComponentWtMarginTransaction, queryView, rootContractRepayment);
    }
    // id holds the first failed lookup; for example, if the nested binding succeeded but csl_root
    // is absent, the message names R.id.csl_root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
