/*
 * Converts one TCP reply into a page of trade records for a suspended coroutine. A table reply is
 * read column by column into TradeInfo rows, which are paired with a fixed set of header labels. A
 * text reply becomes an error Result carrying its id, caption and content. A null reply or any
 * other struct type resumes nothing, so the caller waits until it is cancelled.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.margintransaction.base.data.PageModelWithHead
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TradeInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TradeInfoHead
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation
import java.util.Hashtable
import kotlin.coroutines.resume

class TradeInfoStreamClient(
    private val continuation: CancellableContinuation<Result<PageModelWithHead<TradeInfo, TradeInfoHead>>>,
) : ITCPClient {

    override fun receive(struct: StuffBaseStruct?) {
        when (struct) {
            is StuffTableStruct -> {
                // The as? cast checks only that dataTable is a Hashtable, because generic types
                // are erased. A wrong key or value type surfaces later, at the lookup or the array
                // access.
                val hashtable = struct.dataTable as? Hashtable<Int, Array<String>>
                val row = struct.row
                // An absent or empty table, or a row count of zero or below, resumes with success
                // and null data rather than with an error.
                if (hashtable == null || hashtable.isEmpty() || row <= 0) {
                    continuation.resume(Result.success(data = null))
                } else {
                    val list = mutableListOf<TradeInfo>()
                    // Each column of the data table is keyed by its field id
                    for (index in 0 until row) {
                        // With row = 2, index 0 and then index 1 are read from every column. A
                        // missing column yields empty strings, but a column array shorter than row
                        // throws ArrayIndexOutOfBoundsException. The market type is always
                        // UNDEFINE because it is not read from the table.
                        val info = TradeInfo(
                            symbolName = hashtable[2103]?.get(index).orEmpty(),
                            symbol = hashtable[2102]?.get(index).orEmpty(),
                            tradeMarketType = TradeMarketType.UNDEFINE,
                            tradeTime = hashtable[2141]?.get(index).orEmpty(),
                            tradeDate = hashtable[2142]?.get(index).orEmpty(),
                            price = hashtable[2129]?.get(index).orEmpty(),
                            quantity = hashtable[2128]?.get(index).orEmpty(),
                            direction = hashtable[2109]?.get(index).orEmpty(),
                            actionName = hashtable[2131]?.get(index).orEmpty(),
                            tradeAmount = hashtable[2106]?.get(index).orEmpty(),
                        )
                        list.add(info)
                    }
                    continuation.resume(Result.success(
                        data = PageModelWithHead(
                            list,
                            TradeInfoHead(
                                "代码",
                                "名称",
                                "日期",
                                "时间",
                                "成交价",
                                "成交量",
                                "状态",
                                "成交额"
                            )
                        )
                    ))
                }
            }
            is StuffTextStruct -> {
                continuation.resume(Result.error(struct.id, struct.caption, struct.content))
            }
        }
    }
}
