/*
 * Sell-side transaction page. It fixes the action type to SELL and supplies the stock search and a
 * sale amount calculator. After the base setup, it observes the holding view model's query. Each
 * time that query emits, the rows become a list of stocks that replaces the search's stock list,
 * so searching offers the positions from the holding query.
 */
package com.evtanix.component.wt.bse.feature.sale

import com.evtanix.android.component.search.WTStockSearch
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.bse.feature.base.data.ActionType
import com.evtanix.component.wt.bse.feature.base.data.bean.Position
import com.evtanix.component.wt.bse.feature.base.keyboard.SaleAmountCalculator
import com.evtanix.component.wt.bse.feature.base.keyboard.TradeAmountCalculator
import com.evtanix.component.wt.bse.feature.transaction.BaseTransactionPage

abstract class BaseSalePage() : BaseTransactionPage(ActionType.SELL) {

    override fun createStockSearch(): WTStockSearch {
        return WTStockSearch(context, 2)
    }

    override fun createTradeAmountCalculator(): TradeAmountCalculator {
        return SaleAmountCalculator(null, null)
    }

    override fun onCreate() {
        super.onCreate()
        viewModel.holdingViewModel.queryModel.observe(this) {
            loadHoldingStocks(it)
        }
    }

    private fun loadHoldingStocks(queryModel: HXQueryModel?) {
        val stockInfoList: MutableList<EQBasicStockInfo> = mutableListOf()
        queryModel?.rows?.forEach {
            // Rows without a Position under ITEM are skipped. A null model or null rows gives an
            // empty list, and that empty list still replaces the search list.
            val item = it.get<Position>("ITEM") ?: return@forEach
            stockInfoList.add(
                EQBasicStockInfo(
                    item.symbolName,
                    item.symbol,
                    ""
                )
            )
        }
        stockSearch.setStockList(ArrayList(stockInfoList))
    }
}
