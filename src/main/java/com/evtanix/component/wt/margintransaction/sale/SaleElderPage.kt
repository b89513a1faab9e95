/*
 * Builds the sell screen for margin trading on top of a generated base class, with a stock search,
 * a title-bar refresh button, tabs and an optional chart container. All three view-model
 * properties return the same ElderSaleViewModel instance. Its observers drive the screen: stock
 * info selects a tab, trade type rebuilds the tabs, and market changes point the chart at the
 * current stock. The chart and its "no data" placeholder are shown or hidden together.
 */
package com.evtanix.component.wt.margintransaction.sale

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.evtanix.android.component.search.WTStockSearch
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.base.utils.createElderRefreshButton
import com.evtanix.component.wt.margintransaction.MarginTransactionPropertyUtils
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeTypeButton
import com.evtanix.component.wt.margintransaction.base.widget.listener.HXUITradeTypeListener
import com.evtanix.component.wt.margintransaction.databinding.PageWtMarginTransactionSaleElderBinding
import com.evtanix.component.wt.margintransaction.init

@HXPageEntryPoint
class SaleElderPage : Hilt_SaleElderPage() {

    override fun initFenshi() {
        // When the property flag is off, nothing below runs, so no chart is attached and no
        // marketLittle observer is registered.
        if (!MarginTransactionPropertyUtils.getInstance().isWeituoSupportFenshi) return
        transactionCurveView.onPageFinishInflate(this@SaleElderPage)
        (transactionCurveView.view.parent as? ViewGroup)?.removeAllViews()
        fenshiBannerController
        flContainer.addView(transactionCurveView.view)
        // Opens the stock detail page for the current stock
        flContainer.setOnClickListener {
            // The nested lets navigate only when stock code, name and market are all non-null. If
            // any one is null, the click does nothing.
            transactionViewModel.tradeStockInfo.value?.stockCode?.let { stockCode ->
                transactionViewModel.tradeStockInfo.value?.stockName?.let { stockName ->
                    transactionViewModel.tradeStockInfo.value?.marketLittle?.let { stockMarket ->
                        val uri = Uri.Builder()
                            .scheme("client")
                            .authority("hxsecurity.frame.router")
                            .appendPath("market_stock_details")
                            .appendQueryParameter("stockcode", stockCode)
                            .appendQueryParameter("stockname", stockName)
                            .appendQueryParameter("stockmarket", stockMarket)
                            .appendQueryParameter("rp_flag_back_to_last_tab", "true")
                            .appendQueryParameter("rp_flag_finish_when_back_to_last_tab", "true")
                            .build()
                        HXRouterHelper.newBaseRequest(context, uri.toString()).navigation()
                    }
                }
            }
        }

        // Each market emission refreshes the chart's visibility and reloads it. A null code or
        // market is passed as an empty string.
        transactionViewModel.marketLittle.observe(this@SaleElderPage) { marketLittle ->
            updateFenshiVisibility(!isTradeStockEmpty())
            transactionCurveView.setStock(transactionViewModel.tradeStockInfo.value?.stockCode ?: "", marketLittle ?: "")
        }
    }

    override val transactionViewModel: ElderSaleViewModel by viewModels()

    /**
     * Same instance as transactionViewModel, so state set through either property is shared.
     */
    override val viewModel: ElderSaleViewModel get() = transactionViewModel

    override val queryViewModel: HXBladeQueryViewModel get() = transactionViewModel

    override fun initExtraViews() {
        mStockSearch = WTStockSearch(context, 2)
        mStockSearch.init(this, transactionViewModel, true)
    }

    override fun onTabChanged(position: Int) {
        // Only the tab at index 2 re-checks whether the chart should show; other tabs leave its
        // visibility unchanged.
        if (position == 2) {
            updateFenshiVisibility(!isTradeStockEmpty())
        }
    }

    override fun useElderTitle() = true

    override fun initTitle() {
        super.initTitle()
        val titlebar = titleBar
        // Existing right-hand views are cleared first so only the refresh button remains.
        titlebar.removeRightViews()
        titlebar.addRightView(
            titlebar.createElderRefreshButton {
                refresh()
            }
        )
    }

    override fun onCreate() {
        super.onCreate()
        componentWtMarginTransaction
        // Any trade type change moves the selection back to the first tab.
        tradeTypeButton.addTradeTypeChangeListener(object : HXUITradeTypeListener {
            override fun onTradeTypeChanged(type: HXUITradeTypeButton.TRADE_TYPE) {
                selectFirstTab()
            }
        })

        // For HUAN trades, the order type button is updated before the data is cleared. The button
        // may be null, in which case no listener is set.
        btnClearance?.setDebouncedClickListener {
            if (transactionViewModel.tradeType.value == HXUITradeTypeButton.TRADE_TYPE.HUAN) {
                updateOrderTypeButtonState()
            }
            transactionViewModel.clearData()
        }
        initTabs()
        transactionViewModel.run {
            // A non-empty stock code switches to the Wd tab. A null or empty code leaves the
            // current tab selected.
            tradeStockInfo.observe(this@SaleElderPage) { info ->
                if (!info?.stockCode.isNullOrEmpty()) {
                    selectWdTab()
                }
            }

            // Tabs are built once directly and then rebuilt on every trade type emission.
            tradeType.observe(this@SaleElderPage) {
                initTabs()
            }
        }
    }

    override val viewBinding: PageWtMarginTransactionSaleElderBinding by ViewBindingLazy(
        PageWtMarginTransactionSaleElderBinding::class, this, null
    )

    /**
     * The container and the no-data view are exclusive: exactly one of them is visible.
     */
    private fun updateFenshiVisibility(isShow: Boolean) {
        viewBinding.flContainer.visibility = if (isShow) View.VISIBLE else View.GONE
        viewBinding.fenshiViewNoData.root.visibility = if (isShow) View.GONE else View.VISIBLE
    }
}
