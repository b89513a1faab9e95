/*
 * Turns the table reply of an unrepaid-contract query into an HXQueryModel, or a text reply into
 * an error, and hands the result to a suspended coroutine. The caller suspends on the continuation
 * and passes this object as the reply handler. A CancellableContinuation may be resumed only once,
 * so each instance serves a single reply. Table rows go through buildFilteredQueryModel under
 * QueryType_FinUnRepaid_MQHK, with the lambda below building each row.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import com.evtanix.component.wt.margintransaction.feature.extension.toDoubleOrZero
import com.evtanix.component.wt.margintransaction.oem.MarginOEMConstant
import com.evtanix.component.wt.margintransaction.repayment.base.ContractListItemInfo
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class CompactDetailCallback(private val continuation: CancellableContinuation<Result<HXQueryModel>>) : Function1<StuffBaseStruct, Unit> {
    public override fun invoke(p1: StuffBaseStruct) {
        // Only table and text replies are handled; any other StuffBaseStruct subtype returns
        // without resuming, which leaves the caller suspended.
        when (p1) {
            is StuffTableStruct -> {
                continuation.resume(Result.success(data = buildFilteredQueryModel(p1, QueryListType.QueryType_FinUnRepaid_MQHK, f = { index, _ ->
                    val col_2103 = p1.getData(2103)?.get(index) ?: ""
                    val col_2102 = p1.getData(2102)?.get(index) ?: ""
                    val col_2135 = p1.getData(2135)?.get(index) ?: ""
                    val col_2104 = p1.getData(2104)?.get(index) ?: ""
                    val col_1017 = p1.getData(1017)?.get(index) ?: ""
                    val col_market = p1.getData(MarginOEMConstant.marketColumnId)?.get(index)?.parseTradeMarketType() ?: TradeMarketType.UNDEFINE

                    val col_1004 = p1.getData(1004)?.get(index)?.toDoubleOrNull() ?: 0.0
                    val col_1009 = p1.getData(1009)?.get(index)?.toDoubleOrNull() ?: 0.0
                    val col_1007 = p1.getData(1007)?.get(index).toDoubleOrZero()
                    val col_3644 = p1.getData(3644)?.get(index).toDoubleOrZero()
                    val col_3662 = p1.getData(3662)?.get(index)?.toDoubleOrNull() ?: 0.0
                    val col_1011 = p1.getData(1011)?.get(index)?.toDoubleOrNull() ?: 0.0
                    val col_2128 = p1.getData(2128)?.get(index)?.toDoubleOrNull() ?: 0.0
                    val col_2131 = p1.getData(2131)?.get(index)?.toDoubleOrNull() ?: 0.0

                    Row().apply {
                        set("ContractListItemInfo_TAG", ContractListItemInfo(col_2103,col_2102,col_2135,col_2104,col_1017,col_1004,col_1009,col_1007,col_3644,col_3662,col_1011,col_2128,col_2131,col_1004,col_market))
                    }
                })))
            }
            is StuffTextStruct -> {
                // A text reply counts as a failure, and only its content becomes the error
                // message.
                continuation.resume(Result.error(errorMessage = p1.content))
            }
        }
    }
}
