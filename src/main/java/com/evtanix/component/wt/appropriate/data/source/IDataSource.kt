/*
 * Declares the data access contract used by appropriateness flows. It has one synchronous account
 * lookup, and every query or statement registration is asynchronous, returning a Future that
 * carries a Result, so callers choose whether to block or wait. The DI module binds the OEM source
 * as the unqualified implementation, and qualifiers select the RPC sources. Overrides inherit the
 * default perTimeout of 10.
 */
package com.evtanix.component.wt.appropriate.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.wt.appropriate.core.PromptModel
import com.evtanix.component.wt.appropriate.core.PromptStatement
import com.evtanix.component.wt.appropriate.core.RegisterStatementResult
import com.evtanix.component.wt.appropriate.core.RiskLevelMatchResult
import com.evtanix.component.wt.appropriate.core.TradeInfo
import com.evtanix.component.wt.appropriate.protocol.AccountInfo
import java.util.concurrent.Future

/**
 * 数据源接口，仅负责数据的获取。
 */
interface IDataSource {
    /**
     * 账号信息
     */
    fun getAccountInfo(): AccountInfo

    /**
     * 查询适当性需要的问题列表。
     * [tradeInfo]交易信息
     */
    fun queryAppropriateItems(tradeInfo: TradeInfo): Future<Result<List<String>>>

    /**
     * 注册声明（单个）
     */
    fun registerSingleStatement(
        tradeInfo: TradeInfo,
        statement: PromptStatement
    ): Future<Result<RegisterStatementResult>>

    /**
     * 登记声明
     * [statementList]需要登记的多个声明
     * [perTimeout]每个查询的超时。
     */
    fun registerStatements(
        tradeInfo: TradeInfo,
        statementList: List<PromptStatement>,
        perTimeout: Long = 10
    ): Future<Result<List<RegisterStatementResult>>>

    /**
     * Returns the named protocol's content as raw bytes inside a Result; decoding those bytes is
     * left to the caller.
     */
    fun fetchProtocol(protocolName: String): Future<Result<ByteArray>>

    /**
     * 获取提示信息
     */
    fun fetchPromptModel(
        flowName: String,
        tradeInfo: TradeInfo
    ): Future<Result<PromptModel>>

    /** 查询风险等级  */
    fun queryRiskLevelMatch(tradeInfoList: List<TradeInfo>): Future<Result<List<RiskLevelMatchResult>>>

    /** 注册适当性声明(全选)  */
    fun registerStatementBatch(
        tradeInfoList: List<TradeInfo>, statement: PromptStatement
    ): Future<Result<List<RegisterStatementResult>>>
}
