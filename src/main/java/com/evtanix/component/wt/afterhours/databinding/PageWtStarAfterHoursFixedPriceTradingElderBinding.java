/*
 * Binds the after-hours fixed-price trading page layout to typed view references. inflate builds
 * the view tree from the layout resource and hands its root to bind. bind looks up each required
 * child by id, wraps the included transaction section in its own binding, and passes everything to
 * the private constructor. Callers get the scrolling root through getRoot and reach child views
 * through the public final fields, which are set once and never reassigned. If a required child is
 * missing, binding stops with an exception that names that id.
 */
package com.evtanix.component.wt.afterhours.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.component.stockprice.StockPriceViewWDMMCommon;
import com.evtanix.lib.hxui.widget.HXUITabView;
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout;
import com.evtanix.plat.android.R;

/**
 * 盘后固定价格交易 —— View Binding 入口类。
 * <p>
 * 对应布局 {@code page_wt_star_after_hours_fixed_price_trading_elder.xml}。
 * </p>
 */
public final class PageWtStarAfterHoursFixedPriceTradingElderBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts the view it receives to this type, so a root of any
     * other class fails with ClassCastException before the object is built.
     */
    @NonNull
    private final HXUIConsecutiveScrollerLayout rootView;

    @NonNull
    public final FrameLayout flHqRoot;

    @NonNull
    public final HXUIFrameLayout flHqContainer;

    @NonNull
    public final HXUILinearLayout llHqStockEmpty;

    @NonNull
    public final StockPriceViewWDMMCommon wd;

    /**
     * Held as stubs. Once a ViewStub is inflated it replaces itself in the hierarchy, so this
     * field and the next keep pointing at the stub rather than at the content it produced.
     */
    @NonNull
    public final ViewStub fenshiBannerUnsupportFenshiViewStub;

    @NonNull
    public final ViewStub fenshiBannerViewStub;

    @NonNull
    public final HXUIFrameLayout flWdRoot;

    @NonNull
    public final HXBaseQueryView tableHolding;

    @NonNull
    public final HXUITabView transactionTabView;

    /**
     * Nested binding for the included transaction section, built by its own bind from the view
     * found under component_wt_transaction.
     */
    @NonNull
    public final ComponentWtTransactionAfterHoursElderBinding componentWtTransaction;

    /**
     * Only bind calls this, and only after every lookup has returned a non-null view.
     */
    private PageWtStarAfterHoursFixedPriceTradingElderBinding(
            @NonNull HXUIConsecutiveScrollerLayout rootView,
            @NonNull FrameLayout flHqRoot,
            @NonNull HXUIFrameLayout flHqContainer,
            @NonNull HXUILinearLayout llHqStockEmpty,
            @NonNull StockPriceViewWDMMCommon wd,
            @NonNull ViewStub fenshiBannerUnsupportFenshiViewStub,
            @NonNull ViewStub fenshiBannerViewStub,
            @NonNull HXUIFrameLayout flWdRoot,
            @NonNull HXBaseQueryView tableHolding,
            @NonNull HXUITabView transactionTabView,
            @NonNull ComponentWtTransactionAfterHoursElderBinding componentWtTransaction
    ) {
        this.rootView = rootView;
        this.flHqRoot = flHqRoot;
        this.flHqContainer = flHqContainer;
        this.llHqStockEmpty = llHqStockEmpty;
        this.wd = wd;
        this.fenshiBannerUnsupportFenshiViewStub = fenshiBannerUnsupportFenshiViewStub;
        this.fenshiBannerViewStub = fenshiBannerViewStub;
        this.flWdRoot = flWdRoot;
        this.tableHolding = tableHolding;
        this.transactionTabView = transactionTabView;
        this.componentWtTransaction = componentWtTransaction;
    }

    @Override
    @NonNull
    public HXUIConsecutiveScrollerLayout getRoot() {
        // Returns the same root held since construction, typed as the scroller layout rather than
        // a plain View.
        return rootView;
    }

    @NonNull
    public static PageWtStarAfterHoursFixedPriceTradingElderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageWtStarAfterHoursFixedPriceTradingElderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. A non-null parent only supplies layout params, and
        // attaching is done by hand below, so the page root is what reaches bind rather than the
        // parent that the inflater would otherwise return.
        View root = inflater.inflate(R.layout.page_wt_star_after_hours_fixed_price_trading_elder, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks children in a fixed order that differs from the field order. When several are absent,
     * the message names the first one in this sequence; for example, if both fl_hq_root and wd are
     * missing, fl_hq_root is reported.
     */
    @NonNull
    public static PageWtStarAfterHoursFixedPriceTradingElderBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the first missing one is reported
        int id;
        // A failed lookup breaks out of this labeled block, skips the return and falls through to
        // the throw with id still holding the view that failed.
        missingId:
        {
            id = R.id.component_wt_transaction;
            View componentTransactionView = ViewBindings.findChildViewById(rootView, id);
            if (componentTransactionView == null) {
                break missingId;
            }
            // The nested binding is created as soon as its view is found, before the remaining
            // lookups run.
            ComponentWtTransactionAfterHoursElderBinding componentWtTransactionVal =
                    ComponentWtTransactionAfterHoursElderBinding.bind(componentTransactionView);

            id = R.id.fenshi_banner_unsupport_fenshi_view_stub;
            ViewStub fenshiUnsupportStub = ViewBindings.findChildViewById(rootView, id);
            if (fenshiUnsupportStub == null) {
                break missingId;
            }

            id = R.id.fenshi_banner_view_stub;
            ViewStub fenshiBannerStub = ViewBindings.findChildViewById(rootView, id);
            if (fenshiBannerStub == null) {
                break missingId;
            }

            id = R.id.fl_hq_container;
            HXUIFrameLayout flHqContainerVal = ViewBindings.findChildViewById(rootView, id);
            if (flHqContainerVal == null) {
                break missingId;
            }

            id = R.id.fl_hq_root;
            FrameLayout flHqRootVal = ViewBindings.findChildViewById(rootView, id);
            if (flHqRootVal == null) {
                break missingId;
            }

            id = R.id.fl_wd_root;
            HXUIFrameLayout flWdRootVal = ViewBindings.findChildViewById(rootView, id);
            if (flWdRootVal == null) {
                break missingId;
            }

            id = R.id.ll_hq_stock_empty;
            HXUILinearLayout llHqStockEmptyVal = ViewBindings.findChildViewById(rootView, id);
            if (llHqStockEmptyVal == null) {
                break missingId;
            }

            id = R.id.table_holding;
            HXBaseQueryView tableHoldingVal = ViewBindings.findChildViewById(rootView, id);
            if (tableHoldingVal == null) {
                break missingId;
            }

            id = R.id.transaction_tab_view;
            HXUITabView transactionTabView = ViewBindings.findChildViewById(rootView, id);
            if (transactionTabView == null) {
                break missingId;
            }

            id = R.id.wd;
            StockPriceViewWDMMCommon wdVal = ViewBindings.findChildViewById(rootView, id);
            if (wdVal == null) {
                break missingId;
            }

            return new PageWtStarAfterHoursFixedPriceTradingElderBinding((HXUIConsecutiveScrollerLayout) rootView, flHqRootVal, flHqContainerVal, llHqStockEmptyVal, wdVal,
                    fenshiUnsupportStub, fenshiBannerStub, flWdRootVal, tableHoldingVal, transactionTabView, componentWtTransactionVal);
        }
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
