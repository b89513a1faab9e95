/*
 * Hosts the block-trade sell screen. It inflates its binding, hands each bound view to the
 * inherited fields, and supplies one BlockTradeSaleModel as view model, query view model and
 * block-trade model. It also keeps a buy flag and four array resource ids, which are read through
 * getters and replaced through setters.
 */
package com.evtanix.component.wt.blocktrade.trade

import com.evtanix.android.component.search.WTStockSearch
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.blocktrade.databinding.PageWtBlocktradeSaleBinding
import com.evtanix.plat.android.R

@HXPageEntryPoint
class BlockTradeSalePage() : Hilt_BlockTradeSalePage() {

    private val viewBindingLazy =
        ViewBindingLazy<PageWtBlocktradeSaleBinding>(PageWtBlocktradeSaleBinding::class, this, null)

    /**
     * Created on first access, whether through viewModel, queryViewModel or getBlockTradeModel().
     */
    private val viewModelLazy = viewModels<BlockTradeSaleModel>()

    override val viewBinding: PageWtBlocktradeSaleBinding
        get() = viewBindingLazy.value

    override val viewModel: BlockTradeSaleModel
        get() = viewModelLazy.value

    /**
     * Returns the same instance as viewModel, because the sell model also serves as the query view
     * model.
     */
    override val queryViewModel: HXBladeQueryViewModel
        get() = viewModelLazy.value

     override fun getBlockTradeModel(): BlockTradeBaseModel {
        return viewModelLazy.value
    }

    /**
     * Every view field is assigned before super.onCreate() runs, so all of them are already set
     * while the inherited onCreate executes.
     */
    override fun onCreate() {
        rootView = viewBinding.root
        layoutTopContent = viewBinding.layoutTopContent
        snvStockCode = viewBinding.snvStockCode
        etBlockTradingMoreOne = viewBinding.etBlockTradingMoreOne
        etBlockTradingMoreTwo = viewBinding.etBlockTradingMoreTwo
        etBlockTradingMoreThree = viewBinding.etBlockTradingMoreThree
        kvvDieting = viewBinding.kvvDieting
        kvvZhangting = viewBinding.kvvZhangting
        clBlockTradingOk = viewBinding.clBlockTradingOk
        stockPriceWdmm = viewBinding.stockPriceWdmm
        sivStockPrice = viewBinding.sivStockPrice
        sivStockVolume = viewBinding.sivStockVolume
        kvvCanbuy = viewBinding.kvvCanbuy
        tvBlockTradingOk = viewBinding.tvBlockTradingOk
        tvStockNumSum = viewBinding.tvStockNumSum
        svBlockTradingChangeStockType = viewBinding.svBlockTradingChangeStockType
        ivChangeTradeType = viewBinding.ivChangeTradeType
        mStockSearch = WTStockSearch(context, 2)
        super.onCreate()
    }

    /**
     * Defaults to false, so isBuy() reports a sell until setBuyFlag(true) is called.
     */
    private var isBuy: Boolean = false

    override fun isBuy() = isBuy

    override fun setBuyFlag(isBuy: Boolean) {
        this.isBuy = isBuy
    }

    /**
     * 股票类型对应的显示的数据
     * */
    private var tradeTypeListRes: Int = R.array.hx_wt_block_trade_sale_types

    /**
     * Value array read alongside tradeTypeListRes through getTradeTypeArrayRes().
     */
    private var tradeTypeArrayRes: Int = R.array.hx_wt_block_trade_sale_types_values

    /**
     * 融资融券情况下的股票类型对应的显示的数据
     * */
    private var rzrqTypeListRes: Int = R.array.hx_wt_rzrq_block_trade_sale_types
    private var rzrqTypeArrayRes: Int = R.array.hx_wt_rzrq_block_trade_sale_types_values

    override fun getTradeTypeListRes() = tradeTypeListRes

    override fun getTradeTypeArrayRes() = tradeTypeArrayRes

    override fun getRzrqTypeListRes() = rzrqTypeListRes

    override fun getRzrqTypeArrayRes() = rzrqTypeArrayRes

    /**
     * Each setter replaces the id behind one getter: setTipRes sets tradeTypeListRes, setButtonRes
     * sets tradeTypeArrayRes, setHintRes sets rzrqTypeListRes and setPageTitleRes sets
     * rzrqTypeArrayRes.
     */
    override fun setTipRes(id: Int) {
        tradeTypeListRes = id
    }

    override fun setButtonRes(id: Int) {
        tradeTypeArrayRes = id
    }

    override fun setHintRes(id: Int) {
        rzrqTypeListRes = id
    }

    override fun setPageTitleRes(id: Int) {
        rzrqTypeArrayRes = id
    }
}
