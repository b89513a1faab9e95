package com.evtanix.component.wt.tradepasswordmodify.feature.stockoptions

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.wt.tradepasswordmodify.feature.base.modifypage.BasePasswordModifyViewModel
import com.evtanix.component.wt.tradepasswordmodify.feature.base.style.UIStyle

/**
 * Entry point for changing the stock-options capital password, on the shared capital-password
 * page.
 */
@HXPageEntryPoint
open class BaseStockOptionsCapitalPasswordModifyPage : CapitalPasswordModifyPage() {

    override val viewModel: StockOptionsCapitalPasswordModifyViewModel by viewModels()

    /**
     * Gives the shared modify flow this view model, so its requests go out as capital-password
     * changes for STOCK_OPTIONS.
     */
    override fun getPasswordModifyViewModel(): BasePasswordModifyViewModel = viewModel

    /**
     * Capital style, so this page looks like the other capital-password pages.
     */
    override fun getUIStyle(): UIStyle = UIStyle.CapitalPasswordStyle
}
