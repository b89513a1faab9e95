package com.evtanix.component.wt.blocktrade.trade

import com.evtanix.android.component.search.WTStockSearch
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.blocktrade.databinding.PageWtBlocktradeSaleBinding
import com.evtanix.plat.android.R

@HXPageEntryPoint
class BlockTradeSalePage() : BlockTradeBasePage() {

    private val viewBindingLazy =
        ViewBindingLazy<PageWtBlocktradeSaleBinding>(PageWtBlocktradeSaleBinding::class, this, null)

    private val viewModelLazy = viewModels<BlockTradeSaleModel>()

    override val viewBinding: PageWtBlocktradeSaleBinding
        get() = viewBindingLazy.value

    override val viewModel: BlockTradeSaleModel
        get() = viewModelLazy.value

    /**
     * getViewModel2() and getModel() return the same lazily created instance as viewModel.
     */
    override fun getViewModel2(): HXBladeQueryViewModel {
        return viewModelLazy.value
    }

     override fun getModel(): BlockTradeBaseModel {
        return viewModelLazy.value
    }

    /**
     * Every view is handed to the base page before super.onCreate(), so the base setup runs with
     * all views already set.
     */
    override fun onCreate() {
        setRootView(viewBinding.root)
        setLayoutTopContent(viewBinding.layoutTopContent)
        setStockCodeView(viewBinding.snvStockCode)
        setMoreOneEditText(viewBinding.etBlockTradingMoreOne)
        setMoreTwoEditText(viewBinding.etBlockTradingMoreTwo)
        setMoreThreeEditText(viewBinding.etBlockTradingMoreThree)
        setDietingKeyValueView(viewBinding.kvvDieting)
        setZhangtingKeyValueView(viewBinding.kvvZhangting)
        setOkLayout(viewBinding.clBlockTradingOk)
        setStockPriceWdmm(viewBinding.stockPriceWdmm)
        setPriceInputView(viewBinding.sivStockPrice)
        setVolumeInputView(viewBinding.sivStockVolume)
        setCanBuyKeyValueView(viewBinding.kvvCanbuy)
        setOkTextView(viewBinding.tvBlockTradingOk)
        setTotalTextView(viewBinding.tvStockNumSum)
        setStockTypeSpinner(viewBinding.svBlockTradingChangeStockType)
        setChangeTradeTypeImage(viewBinding.ivChangeTradeType)
        setStockSearch(WTStockSearch(context, 2))
        super.onCreate()
    }

    /**
     * false selects the sale side, matching the "S" set by BlockTradeSaleModel.
     */
    override var isBuy: Boolean = false

    /**
     * 股票类型对应的显示的数据
     * */
    override var tradeTypeListRes: Int = R.array.hx_wt_block_trade_sale_types

    /**
     * Holds the values that go with the display entries in hx_wt_block_trade_sale_types.
     */
    override var tradeTypeArrayRes: Int = R.array.hx_wt_block_trade_sale_types_values

    /**
     * 融资融券情况下的股票类型对应的显示的数据
     * */
    override var rzrqTypeListRes: Int = R.array.hx_wt_rzrq_block_trade_sale_types
    /**
     * Holds the values that go with the display entries in hx_wt_rzrq_block_trade_sale_types.
     */
    override var rzrqTypeArrayRes: Int = R.array.hx_wt_rzrq_block_trade_sale_types_values
}
