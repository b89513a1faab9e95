/*
 * Turns the middleware's reply to a position query into a page of Position rows under a fixed
 * column header and resumes the waiting coroutine with it. A StuffTableStruct is read through
 * PositionTable.create and mapped row by row, null text fields becoming empty strings and market
 * value going through the DataSourceRemote's parseMarketValue; a StuffTextStruct becomes an error
 * carrying its content.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.data

import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.feature.base.data.bean.Position
import com.evtanix.component.wt.neeq.feature.base.data.bean.PositionHead
import com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct.PositionTable
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class QueryPositionCallback(
    private val continuation: CancellableContinuation<RequestResult<PageModelWithHead<Position, PositionHead>?>>,
    private val remote: DataSourceRemote
) : Function1<StuffBaseStruct, Unit> {

    /**
     * Other struct types are ignored; the continuation may be resumed only once per request.
     */
    override fun invoke(struct: StuffBaseStruct) {
        if (struct is StuffTableStruct) {
            val table = PositionTable.create(struct)
            // A null or empty list falls through to the elvis below and resumes with
            // success(null); run returns the Unit from resume, which is non-null, so the elvis
            // never fires after a page was sent.
            table.positionList?.takeIf {
                it.isNotEmpty()
            }?.run {
                // Presized to the row count, e.g. 3 rows give capacity 3 and three Positions in
                // table order.
                val data: MutableList<Position> = ArrayList(size)
                forEach {
                    data.add(
                        Position(
                            symbolName = it.name ?: "",
                            symbol = it.code ?: "",
                            exchangeId = it.marketType,
                            lastPrice = it.currentPrice ?: "",
                            quantityAvailable = it.usableAmount ?: "",
                            marketCapitalisation = remote.parseMarketValue(it.marketValue),
                            floatProfit = it.profitAndLoss ?: "",
                            ratioProfit = it.profitRatio ?: "",
                            quantityCurrent = it.currentAmount ?: "",
                            costPrice = it.costPrice ?: ""
                        )
                    )
                }
                // Rebuilt on every reply; the labels are fixed rather than read from the table.
                val head = PositionHead(
                    symbol = "\u4ee3\u7801",
                    symbolName = "\u540d\u79f0",
                    exchangeId = "\u4ea4\u6613\u5e02\u573a",
                    marketCapitalisation = "\u5e02\u503c",
                    floatProfit = "\u76c8\u4e8f",
                    ratioProfit = "\u76c8\u4e8f\u6bd4",
                    quantityCurrent = "\u6301\u4ed3",
                    quantityAvailable = "\u53ef\u7528",
                    costPrice = "\u6210\u672c",
                    lastPrice = "\u73b0\u4ef7"
                )
                // totalRow comes from the table's extraCount rather than from data.size.
                continuation.resume(
                    RequestResult.success(
                        PageModelWithHead(
                            data, head,
                            totalRow = table.extraCount
                        )
                    )
                )
            }
            ?: continuation.resume(RequestResult.success(null))
        } else if (struct is StuffTextStruct) {
            continuation.resume(RequestResult.error(msg = struct.content))
        }
    }
}
