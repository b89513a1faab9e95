/*
 * Answers every data request locally in OEM mode. Each query and registration ignores its
 * arguments and completes its Future with a success Result before returning it, so get() never
 * blocks and perTimeout has no effect.
 */
package com.evtanix.component.wt.appropriate.oem

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.Result
import com.evtanix.component.wt.appropriate.core.PromptModel
import com.evtanix.component.wt.appropriate.core.PromptStatement
import com.evtanix.component.wt.appropriate.core.RegisterStatementResult
import com.evtanix.component.wt.appropriate.core.RiskLevelMatchResult
import com.evtanix.component.wt.appropriate.core.TradeInfo
import com.evtanix.component.wt.appropriate.data.source.IDataSource
import com.evtanix.component.wt.appropriate.protocol.AccountInfo
import javax.inject.Inject

/**
 * OEM模式，直接返回成功结果。
 */
class OEMDataSource @Inject constructor() : IDataSource {

    /**
     * Creates a fresh AccountInfo from its no-argument constructor on each call, without looking
     * up any account data.
     */
    override fun getAccountInfo() = AccountInfo()

    /**
     * CallbackToFutureAdapter runs this block inside getFuture, so the Future is already complete
     * when it is returned. Callers receive whatever Result.success() carries with no argument, not
     * queried items.
     */
    override fun queryAppropriateItems(tradeInfo: TradeInfo) =
        CallbackToFutureAdapter.getFuture<Result<List<String>>> {
            it.set(Result.success())
        }

    override fun registerSingleStatement(
        tradeInfo: TradeInfo,
        statement: PromptStatement
    ) = CallbackToFutureAdapter.getFuture<Result<RegisterStatementResult>> {
        it.set(Result.success())
    }

    override fun registerStatements(
        tradeInfo: TradeInfo,
        statementList: List<PromptStatement>,
        perTimeout: Long
    ) = CallbackToFutureAdapter.getFuture<Result<List<RegisterStatementResult>>> {
        it.set(Result.success())
    }

    override fun fetchProtocol(protocolName: String) = CallbackToFutureAdapter.getFuture<Result<ByteArray>> {
        it.set(Result.success())
    }

    override fun fetchPromptModel(
        flowName: String, tradeInfo: TradeInfo
    ) = CallbackToFutureAdapter.getFuture<Result<PromptModel>> {
        it.set(Result.success())
    }

    override fun queryRiskLevelMatch(tradeInfoList: List<TradeInfo>) =
        CallbackToFutureAdapter.getFuture<Result<List<RiskLevelMatchResult>>> {
            it.set(Result.success())
        }

    override fun registerStatementBatch(
        tradeInfoList: List<TradeInfo>, statement: PromptStatement
    ) = CallbackToFutureAdapter.getFuture<Result<List<RegisterStatementResult>>> {
        it.set(Result.success())
    }

}
