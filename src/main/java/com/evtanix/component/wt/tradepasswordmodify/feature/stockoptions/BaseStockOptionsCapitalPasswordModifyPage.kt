/*
 * Declares the stock-options capital-password modify page, which gets its capital-password view
 * model through the viewModels delegate and sets the shared modify screen to the capital-password
 * style.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.stockoptions

import com.evtanix.component.wt.tradepasswordmodify.feature.base.modifypage.BasePasswordModifyPage
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.wt.tradepasswordmodify.feature.base.modifypage.BasePasswordModifyViewModel
import com.evtanix.component.wt.tradepasswordmodify.feature.base.style.UIStyle

@HXPageEntryPoint
open class BaseStockOptionsCapitalPasswordModifyPage : Hilt_BaseStockOptionsCapitalPasswordModifyPage() {

    override val viewModel: StockOptionsCapitalPasswordModifyViewModel by viewModels()


    /**
     * A getter override that returns the same style constant on every read, replacing the style
     * the base page would otherwise provide.
     */
    override val uiStyle: UIStyle get() = UIStyle.CapitalPasswordStyle
}
