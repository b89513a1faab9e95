/*
 * Buy page for block trades: it binds its layout views into the fields of the inherited page and
 * supplies one BlockTradeBuyModel instance as block-trade model, query view model and view model.
 * It also holds the string-array resource IDs for the normal and rzrq trade-type lists, which the
 * inherited page can swap through the setters and read through the getters.
 */
package com.evtanix.component.wt.blocktrade.trade

import com.evtanix.android.component.search.WTStockSearch
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.blocktrade.databinding.PageWtBlocktradeBuyBinding
import com.evtanix.plat.android.R

/**
 * Intro:
 * 大宗交易买入页面
 */
@HXPageEntryPoint
class BlockTradeBuyPage : Hilt_BlockTradeBuyPage() {
    private val binding: PageWtBlocktradeBuyBinding by ViewBindingLazy(PageWtBlocktradeBuyBinding::class, this, null)
    private val buyModel: BlockTradeBuyModel by viewModels()
    override fun getBlockTradeModel(): BlockTradeBaseModel = buyModel

    override val queryViewModel: HXBladeQueryViewModel
        get() = buyModel

    override fun onCreate() {
        // Every view field is assigned before super.onCreate(), so they are already set when the
        // inherited onCreate runs; mStockSearch is created here as well.
        rootView = binding.root
        layoutTopContent = binding.layoutTopContent
        snvStockCode = binding.snvStockCode
        etBlockTradingMoreOne = binding.etBlockTradingMoreOne
        etBlockTradingMoreTwo = binding.etBlockTradingMoreTwo
        etBlockTradingMoreThree = binding.etBlockTradingMoreThree
        kvvDieting = binding.kvvDieting
        kvvZhangting = binding.kvvZhangting
        clBlockTradingOk = binding.clBlockTradingOk
        stockPriceWdmm = binding.stockPriceWdmm
        sivStockPrice = binding.sivStockPrice
        sivStockVolume = binding.sivStockVolume
        kvvCanbuy = binding.kvvCanbuy
        tvBlockTradingOk = binding.tvBlockTradingOk
        tvStockNumSum = binding.tvStockNumSum
        svBlockTradingChangeStockType = binding.svBlockTradingChangeStockType
        ivChangeTradeType = binding.ivChangeTradeType
        mStockSearch = WTStockSearch(context, 1)
        super.onCreate()
    }

    override val viewBinding get() = binding

    override val viewModel get() = buyModel

    /**
     * Starts true; setBuyFlag can change it, and BuildTradeInfo reads it through isBuy() to choose
     * BUY or SELL.
     */
    private var isBuy = true
    private var buyTypesRes: Int = R.array.hx_wt_block_trade_buy_types
    private var buyTypesValuesRes: Int = R.array.hx_wt_block_trade_buy_types_values
    private var rzrqBuyTypesRes: Int = R.array.hx_wt_rzrq_block_trade_buy_types
    private var rzrqBuyTypesValuesRes: Int = R.array.hx_wt_rzrq_block_trade_buy_types_values
    override fun setBuyFlag(buyFlag: Boolean) {
        isBuy = buyFlag
    }

    override fun isBuy() = isBuy

    /**
     * The setters and getters pair by field, not by name: setTipRes changes what
     * getTradeTypeListRes returns, setButtonRes what getTradeTypeArrayRes returns, setHintRes what
     * getRzrqTypeListRes returns and setPageTitleRes what getRzrqTypeArrayRes returns.
     */
    override fun setTipRes(rzrqHintRes: Int) {
        buyTypesRes = rzrqHintRes
    }

    override fun getRzrqTypeArrayRes() = rzrqBuyTypesValuesRes

    override fun setPageTitleRes(rzrqBigTitleRes: Int) {
        rzrqBuyTypesValuesRes = rzrqBigTitleRes
    }

    override fun getTradeTypeListRes() = buyTypesRes

    override fun setHintRes(rzrqTypeListRes: Int) {
        rzrqBuyTypesRes = rzrqTypeListRes
    }

    override fun getRzrqTypeListRes() = rzrqBuyTypesRes

    override fun setButtonRes(tradeTypeListRes: Int) {
        buyTypesValuesRes = tradeTypeListRes
    }

    override fun getTradeTypeArrayRes() = buyTypesValuesRes
}
