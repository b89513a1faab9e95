/*
 * Declares the stock-options trade-password modify page, which overrides only the view model,
 * swapping in the stock-options trade-password one through the viewModels delegate, and inherits
 * everything else from its base.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.stockoptions

import com.evtanix.component.wt.tradepasswordmodify.feature.base.modifypage.BasePasswordModifyPage
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.wt.tradepasswordmodify.feature.base.modifypage.BasePasswordModifyViewModel

@HXPageEntryPoint
open class BaseStockOptionsTradePasswordModifyPage : Hilt_BaseStockOptionsTradePasswordModifyPage() {

    override val viewModel: StockOptionsTradePasswordModifyViewModel by viewModels()

}
