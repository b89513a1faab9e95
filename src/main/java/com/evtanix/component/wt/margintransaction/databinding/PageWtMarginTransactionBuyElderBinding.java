/*
 * Binds the views of one inflated layout to typed fields. inflate creates the view tree from
 * R.layout.page_wt_margin_transaction_buy_elder and hands its root to bind. bind looks up thirteen
 * child ids in a fixed order, wraps three of them in their own binding classes, and returns an
 * instance that holds them all. The first id that cannot be found stops the lookup and is reported
 * by name in a NullPointerException, so a returned binding never holds a null field.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.component.stockprice.StockPriceViewWDMMCommon;
import com.evtanix.component.wt.margintransaction.base.widget.HXUIConsecutiveFrameLayout;
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeContractReturnCoupon;
import com.evtanix.lib.hxui.widget.HXUITabView;
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout;
import com.evtanix.plat.android.R;

/**
 * The constructor is private and bind is its only caller, so every instance holds views that were
 * found at bind time. The fields are final and never reassigned.
 */
public final class PageWtMarginTransactionBuyElderBinding implements ViewBinding {
  /**
   * Holds the layout's top-level view, typed as HXUILinearLayout because bind casts the root to
   * that type. It is exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * Holds the binding for the include with id component_wt_margin_transaction, built by that
   * class's own bind. The include's inner views are reached through this object, not through
   * fields of this class.
   */
  @NonNull
  public final ComponentWtMarginTransactionElderBinding componentWtMarginTransaction;

  @NonNull
  public final HXUIConsecutiveScrollerLayout cslRoot;

  /**
   * Holds a nested binding, so the views inside fenshi_banner_view are reached through it rather
   * than through fields here.
   */
  @NonNull
  public final HxWtMarginTransactionComponentFenshiBannerElderBinding fenshiBannerView;

  /**
   * Holds a nested binding for the include fenshi_view_no_data, built by that class's own bind.
   */
  @NonNull
  public final HxWtMarginTransactionFenshiViewNoDataBinding fenshiViewNoData;

  @NonNull
  public final HXUIFrameLayout flContainer;

  @NonNull
  public final HXUIConsecutiveFrameLayout flContentBottom;

  @NonNull
  public final HXUIFrameLayout flHqRoot;

  @NonNull
  public final HXUIFrameLayout flWdRoot;

  @NonNull
  public final HXUILinearLayout llComponentWtMarginTransaction;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final HXUITradeContractReturnCoupon rootContractRepayment;

  @NonNull
  public final HXUITabView transactionTabView;

  @NonNull
  public final StockPriceViewWDMMCommon wd;

  /**
   * Stores views that bind has already checked; it does no lookups or null checks of its own.
   */
  private PageWtMarginTransactionBuyElderBinding(@NonNull HXUILinearLayout rootView,
      @NonNull ComponentWtMarginTransactionElderBinding componentWtMarginTransaction,
      @NonNull HXUIConsecutiveScrollerLayout cslRoot,
      @NonNull HxWtMarginTransactionComponentFenshiBannerElderBinding fenshiBannerView,
      @NonNull HxWtMarginTransactionFenshiViewNoDataBinding fenshiViewNoData,
      @NonNull HXUIFrameLayout flContainer,
      @NonNull HXUIConsecutiveFrameLayout flContentBottom, @NonNull HXUIFrameLayout flHqRoot,
      @NonNull HXUIFrameLayout flWdRoot, @NonNull HXUILinearLayout llComponentWtMarginTransaction,
      @NonNull HXBaseQueryView queryView,
      @NonNull HXUITradeContractReturnCoupon rootContractRepayment,
      @NonNull HXUITabView transactionTabView, @NonNull StockPriceViewWDMMCommon wd) {
    this.rootView = rootView;
    this.componentWtMarginTransaction = componentWtMarginTransaction;
    this.cslRoot = cslRoot;
    this.fenshiBannerView = fenshiBannerView;
    this.fenshiViewNoData = fenshiViewNoData;
    this.flContainer = flContainer;
    this.flContentBottom = flContentBottom;
    this.flHqRoot = flHqRoot;
    this.flWdRoot = flWdRoot;
    this.llComponentWtMarginTransaction = llComponentWtMarginTransaction;
    this.queryView = queryView;
    this.rootContractRepayment = rootContractRepayment;
    this.transactionTabView = transactionTabView;
    this.wd = wd;
  }

