/*
 * Builds one query-model row for a given index and stores a ShortSecurityInfo under the key
 * row_data.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.ShortSecurityInfo
import com.evtanix.component.wt.margintransaction.rpc.util.StockMarketConverter
import stock.rzrq.StockRzrq.QueryShortSecurityRsp
import stock.tag.StockEnum

/**
 * Holds the whole parse result so that each call can look up its record by position.
 */
internal class ShortSecurityRowBuilder(
    private val result: Result<List<QueryShortSecurityRsp>>
) : (Int, QueryShortSecurityRsp?) -> Row {

    /**
     * Fields come from the record at index in the list held by result, not from t. An index past
     * the end of the list, or null data, gives empty strings and MarketType_Undefine before
     * conversion.
     */
    override fun invoke(index: Int, t: QueryShortSecurityRsp?): Row {
        return Row().apply {
            set(
                "row_data",
                ShortSecurityInfo().apply {
                    accountId = result.data?.getOrNull(index)?.symbolName ?: ""
                    exchangeCode = result.data?.getOrNull(index)?.symbol ?: ""
                    marketType = StockMarketConverter.toTradeMarketType(
                        result.data?.getOrNull(index)?.exchangeId ?: StockEnum.MarketType.MarketType_Undefine
                    )
                }
            )
        }
    }
}
