/*
 * Shows the elder-style margin buy page, with one `ElderBuyViewModel` instance serving as its
 * order, trade and query model. `onCreate` hooks up the trade type button, the clear button and
 * the tabs, then observes the trade stock and trade type to pick and rebuild tabs. When a property
 * flag allows it, `initFenshi` puts the fenshi view into `flContainer` and refreshes it on each
 * market change. Tapping the container builds a router URI from the current stock and navigates to
 * its details.
 */
package com.evtanix.component.wt.margintransaction.buy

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
import com.evtanix.component.base.utils.createElderRefreshButton
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.margintransaction.init
import com.evtanix.component.wt.margintransaction.MarginTransactionPropertyUtils
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeTypeButton
import com.evtanix.component.wt.margintransaction.base.widget.listener.HXUITradeTypeListener
import com.evtanix.component.wt.margintransaction.databinding.PageWtMarginTransactionBuyElderBinding

/**
 * 两融买入
 */
@HXPageEntryPoint
class BuyElderPage : Hilt_BuyElderPage() {
    override val viewBinding: PageWtMarginTransactionBuyElderBinding by ViewBindingLazy(
        PageWtMarginTransactionBuyElderBinding::class, this, null
    )
    /**
     * Only this instance backs `viewModel` and `queryViewModel` through the getters below, so all
     * three share one state.
     */
    override val orderViewModel: ElderBuyViewModel by viewModels()
    override fun initFenshi() {
        // When the flag is off, nothing here runs: the container stays empty and no market
        // observer is registered.
        if (MarginTransactionPropertyUtils.getInstance().isWeituoSupportFenshi) {
            transactionCurveView.onPageFinishInflate(this)
            (transactionCurveView.view.parent as? ViewGroup)?.removeAllViews()
            fenshiBannerController
            flContainer.addView(transactionCurveView.view)
            flContainer.setOnClickListener {
                openStockDetails(it)
            }
            // On each market change, swap between the curve and the no-data view, then pass the
            // stock code and market, using empty strings when either is null.
            viewModel.marketLittle.observe(this) {
                setFenshiContentVisible(!isTradeStockEmpty())
                transactionCurveView.setStock(
                    viewModel.tradeStockInfo.value?.stockCode ?: "",
                    it ?: ""
                )
            }

        }
    }

    override fun initExtraViews() {
        mStockSearch = WTStockSearch(context, 1)
        mStockSearch.init(this, viewModel, true)
    }

    override fun onTabChanged(index: Int) {
        // 分时页签
        if (index == 2) {
            // Visibility is recomputed on switching to this tab, so it follows the trade stock as
            // it is now.
            setFenshiContentVisible(!isTradeStockEmpty())
        }
    }

    override val viewModel: ElderBuyViewModel get() {
        return orderViewModel
    }

    override val queryViewModel: HXBladeQueryViewModel get() {
        return orderViewModel
    }

    override fun initTitle() {
        super.initTitle()
        val titleBar = titleBar
        // Drops the inherited right-side views, so the refresh button added next is the only one.
        titleBar.removeRightViews()
        titleBar.addRightView(
            titleBar.createElderRefreshButton {
                refresh()
            }
        )
    }

    override fun onCreate() {
        super.onCreate()
        componentWtMarginTransaction
        // Any trade type change sends the page back to its first tab.
        tradeTypeButton.addTradeTypeChangeListener(object : HXUITradeTypeListener {
            override fun onTradeTypeChanged(type: HXUITradeTypeButton.TRADE_TYPE) {
                selectFirstTab()
            }
        })
        btnClearance?.setDebouncedClickListener {
            // 清仓时要重置提示按钮
            if (viewModel.tradeType.value == HXUITradeTypeButton.TRADE_TYPE.HUAN) {
                updateOrderTypeButtonState()
            }
            viewModel.clearData()
        }
        initTabs()
        // A stock with a non-empty code switches to the wd tab; a null stock or an empty code
        // leaves the current tab alone.
        viewModel.tradeStockInfo.observe(this) {
            it?.stockCode?.let { stockCode ->
                if (stockCode.isNotEmpty()) {
                    selectWdTab()
                }
            }
        }
        viewModel.tradeType.observe(this) {
            initTabs()
        }
    }

    /**
     * 打开个股详情页面
     */
    private fun openStockDetails(view: View) {
        // If the code, name or market is missing, return without navigating.
        val stockCode = viewModel.tradeStockInfo.value?.stockCode ?: return
        val stockName = viewModel.tradeStockInfo.value?.stockName ?: return
        val marketLittle = viewModel.tradeStockInfo.value?.marketLittle ?: return
        val uri =
            Uri.Builder().scheme("client")
                .authority("hxsecurity.frame.router")
                .appendPath("market_stock_details")
                .appendQueryParameter("stockcode", stockCode)
                .appendQueryParameter("stockname", stockName)
                .appendQueryParameter("stockmarket", marketLittle)
                .appendQueryParameter("rp_flag_back_to_last_tab", "true")
                .appendQueryParameter("rp_flag_finish_when_back_to_last_tab", "true").build()

        HXRouterHelper.newBaseRequest(context, uri.toString()).navigation()
    }

    fun setFenshiContentVisible(isShow: Boolean) {
        // The container and the no-data view always get opposite visibility.
        viewBinding.flContainer.visibility = if (isShow) View.VISIBLE else View.GONE
        viewBinding.fenshiViewNoData.root.visibility = if (isShow) View.GONE else View.VISIBLE
    }

    override fun useElderTitle(): Boolean {
        return true
    }
}