  /**
   * Narrows the ViewBinding return type from View to HXUILinearLayout, so callers can use the root
   * without a cast.
   */
  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout params from a container and is not attached, so the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static PageWtMarginTransactionBuyElderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtMarginTransactionBuyElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent. The attach is then done explicitly below, so bind always receives this
    // layout's own root and never the parent.
    View root = inflater.inflate(R.layout.page_wt_margin_transaction_buy_elder, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if bind throws for a missing id, the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Can also bind a root produced elsewhere, for example by a parent layout's include. The root
   * must be an HXUILinearLayout that contains every required id.
   */
  @NonNull
  public static PageWtMarginTransactionBuyElderBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // The labelled block lets each failed lookup leave through a single break, so the error path
    // below is written once. The return inside the block is reached only when all thirteen lookups
    // succeed.
    missingId: {
      id = R.id.component_wt_margin_transaction;
      // The include is fetched as a plain View and then wrapped by its own binding class. Any
      // exception thrown by that nested bind passes straight out of this method and skips the
      // missing-id handler below.
      View componentWtMarginTransaction = ViewBindings.findChildViewById(rootView, id);
      if (componentWtMarginTransaction == null) {
        break missingId;
      }
      ComponentWtMarginTransactionElderBinding binding_componentWtMarginTransaction = ComponentWtMarginTransactionElderBinding.bind(componentWtMarginTransaction);

      id = R.id.csl_root;
      // The generic findChildViewById returns whatever view has this id. If that view is of a
      // different class, this assignment throws ClassCastException instead of the missing-id
      // error.
      HXUIConsecutiveScrollerLayout cslRoot = ViewBindings.findChildViewById(rootView, id);
      if (cslRoot == null) {
        break missingId;
      }

      id = R.id.fenshi_banner_view;
      View fenshiBannerView = ViewBindings.findChildViewById(rootView, id);
      if (fenshiBannerView == null) {
        break missingId;
      }
      HxWtMarginTransactionComponentFenshiBannerElderBinding binding_fenshiBannerView = HxWtMarginTransactionComponentFenshiBannerElderBinding.bind(fenshiBannerView);

      id = R.id.fenshi_view_no_data;
      View fenshiViewNoData = ViewBindings.findChildViewById(rootView, id);
      if (fenshiViewNoData == null) {
        break missingId;
      }
      HxWtMarginTransactionFenshiViewNoDataBinding binding_fenshiViewNoData = HxWtMarginTransactionFenshiViewNoDataBinding.bind(fenshiViewNoData);

      id = R.id.fl_container;
      HXUIFrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_content_bottom;
      HXUIConsecutiveFrameLayout flContentBottom = ViewBindings.findChildViewById(rootView, id);
      if (flContentBottom == null) {
        break missingId;
      }

      id = R.id.fl_hq_root;
      HXUIFrameLayout flHqRoot = ViewBindings.findChildViewById(rootView, id);
      if (flHqRoot == null) {
        break missingId;
      }

      id = R.id.fl_wd_root;
      HXUIFrameLayout flWdRoot = ViewBindings.findChildViewById(rootView, id);
      if (flWdRoot == null) {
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

      id = R.id.transaction_tab_view;
      HXUITabView transactionTabView = ViewBindings.findChildViewById(rootView, id);
      if (transactionTabView == null) {
        break missingId;
      }

      // The lookups run in field order, so if both csl_root and wd are missing, only csl_root is
      // reported, because it is checked earlier.
      id = R.id.wd;
      StockPriceViewWDMMCommon wd = ViewBindings.findChildViewById(rootView, id);
      if (wd == null) {
        break missingId;
      }

      // The cast requires the layout's root to be an HXUILinearLayout. Any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new PageWtMarginTransactionBuyElderBinding((HXUILinearLayout) rootView,
          binding_componentWtMarginTransaction, cslRoot, binding_fenshiBannerView,
          binding_fenshiViewNoData, flContainer, flContentBottom, flHqRoot, flWdRoot,
          llComponentWtMarginTransaction, queryView, rootContractRepayment, transactionTabView, wd);
    }
    // Turns the numeric id left by the failed step into its full resource name. For example, if
    // fl_hq_root is missing after csl_root was found, the message ends in id/fl_hq_root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
