/*
 * Maps one parsed compact record to a display Row and stores a CompactInfo under the "row_data"
 * key. It keeps no state, so the single object is shared as the row function for every reply.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CompactInfo
import com.evtanix.component.wt.margintransaction.rpc.util.StockMarketConverter
import stock.rzrq.StockRzrq
import stock.tag.StockEnum

internal object QueryCompactExDynamicRowBuilder: (Int, StockRzrq.CompactInfo?) -> Row {
    override fun invoke(position: Int, item: StockRzrq.CompactInfo?): Row {
        return Row().apply {
            // A null item still yields a full row: text fields fall back to empty strings and
            // amounts to 0.0.
            val compactInfo = CompactInfo().apply {
                this.stockCode = item?.symbol ?: ""
                this.stockName = item?.symbolName ?: ""
                this.currentCompactAmount = item?.currentCompactAmount ?: 0.0
                this.totalDebt = item?.totalDebt ?: 0.0
                this.compactNo = item?.compactNo ?: ""
                this.tradeDate = item?.compactNo ?: ""
                // A missing exchange is converted as MarketType_Undefine, so marketType is always
                // set.
                this.marketType = StockMarketConverter
                    .toTradeMarketType(item?.exchangeId ?: StockEnum.MarketType.MarketType_Undefine)
            }
            set("row_data", compactInfo)
        }
    }
}
