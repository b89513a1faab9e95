/*
 * Turns one middleware response into a Result<CapitalInfo> and resumes the coroutine that is
 * waiting for it. An instance wraps the suspended caller's CancellableContinuation and is handed
 * over as a plain (StuffBaseStruct) -> Unit handler. A control struct is read field by field into
 * a new CapitalInfo and resumes the caller with success. A text struct resumes it with an error
 * built from its id, caption and content. A continuation that is resumed twice throws, so each
 * instance must handle at most one response.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CapitalInfo
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * The class implements the function type directly, so an instance can be passed wherever a
 * response-handler lambda is expected, with no wrapping.
 */
internal class QueryCreditAssetCallback(
    private val continuation: CancellableContinuation<Result<CapitalInfo>>
) : (StuffBaseStruct) -> Unit {

    override fun invoke(response: StuffBaseStruct) {
        when (response) {
            is StuffCtrlStruct -> {
                // A new CapitalInfo is built on each call, so values from an earlier response are
                // never carried into this one.
                val capitalInfo = CapitalInfo()
                // Each lookup falls back to the text "0.0" when the control id has no content, so
                // parseNumber always gets a non-null string. For example, a response that lacks id
                // 36876 leads to parseNumber("0.0") for availableFunds.
                capitalInfo.availableFunds = parseNumber(response.getCtrlContent(36876) ?: "0.0")
                capitalInfo.totalAssets = parseNumber(response.getCtrlContent(36881) ?: "0.0")
                capitalInfo.frozenFunds = parseNumber(response.getCtrlContent(36874) ?: "0.0")
                capitalInfo.withdrawableFunds = parseNumber(response.getCtrlContent(36877) ?: "0.0")
                capitalInfo.maintenanceMargin = parseNumber(response.getCtrlContent(36916) ?: "0.0")
                capitalInfo.marketValue = parseNumber(response.getCtrlContent(36882) ?: "0.0")
                capitalInfo.financingDebt = parseNumber(response.getCtrlContent(36875) ?: "0.0")
                capitalInfo.netAssets = parseNumber(response.getCtrlContent(36912) ?: "0.0")
                capitalInfo.positionValue = parseNumber(response.getCtrlContent(36890) ?: "0.0")
                capitalInfo.lendingDebt = parseNumber(response.getCtrlContent(36892) ?: "0.0")
                capitalInfo.interestPayable = parseNumber(response.getCtrlContent(36891) ?: "0.0")
                capitalInfo.shortDebt = parseNumber(response.getCtrlContent(36893) ?: "0.0")
                capitalInfo.marginCallLine = parseNumber(response.getCtrlContent(36913) ?: "0.0")
                capitalInfo.creditLimit = parseNumber(response.getCtrlContent(36894) ?: "0.0")
                capitalInfo.usedMargin = parseNumber(response.getCtrlContent(36896) ?: "0.0")
                capitalInfo.pendingBuy = parseNumber(response.getCtrlContent(36895) ?: "0.0")
                capitalInfo.pendingSell = parseNumber(response.getCtrlContent(36897) ?: "0.0")
                capitalInfo.remainingLimit = parseNumber(response.getCtrlContent(36905) ?: "0.0")
                capitalInfo.interestDue = parseNumber(response.getCtrlContent(36908) ?: "0.0")
                capitalInfo.fundsLocked = parseNumber(response.getCtrlContent(36914) ?: "0.0")
                capitalInfo.yesterdayAssets = parseNumber(response.getCtrlContent(36898) ?: "0.0")
                capitalInfo.todayFee = parseNumber(response.getCtrlContent(36899) ?: "0.0")
                capitalInfo.frozenDeposit = parseNumber(response.getCtrlContent(36900) ?: "0.0")
                capitalInfo.extraDeposit = parseNumber(response.getCtrlContent(36901) ?: "0.0")
                capitalInfo.dailyLimit = parseNumber(response.getCtrlContent(36910) ?: "0.0")
                capitalInfo.creditBalance = parseNumber(response.getCtrlContent(0) ?: "0.0")
                capitalInfo.totalDebt = parseNumber(response.getCtrlContent(0) ?: "0.0")
                capitalInfo.loanAmount = parseNumber(response.getCtrlContent(36906) ?: "0.0")
                capitalInfo.loanPending = parseNumber(response.getCtrlContent(36907) ?: "0.0")
                capitalInfo.lineAvailable = parseNumber(response.getCtrlContent(36909) ?: "0.0")
                capitalInfo.limitUsed = parseNumber(response.getCtrlContent(36902) ?: "0.0")
                capitalInfo.marginSurplus = parseNumber(response.getCtrlContent(36903) ?: "0.0")
                // The elvis chain reads id 36904 only when the lookup of id 36883 returns null. If
                // both lookups return null, "0.0" is parsed.
                capitalInfo.netEquity = parseNumber(response.getCtrlContent(36883) ?: response.getCtrlContent(36904) ?: "0.0")
                capitalInfo.transferable = parseNumber(response.getCtrlContent(36905) ?: "0.0")
                capitalInfo.maintenanceLimit = parseNumber(response.getCtrlContent(36920) ?: "0.0")
                capitalInfo.debitAmount = parseNumber(response.getCtrlContent(36917) ?: "0.0")
                capitalInfo.creditAmount = parseNumber(response.getCtrlContent(36918) ?: "0.0")
                capitalInfo.unusedCredit = parseNumber(response.getCtrlContent(36919) ?: "0.0")
                capitalInfo.adjustedAssets = parseNumber(response.getCtrlContent(36921) ?: "0.0")
                // The caller is resumed only after every field is assigned, so it never receives a
                // partly filled CapitalInfo.
                continuation.resume(Result.success(data = capitalInfo))
            }

            is StuffTextStruct -> {
                // Caption and content stay nullable. They go into the error unchanged, with the
                // response id, so the caller gets the text struct's own message.
                val title: String? = response.caption
                val content: String? = response.content
                val id: Int = response.id
                continuation.resume(Result.error(id, title, content))
            }
        }
    }
}
