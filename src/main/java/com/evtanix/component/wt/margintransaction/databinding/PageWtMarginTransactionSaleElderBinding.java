/*
 * Binds the page_wt_margin_transaction_sale_elder layout, exposing a HXUILinearLayout root and
 * thirteen public fields. Three of those fields are nested bindings built from found views rather
 * than the views themselves. Unlike the sale page binding it holds no ViewStub: the banner is a
 * view already in the layout, wrapped by HxWtMarginTransactionComponentFenshiBannerElderBinding,
 * beside a separate no-data binding. Both inflate overloads delegate to bind, which resolves the
 * ids in the same order as the fields. It either returns a fully populated instance or throws,
 * naming the first absent view.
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
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeContractRepayment;
import com.evtanix.lib.hxui.widget.HXUITabView;
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout;
import com.evtanix.plat.android.R;

/** MARK:- 老年版 */
public final class PageWtMarginTransactionSaleElderBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * Built with ComponentWtMarginTransactionElderBinding.bind, not the binding the sale page uses,
   * from the view found under id component_wt_margin_transaction.
   */
  @NonNull
  public final ComponentWtMarginTransactionElderBinding componentWtMarginTransaction;

  @NonNull
  public final HXUIConsecutiveScrollerLayout cslRoot;

  /**
   * The banner and no-data views are both required. Each found view is passed to its own binding's
   * bind, and these two fields hold the resulting wrappers.
   */
  @NonNull
  public final HxWtMarginTransactionComponentFenshiBannerElderBinding fenshiBannerView;

  @NonNull
  public final HxWtMarginTransactionFenshiViewNoDataBinding fenshiViewNoData;

  @NonNull
  public final HXUIFrameLayout flContainer;

  /**
   * Typed HXUIConsecutiveFrameLayout, unlike the HXUIFrameLayout containers beside it. The view
   * with id fl_content_bottom must be of that type, or the assignment from the generic lookup
   * fails with ClassCastException.
   */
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
  public final HXUITradeContractRepayment rootContractRepayment;

  @NonNull
  public final HXUITabView transactionTabView;

  @NonNull
  public final StockPriceViewWDMMCommon wd;

  private PageWtMarginTransactionSaleElderBinding(@NonNull HXUILinearLayout rootView,
      @NonNull ComponentWtMarginTransactionElderBinding componentWtMarginTransaction,
      @NonNull HXUIConsecutiveScrollerLayout cslRoot,
      @NonNull HxWtMarginTransactionComponentFenshiBannerElderBinding fenshiBannerView,
      @NonNull HxWtMarginTransactionFenshiViewNoDataBinding fenshiViewNoData,
      @NonNull HXUIFrameLayout flContainer, @NonNull HXUIConsecutiveFrameLayout flContentBottom,
      @NonNull HXUIFrameLayout flHqRoot, @NonNull HXUIFrameLayout flWdRoot,
      @NonNull HXUILinearLayout llComponentWtMarginTransaction, @NonNull HXBaseQueryView queryView,
      @NonNull HXUITradeContractRepayment rootContractRepayment,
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

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtMarginTransactionSaleElderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtMarginTransactionSaleElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, which bind casts. When
    // attachToParent is true, that root is added to parent afterwards.
    View root = inflater.inflate(R.layout.page_wt_margin_transaction_sale_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtMarginTransactionSaleElderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup and read only after the labeled block, so it carries the
    // failing id out. The block makes up to thirteen lookups and stops at the first null.
    missingId: {
      id = R.id.component_wt_margin_transaction;
      View componentWtMarginTransaction = ViewBindings.findChildViewById(rootView, id);
      if (componentWtMarginTransaction == null) {
        break missingId;
      }
      // Nested binds run as soon as their view is found, so they have already happened by the time
      // a later id turns out to be missing.
      ComponentWtMarginTransactionElderBinding binding_componentWtMarginTransaction = ComponentWtMarginTransactionElderBinding.bind(componentWtMarginTransaction);

      id = R.id.csl_root;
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
      HXUITradeContractRepayment rootContractRepayment = ViewBindings.findChildViewById(rootView, id);
      if (rootContractRepayment == null) {
        break missingId;
      }

      id = R.id.transaction_tab_view;
      HXUITabView transactionTabView = ViewBindings.findChildViewById(rootView, id);
      if (transactionTabView == null) {
        break missingId;
      }

      id = R.id.wd;
      StockPriceViewWDMMCommon wd = ViewBindings.findChildViewById(rootView, id);
      if (wd == null) {
        break missingId;
      }

      // Argument order follows the private constructor, with nested bindings passed in place of
      // the raw component, banner and no-data views.
      return new PageWtMarginTransactionSaleElderBinding((HXUILinearLayout) rootView,
          binding_componentWtMarginTransaction, cslRoot, binding_fenshiBannerView,
          binding_fenshiViewNoData, flContainer, flContentBottom, flHqRoot, flWdRoot,
          llComponentWtMarginTransaction, queryView, rootContractRepayment, transactionTabView, wd);
    }
    // Example: if transaction_tab_view is missing, the eleven earlier lookups succeed and id holds
    // R.id.transaction_tab_view. The message ends in "id/transaction_tab_view", and wd is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
