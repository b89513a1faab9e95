/*
 * Converts the gateway reply of the deferrable contract list query into a page of CompactInfo
 * beans. parseResultList decodes the rows with CompactInfoParser, each row is copied into a new
 * CompactInfo, and the list is wrapped in a PageModel before the suspended caller is resumed.
 * Failures are resumed as an error Result carrying both the reply code and the message.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.rpc.request.parseResultList
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CompactInfo
import com.evtanix.lib.connection.reply.GateWayReply
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class QueryDeferCompactCallback(
    private val continuation: CancellableContinuation<Result<PageModel<CompactInfo>>>
) : (GateWayReply) -> Unit {

    override fun invoke(requestTradeMulti: GateWayReply) {
        val result = requestTradeMulti.parseResultList(CompactInfoParser)
        if (result.isSuccess) {
            // result.data is nullable. When it is null, the ?.map and ?.let chain gives a null
            // pageModel and the caller still gets a success Result with null data. An empty list
            // still yields a PageModel with no items.
            val pageModel = result.data?.map { compactInfo ->
                CompactInfo().apply {
                    // 证券代码
                    stockCode = compactInfo.symbol
                    // 证券名称
                    stockName = compactInfo.symbolName
                    // 合约类型
                    contractType = Constants.getCompactTypeLabel(compactInfo.compactType)
                    // 融资期限
                    repaidEndDate = compactInfo.repaidEndDate
                    // 剩余利息
                    currentCompactInterest = compactInfo.currentCompactInterest
                    // Apart from contractType, which goes through Constants.getCompactTypeLabel,
                    // every field in this block is copied unchanged from the decoded row.
                    sloProfit = compactInfo.sloProfit
                    finProfit = compactInfo.finProfit
                    // 合同编号
                    compactNo = compactInfo.compactNo
                    // 委托价格
                    entrustPrice = compactInfo.entrustPrice
                    // 委托数量
                    entrustedQuantity = compactInfo.entrustAmount
                    // 成交数量
                    tradeAmount = compactInfo.tradeAmount
                    tradeBalance = compactInfo.tradeBalance
                    tradeFare = compactInfo.tradeFare
                    remainingContractAmount = compactInfo.beginCompactFare
                    // 初合数量
                    originalQuantity = compactInfo.beginCompactAmount
                    compactBalance = compactInfo.beginCompactBalance
                    // 己还数量
                    repaidAmount = compactInfo.repaidAmount
                    // 已还利息
                    repaidInterest = compactInfo.repaidInterest
                    repaidBalance = compactInfo.repaidBalance
                    // 费息比例
                    interestRate = compactInfo.yearRate
                    // 展期到期日
                    dueDate = compactInfo.extensionEndDate
                    marginRatio = compactInfo.bailRatio
                    // 展期次数
                    count = compactInfo.extensionTimes
                    // 合约状态
                    status = compactInfo.compactStatus
                    // 合约开始日期
                    tradeDate = compactInfo.tradeDate
                }
            }?.let { compactInfos ->
                PageModel(compactInfos, "")
            }
            // The continuation is resumed once per invocation, so the callback must receive only
            // one reply.
            continuation.resume(Result.success(data = pageModel))
        } else {
            // Unlike the credit asset and direct repayment callbacks, the failure path here passes
            // the reply code as well as the message.
            continuation.resume(Result.error(errorCode = result.code, errorMessage = result.message))
        }
    }
}
