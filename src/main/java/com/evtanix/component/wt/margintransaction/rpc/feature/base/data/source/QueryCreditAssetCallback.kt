/*
 * Handles the gateway reply of the credit asset query. The reply is decoded with
 * QueryCreditAssetRspParser, its fields are copied into a new CapitalInfo, and the suspended
 * caller is resumed with a success or error Result. Each instance wraps one
 * CancellableContinuation, so it must be invoked for a single reply only.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.rpc.request.parseResult
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CapitalInfo
import com.evtanix.lib.connection.reply.GateWayReply
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 信用资金查询回调
 */
internal class QueryCreditAssetCallback(
    private val continuation: CancellableContinuation<Result<CapitalInfo>>
) : (GateWayReply) -> Unit {

    /**
     * The continuation is resumed exactly once on either branch. A second invocation would try to
     * resume it again, which a CancellableContinuation rejects with an exception.
     */
    override fun invoke(requestTradeSingle: GateWayReply) {
        // parseResult gives a status (isSuccess, message) and a decoded body, using the parser
        // object to turn the payload bytes into the response message.
        val result = requestTradeSingle.parseResult(method = QueryCreditAssetRspParser)
        if (result.isSuccess) {
            // A successful reply with no body yields null here, so the caller receives a success
            // Result whose data is null rather than an error.
            val capital = result.data.let { data ->
                if (data != null) {
                    // Each assignment below copies one response field unchanged into a CapitalInfo
                    // property, with no conversion or arithmetic.
                    CapitalInfo().also { capitalInfo ->
                        capitalInfo.availableFunds = data.totalAmount
                        capitalInfo.totalAssets = data.stockMarketCapitalization
                        capitalInfo.frozenFunds = data.maintainGuaranteeRate
                        capitalInfo.withdrawableFunds = data.totalDebt
                        capitalInfo.maintenanceMargin = data.maxStockConcRatio
                        capitalInfo.marketValue = data.netAsset
                        capitalInfo.financingDebt = data.enableBailBalance
                        capitalInfo.netAssets = data.positionProfit
                        capitalInfo.positionValue = data.finMarketCapitalization
                        capitalInfo.lendingDebt = data.finProfit
                        capitalInfo.interestPayable = data.finCompactBalance
                        capitalInfo.shortDebt = data.finEnableQuota
                        capitalInfo.marginCallLine = data.finDebt
                        capitalInfo.creditLimit = data.sloMarketCapitalization
                        capitalInfo.usedMargin = data.sloProfit
                        capitalInfo.pendingBuy = data.sloCompactBalance
                        capitalInfo.pendingSell = data.sloEnableQuota
                        capitalInfo.remainingLimit = data.sloSellBalance
                        capitalInfo.fundsLocked = data.sloDebt
                        capitalInfo.yesterdayAssets = data.assureAsset
                        capitalInfo.todayFee = data.enableOutAsset
                        capitalInfo.frozenDeposit = data.assureUnfairAsset
                        capitalInfo.extraDeposit = data.netUnfairAsset
                        capitalInfo.dailyLimit = data.totalMaxQuota
                        capitalInfo.creditBalance = data.finUsedQuota
                        capitalInfo.totalDebt = data.sloUsedQuota
                        capitalInfo.loanAmount = data.finCompactFare
                        capitalInfo.interestDue = data.sloCompactFare
                        capitalInfo.loanPending = data.finCompactInterest
                        capitalInfo.lineAvailable = data.sloCompactInterest
                        capitalInfo.limitUsed = data.cashAsset
                        capitalInfo.marginSurplus = data.withdrawable
                        capitalInfo.netEquity = data.available
                        capitalInfo.transferable = data.sloSurplusBalance
                    }
                } else {
                    null
                }
            }
            continuation.resume(Result.success(data = capital))
        } else {
            // On failure only the reply message is forwarded; the reply code is not passed to
            // Result.error here.
            continuation.resume(Result.error(errorMessage = result.message))
        }
    }
}
