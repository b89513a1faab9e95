/*
 * Callback for the stock name widget that opens the page's stock search prefilled with the
 * widget's current code, or with an empty string when there is none.
 */
package com.evtanix.component.wt.bse.feature.transaction

import com.evtanix.lib.hxui.widget.business.HXUIStockNameView

/**
 * 股票名称控件的回调：以当前股票代码打开股票搜索
 */
internal class StockNameSelectHandler(
    private val view: HXUIStockNameView,
    private val page: BaseTransactionPage
) : (HXUIStockNameView) -> Unit {
    override fun invoke(stockNameView: HXUIStockNameView) {
        val code = view.stockCode ?: ""
        page.stockSearch.showSearch(code)
    }

}
