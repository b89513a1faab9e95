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
class BlockTradeBuyPage : BlockTradeBasePage() {
    private val binding: PageWtBlocktradeBuyBinding by ViewBindingLazy(PageWtBlocktradeBuyBinding::class, this, null)
    private val buyModel: BlockTradeBuyModel by viewModels()
    override val model: BlockTradeBaseModel
        get() = buyModel

    override val viewModel2: HXBladeQueryViewModel
        get() = buyModel

    /**
     * Assigns every shared view field before super.onCreate(), so the base setup runs with them
     * already set.
     */
    override fun onCreate() {
        rootView = binding.root
        layoutTopContent = binding.layoutTopContent
        stockCodeView = binding.snvStockCode
        moreOneEditText = binding.etBlockTradingMoreOne
        moreTwoEditText = binding.etBlockTradingMoreTwo
        moreThreeEditText = binding.etBlockTradingMoreThree
        dietingKeyValueView = binding.kvvDieting
        zhangtingKeyValueView = binding.kvvZhangting
        okLayout = binding.clBlockTradingOk
        stockPriceWdmm = binding.stockPriceWdmm
        priceInputView = binding.sivStockPrice
        volumeInputView = binding.sivStockVolume
        canBuyKeyValueView = binding.kvvCanbuy
        okTextView = binding.tvBlockTradingOk
        totalTextView = binding.tvStockNumSum
        stockTypeSpinner = binding.svBlockTradingChangeStockType
        changeTradeTypeImage = binding.ivChangeTradeType
        stockSearch = WTStockSearch(context, 1)
        super.onCreate()
    }

    override fun getViewBinding() = binding

    override fun getViewModel() = buyModel

    /**
     * Defaults to buy until setBuyFlag changes it.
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
     * Whatever the parameter name, this replaces the resource returned by getTradeTypeListRes().
     */
    override fun setTipRes(rzrqHintRes: Int) {
        buyTypesRes = rzrqHintRes
    }

    override fun getRzrqTypeArrayRes() = rzrqBuyTypesRes

    /**
     * Replaces the resource returned by getRzrqTypeArrayRes().
     */
    override fun setPageTitleRes(rzrqBigTitleRes: Int) {
        rzrqBuyTypesRes = rzrqBigTitleRes
    }

    override fun getTradeTypeListRes() = buyTypesRes

    /**
     * Replaces the resource returned by getRzrqTypeListRes().
     */
    override fun setHintRes(rzrqTypeListRes: Int) {
        rzrqBuyTypesValuesRes = rzrqTypeListRes
    }

    override fun getRzrqTypeListRes() = rzrqBuyTypesValuesRes

    /**
     * Replaces the resource returned by getTradeTypeArrayRes().
     */
    override fun setButtonRes(tradeTypeListRes: Int) {
        buyTypesValuesRes = tradeTypeListRes
    }

    override fun getTradeTypeArrayRes() = buyTypesValuesRes
}
