package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.rpc.request.parseResultList
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CompactInfo
import com.evtanix.lib.connection.reply.GateWayReply
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class QueryDeferCompactCallback(
    private val continuation: CancellableContinuation<Result<PageModel<CompactInfo>?>>
) : (GateWayReply) -> Unit {

    /**
     * Resumes the continuation exactly once per reply, on both the success and the error path.
     */
    override fun invoke(requestTradeMulti: GateWayReply) {
        // Each item is parsed by CompactInfoParser, then mapped to the bean type of the same name.
        val result = requestTradeMulti.parseResultList(CompactInfoParser)
        if (result.isSuccess) {
            // Null data yields a null PageModel. An empty list yields a PageModel with no items,
            // so callers must tell these two apart.
            val pageModel = result.data?.map { compactInfo ->
                CompactInfo().apply {
                    // 证券代码
                    securityCode = compactInfo.symbol
                    // 证券名称
                    securityName = compactInfo.symbolName
                    // 合约类型
                    type = Constants.getCompactTypeLabel(compactInfo.compactType)
                    // 融资期限
                    financingPeriod = compactInfo.repaidEndDate
                    // 剩余利息
                    remainingInterest = compactInfo.compactInterest
                    lendingAmount = compactInfo.sloProfit
                    financingAmount = compactInfo.finProfit
                    // 合同编号
                    contractNumber = compactInfo.compactNo
                    // 委托价格
                    entrustPrice = compactInfo.entrustPrice
                    // 委托数量
                    entrustedQuantity = compactInfo.entrustAmount
                    // 成交数量
                    tradeAmount = compactInfo.tradeAmount
                    remainingQuantity = compactInfo.tradeBalance
                    contractAmount = compactInfo.tradeFare
                    remainingContractAmount = compactInfo.beginCompactFare
                    // 初合数量
                    originalQuantity = compactInfo.beginCompactAmount
                    balance = compactInfo.beginCompactBalance
                    // 己还数量
                    repaid = compactInfo.repaidAmount
                    // 已还利息
                    repaidInterest = compactInfo.repaidInterest
                    balanceBak = compactInfo.repaidBalance
                    // 费息比例
                    feeInterestRatio = compactInfo.yearRate
                    // 展期到期日
                    extensionDueDate = compactInfo.extensionEndDate
                    followUpRatio = compactInfo.bailRatio
                    // 展期次数
                    extensionCount = compactInfo.extensionTimes
                    // 合约状态
                    contractStatus = compactInfo.compactStatus
                    // 合约开始日期
                    repaymentDate = compactInfo.tradeDate
                }
            }?.let { compactInfos ->
                PageModel(compactInfos, "")
            }
            // Success is resumed even when pageModel is null.
            continuation.resume(Result.success(pageModel))
        } else {
            // Both the code and the message are forwarded, unlike the credit-asset callback.
            continuation.resume(Result.error(result.code, result.message))
        }
    }
}
