/*
 * Turns a gateway reply listing credit-quota changes into an HXQueryModel and resumes the waiting
 * coroutine with it. parseResultList decodes the reply with QueryModifyCreditQuotaRspParser. On
 * success, createQueryModel lays the rows out under creditQuotaHeaders with list type
 * QueryType_Undefine.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.rpc.request.parseResultList
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import com.evtanix.component.wt.margintransaction.feature.extension.withCode
import com.evtanix.component.wt.margintransaction.rpc.feature.base.data.createQueryModel
import com.evtanix.component.wt.margintransaction.rpc.feature.base.data.creditQuotaHeaders
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.umsdb.assit.TableManager
import kotlinx.coroutines.CancellableContinuation
import stock.rzrq.StockRzrq
import kotlin.coroutines.resume

/**
 * @ClassName      QueryModifyCreditQuotaCallback
 *
 * @Description    查询修改授信额度 callback
 *
 */
class QueryModifyCreditQuotaCallback(
    private val continuation: CancellableContinuation<Result<HXQueryModel>>,
) : (GateWayReply) -> Unit {

    override fun invoke(requestTradeMulti: GateWayReply) {
        // Unlike the single-result callbacks, this uses parseResultList, and its parser takes a
        // ByteString rather than a ByteArray.
        val resultRsp =
            requestTradeMulti.parseResultList<StockRzrq.QueryModifyCreditQuotaRsp>(QueryModifyCreditQuotaRspParser)
        if (resultRsp.isSuccess) {
            continuation.resume(
                Result.success(
                    data = resultRsp.createQueryModel(
                        creditQuotaHeaders,
                        QueryListType.QueryType_Undefine
                    )
                )
            )
        } else {
           // On failure the result carries the reply's own codeValue together with
           // TableManager.msg, rather than any message taken from the parsed response.
           continuation.resume(Result.withCode(requestTradeMulti.codeValue, TableManager.msg))
        }
    }
}
