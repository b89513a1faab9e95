/*
 * Routes protocol downloads, statement registration and account lookups to one of two injected
 * data sources, chosen afresh on every call from the environment's RPC flag. The suspend methods
 * wait on the source's future through awaitFuture and hand back its Result.
 */
package com.evtanix.component.wt.appropriate.protocol

import com.evtanix.component.base.Result
import com.evtanix.component.base.awaitFuture
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.appropriate.IAppropriateService
import com.evtanix.component.wt.appropriate.core.PromptStatement
import com.evtanix.component.wt.appropriate.core.RegisterStatementResult
import com.evtanix.component.wt.appropriate.core.TradeInfo
import com.evtanix.component.wt.appropriate.data.source.IDataSource
import com.evtanix.component.wt.appropriate.di.AppropriateInternal
import com.evtanix.component.wt.appropriate.di.RPCChannelDataSource
import javax.inject.Inject

class AppropriateRepository @Inject constructor(
    @AppropriateInternal private val appropriateService: IAppropriateService,
    private val oemDataSource: IDataSource,
    @RPCChannelDataSource private val rpcDataSource: IDataSource
) {
    suspend fun fetchProtocol(protocolName: String): Result<ByteArray> {
        return selectDataSource().fetchProtocol(protocolName).awaitFuture()
    }

    private fun selectDataSource(): IDataSource {
        // Checked on each call, so a change of environment applies to the next request without
        // rebuilding the repository.
        return when(Environment.instance.isRpc()) {
            true -> rpcDataSource
            false -> oemDataSource
        }
    }

    suspend fun registerStatements(
        tradeInfo: TradeInfo,
        statementList: List<PromptStatement>,
        perTimeout: Long = 10L
    ): Result<List<RegisterStatementResult>> {
        return selectDataSource()
            .registerStatements(tradeInfo, statementList, perTimeout)
            .awaitFuture()
    }

    /**
     * Not suspending: returns whatever the selected source gives directly.
     */
    fun getAccountInfo(): AccountInfo = selectDataSource().getAccountInfo()
}
