/*
 * Builds a query model of short-security rows from a table response and resumes the waiting
 * coroutine with it, or with an error when the reply is text. Each row built by the lambda holds a
 * ShortSecurityInfo under the key row_data. That info is filled from the exchange code, account
 * and market columns at the index that buildFilteredQueryModel passes in.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.utils.StockMarketConverter
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.ShortSecurityInfo
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * @param type 查询列表类型
 * @param continuation [suspendCancellableCoroutine]
 */
internal class ShortSecurityReceiver(
    private val type: QueryListType,
    private val continuation: CancellableContinuation<Result<HXQueryModel>>,
) : ITCPClient {

    override fun receive(struct: StuffBaseStruct?) {
        if(struct is StuffTableStruct) {
            val queryModel = struct.buildFilteredQueryModel(
                type = type,
            ) { index, _ ->
                Row().apply {
                    val info = ShortSecurityInfo().apply {
                        exchangeCode = struct.dataTable[2102]?.get(index) ?: ""
                        accountId = struct.dataTable[2103]?.get(index) ?: ""
                        // Column 2167 is parsed twice, once for marketType and once for
                        // marketCode; a missing column, a null cell or a null parse result falls
                        // back to TradeMarketType.UNDEFINE, and a null converter result gives an
                        // empty marketCode.
                        marketType = (
                            struct.dataTable[2167]?.get(index)
                        )?.parseTradeMarketType() ?: TradeMarketType.UNDEFINE
                        // 转换后的市场代码覆盖上面的值
                        marketCode = StockMarketConverter.toMarketCode(
                            struct.dataTable[2167]?.get(index)?.parseTradeMarketType() ?: TradeMarketType.UNDEFINE
                        )?.toString() ?: ""
                    }
                    set("row_data", info)
                }
            }
            continuation.resume(Result.success(data = queryModel))
        } else if(struct is StuffTextStruct) {
            // Unlike the table branch, errors keep the struct's id, caption and content as
            // errorCode, title and message.
            continuation.resume(Result.error(errorCode = struct.id, title = struct.caption, errorMessage = struct.content))
        }
    }
}
