/*
 * Converts a gateway reply listing order records into an HXQueryModel for a table page and resumes
 * the waiting coroutine with it. Entries are decoded by OrderInfoOnlyParser. The queryListType
 * then picks the conversion: today and history order lists go through the matching convertor
 * factory held by DataSourceRemote, each record wrapped in its own wrapper type, while any other
 * type is built by createQueryModel with the entrust headers.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.rpc.request.parseResultList
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.WrapperHistoryOrderInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.WrapperOrderInfo
import com.evtanix.component.wt.margintransaction.rpc.feature.base.data.createQueryModel
import com.evtanix.component.wt.margintransaction.rpc.feature.base.data.entrustHeaders
import com.evtanix.component.wt.margintransaction.rpc.feature.extension.toOrderInfo
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.tableconvertor.compact.toQueryModel
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 仅查询委托信息的回调
 */
internal class OrderInfoOnlyQueryCallback(
    private val queryListType: QueryListType,
    private val remote: DataSourceRemote,
    private val continuation: CancellableContinuation<Result<HXQueryModel>>
) : (GateWayReply) -> Unit {

    override fun invoke(reply: GateWayReply) {
        val result = reply.parseResultList(method = OrderInfoOnlyParser)

        val resultModel = if (result.isSuccess) {
            // The type is fixed at construction, so one callback instance always produces the same
            // kind of model.
            val dataModel = when (queryListType) {
                // A null data list becomes an empty list, so the convertor still returns a model,
                // just with no rows; both factory branches pass the same "row_data" argument.
                QueryListType.QueryType_TodayOrder -> remote.todayInsertOrderConvertorFactory.toQueryModel(
                    result.data?.map {
                        WrapperOrderInfo(it.toOrderInfo())
                    } ?: emptyList(),
                    "row_data"
                )

                QueryListType.QueryType_HistoryOrder -> remote.historyInsertOrderConvertorFactory.toQueryModel(
                    result.data?.map {
                        WrapperHistoryOrderInfo(it.toOrderInfo())
                    } ?: emptyList(),
                    "row_data"
                )

                else -> result.createQueryModel(
                    headers = entrustHeaders,
                    queryType = queryListType
                )
            }
            Result.success(data = dataModel)
        } else {
            // Only the reply's message is kept here; the error code is not carried into the
            // result.
            Result.error(errorMessage = reply.messageValue)
        }
        // Resumes the caller exactly once per reply, with either the model or the error.
        continuation.resume(resultModel)
    }

}
