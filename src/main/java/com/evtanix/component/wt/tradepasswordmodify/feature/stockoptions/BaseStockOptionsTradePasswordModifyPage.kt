package com.evtanix.component.wt.tradepasswordmodify.feature.stockoptions

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.wt.tradepasswordmodify.feature.base.modifypage.BasePasswordModifyViewModel

@HXPageEntryPoint
open class BaseStockOptionsTradePasswordModifyPage : TradePasswordModifyPage() {

    override val viewModel: StockOptionsTradePasswordModifyViewModel by viewModels()

    /**
     * Gives the shared flow the trade-password view model. getUIStyle is not overridden, so the
     * parent page's style applies.
     */
    override fun getPasswordModifyViewModel(): BasePasswordModifyViewModel = viewModel
}
