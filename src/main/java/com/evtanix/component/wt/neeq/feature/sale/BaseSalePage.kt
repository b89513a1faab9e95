/*
 * Configures a sell-side transaction page. It passes ActionType.SELL and the caller's business
 * type to BaseTransactionPage and supplies a SaleAmountCalculator and a WTStockSearch. After the
 * base onCreate it subscribes to the holding query model, so the search candidates follow the
 * currently held positions.
 */
package com.evtanix.component.wt.neeq.feature.sale

import androidx.lifecycle.Observer
import com.evtanix.android.component.search.WTStockSearch
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.wt.neeq.feature.base.data.ActionType
import com.evtanix.component.wt.neeq.feature.base.data.BusinessType
import com.evtanix.component.wt.neeq.feature.base.data.bean.Position
import com.evtanix.component.wt.neeq.feature.base.keyboard.SaleAmountCalculator
import com.evtanix.component.wt.neeq.feature.base.keyboard.TradeAmountCalculator
import com.evtanix.component.wt.neeq.feature.transaction.BaseTransactionPage

abstract class BaseSalePage(businessType: BusinessType) :
    BaseTransactionPage(
        actionType = ActionType.SELL,
        businessType = businessType
    ) {
    override fun createTradeAmountCalculator(): TradeAmountCalculator {
        return SaleAmountCalculator(null, null)
    }

    override fun createStockSearch(): WTStockSearch {
        return WTStockSearch(context, 2)
    }

    override fun onCreate() {
        super.onCreate()
        // Offer the held positions as the stock search candidates
        viewModel.holdingViewModel.queryModel.observe(this, Observer { model ->
            val list = mutableListOf<EQBasicStockInfo>()
            // A null model or null rows produces an empty list, which clears the candidates
            // instead of keeping the previous ones.
            model?.rows?.forEach { row ->
                val position = row.get<Position>("ITEM")
                // Rows with no Position stored under "ITEM" are skipped, so the candidate count
                // can be lower than the row count.
                position?.let {
                    list.add(
                        EQBasicStockInfo(
                            position.symbolName,
                            position.symbol,
                            ""
                        )
                    )
                }
            }
            // The whole candidate list is replaced on every emission; nothing is merged.
            stockSearch.stockList = list
        })
    }
}
