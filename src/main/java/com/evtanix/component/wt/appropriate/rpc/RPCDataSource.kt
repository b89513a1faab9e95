/*
 * Sends trade-prompt queries, risk checks, statement registrations and protocol downloads to the
 * gateway as gRPC requests, and returns each result as a Future. Each Future-returning method
 * wraps a private resolve method in CallbackToFutureAdapter. Most resolve methods first look up
 * the online fund account, build a StockPrompt or MobileAuth request, send it through the
 * connection manager, and complete the future from the reply callback. The connection manager and
 * rpcTag are the only state shared across calls. Registering several statements fans out single
 * registrations on a per-call thread pool and joins them with a latch.
 */
package com.evtanix.component.wt.appropriate.rpc

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.Result
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.rpc.request.fundAccountNotFound
import com.evtanix.component.rpc.request.parseResult
import com.evtanix.component.rpc.request.parseResultList
import com.evtanix.component.rpc.request.sendGrpcRequest
import com.evtanix.component.wt.appropriate.core.PromptButton
import com.evtanix.component.wt.appropriate.core.PromptModel
import com.evtanix.component.wt.appropriate.core.PromptStatement
import com.evtanix.component.wt.appropriate.core.ReFillData
import com.evtanix.component.wt.appropriate.core.RegisterStatementResult
import com.evtanix.component.wt.appropriate.core.RiskLevelMatchResult
import com.evtanix.component.wt.appropriate.core.TradeInfo
import com.evtanix.component.wt.appropriate.data.source.IDataSource
import com.evtanix.component.wt.appropriate.protocol.AccountInfo
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.utils.MD5Util
import com.evtanix.router.Router
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import mobiauth.MobileAuth
import stock.prompt.StockPrompt
import stock.tag.StockEnum

/**
 * connectionService is used only once, to obtain the connection manager; authService supplies the
 * online fund account and the main shareholder accounts used to fill every prompt request.
 */
open class RPCDataSource @Inject constructor(
    private val connectionService: IConnectionService,
    val authService: IWtAuthService
) : IDataSource {
    /**
     * Holds the gateway service tags and method names passed to sendGrpcRequest, plus one reply
     * code that gets special handling.
     */
    companion object {
        const val RPC_TRADE_PROMPT = "rpc.trade.prompt"
        const val RPC_AUTH = "rpc.auth"
        const val QUERY_PROMPT_FLOW = "query_prompt_flow"
        const val QUERY_PROMPT = "query_prompt"
        const val QUERY_RISK_MATCH_RESULT_BULK = "query_risk_match_result_bulk"
        const val REGISTER_STATEMENT = "register_statement"
        const val REGISTER_STATEMENT_BULK = "register_statement_bulk"
        const val AUTH_DOWNLOAD = "auth.download"
        /**
         * In queryAppropriateItems and fetchPromptModel, a failed reply carrying this code is
         * turned into a success that carries the same code and null data.
         */
        const val SPECIAL_CODE = 201
    }

    /**
     * Obtained once, when the object is built, by passing 5 to getConnectionManager. It is open so
     * a subclass can supply its own manager. Every request reads userId from it at the moment the
     * request is built.
     */
    open val connectionManager: IConnectionManager = connectionService.getConnectionManager(5)
    /**
     * Service tag for every StockPrompt request sent by this class. It is a var, so callers can
     * send prompt traffic to another service. fetchProtocol ignores it and always uses RPC_AUTH.
     */
    var rpcTag: String = RPC_TRADE_PROMPT


    /**
     * CallbackToFutureAdapter uses the resolver's return value only as a debug label, so the Unit
     * or empty-string values returned by the resolve methods carry no meaning.
     */
    override fun queryAppropriateItems(tradeInfo: TradeInfo): Future<Result<List<String>>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            resolveAppropriateItems(tradeInfo, completer)
        }
    }

    private fun resolveAppropriateItems(
        tradeInfo: TradeInfo,
        completer: CallbackToFutureAdapter.Completer<Result<List<String>>>
    ): Any {
        // With no online fund account, the future is completed at once and no request is sent; the
        // same guard opens every account-based resolve method.
        val fundAccountInfo = authService.queryOnlineFundAccount()
        if (fundAccountInfo == null) {
            return completer.set(Result.fundAccountNotFound())
        }
        // The shareholder code comes from the trade itself or from the account's main shareholder
        // for that market, falling back to an empty string; see getStockHolder.
        val stockHolder = getStockHolder(tradeInfo, fundAccountInfo.fund_account, tradeInfo.marketType.toMarketType())
        // Identity and trade password come from the online account; every trade attribute is
        // converted to its protocol enum before it is set.
        val request = StockPrompt.QueryPromptFlowReq.newBuilder()
            .setUserId(connectionManager.userId)
            .setInvestorId(fundAccountInfo.investorId)
            .setFundAccount(fundAccountInfo.fund_account)
            .setTradePassword(fundAccountInfo.password)
            .setSymbol(tradeInfo.symbol)
            .setExchangeId(tradeInfo.marketType.toMarketType())
            .setBusinessType(tradeInfo.businessType.toBusinessType())
            .setPriceType(tradeInfo.priceType.toPriceType())
            .setAction(tradeInfo.action.toActionType())
            .setPositionType(tradeInfo.positionType.toPositionType())
            .setStockHolder(stockHolder)
            .build()
        // The second argument is 1 here and in the other single-result calls, and 2 in the bulk
        // calls that parse a list of replies.
        connectionManager.sendGrpcRequest(
            1,
            1,
            rpcTag,
            QUERY_PROMPT_FLOW,
            request,
            { reply: GateWayReply ->
                val result: Result<List<String>> = reply
                    .parseResult { buffer ->
                        val queryResponse = StockPrompt.QueryPromptFlowRsp.parseFrom(buffer)
                        // Only the flow names are taken from the response; they are copied into a
                        // new mutable list.
                        return@parseResult queryResponse.promptFlowListList.toMutableList()
                    }
                // For example, a reply that fails with code 201 completes the future as a success
                // with successCode 201 but a null list, so callers must handle null data as well
                // as an empty list.
                if (result.isSuccess.not() && result.code == SPECIAL_CODE) {
                    // 失败码 201 转为成功结果
                    completer.set(Result.success(successCode = SPECIAL_CODE, data = null))
                } else {
                    completer.set(result)
                }
            }
        )
        // This return value is only the adapter's debug label; the real result arrives later
        // through the completer.
        return Unit
    }

    override fun fetchPromptModel(
        flowName: String,
        tradeInfo: TradeInfo
    ): Future<Result<PromptModel>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            resolvePromptModel(flowName, tradeInfo, completer)
        }
    }

    private fun resolvePromptModel(
        flowName: String,
        tradeInfo: TradeInfo,
        completer: CallbackToFutureAdapter.Completer<Result<PromptModel>>
    ): Any {
        // Same account guard as resolveAppropriateItems: no account means an immediate
        // fundAccountNotFound and no request.
        val fundAccountInfo = authService.queryOnlineFundAccount()
        if (fundAccountInfo == null) {
            return completer.set(Result.fundAccountNotFound())
        }
        // The request matches the flow query but adds flowName, which chooses which prompt of the
        // flow is returned.
        val stockHolder = getStockHolder(tradeInfo, fundAccountInfo.fund_account, tradeInfo.marketType.toMarketType())
        val request = StockPrompt.QueryPromptReq.newBuilder()
            .setUserId(connectionManager.userId)
            .setInvestorId(fundAccountInfo.investorId)
            .setFundAccount(fundAccountInfo.fund_account)
            .setTradePassword(fundAccountInfo.password)
            .setSymbol(tradeInfo.symbol)
            .setExchangeId(tradeInfo.marketType.toMarketType())
            .setBusinessType(tradeInfo.businessType.toBusinessType())
            .setPriceType(tradeInfo.priceType.toPriceType())
            .setAction(tradeInfo.action.toActionType())
            .setPositionType(tradeInfo.positionType.toPositionType())
            .setStockHolder(stockHolder)
            .setFlowName(flowName)
            .build()
        connectionManager.sendGrpcRequest(
            1,
            1,
            rpcTag,
            QUERY_PROMPT,
            request,
            { reply: GateWayReply ->
                val result = reply
                    .parseResult { buffer ->
                        val queryResponse = StockPrompt.QueryPromptRsp.parseFrom(buffer)
                        // Each response statement becomes a PromptStatement, kept in server order.
                        val statementList = queryResponse.statementList
                        val promptStatementList = ArrayList<PromptStatement>(statementList.size)
                        statementList.forEach { currentStatement ->
                            val refillDataList = currentStatement.dataList
                            // If the data list is null, reFillData stays null instead of becoming
                            // an empty list.
                            val role = refillDataList?.map {
                                ReFillData(it.key, it.value)
                            }?.toCollection(ArrayList(refillDataList.size))
                            val statement = PromptStatement(
                                name = currentStatement.name,
                                httpLink = currentStatement.httpLink,
                                rpcDownloadName = currentStatement.rpcDownloadName,
                                enforceRead = currentStatement.enforceRead,
                                needRegister = currentStatement.needRegister,
                                readSeconds = currentStatement.readSeconds,
                                property = currentStatement.statementProperty,
                                reFillData = role,
                                registerMethod = currentStatement.registerMethod
                            )
                            promptStatementList.add(statement)
                        }
                        val promptButtonList = queryResponse.buttonList
                        // Buttons are mapped one to one and keep server order.
                        val buttonList = promptButtonList.map {
                            PromptButton(
                                name = it.name,
                                promptAction = it.promptAction,
                                jumpLink = it.jumpLink
                            )
                        }.toCollection(ArrayList(promptButtonList.size))
                        // The sixth argument is the inverse of cancelDisable, so a response with
                        // cancelDisable false yields true here.
                        return@parseResult PromptModel(
                            tradeInfo,
                            queryResponse.userId,
                            queryResponse.title,
                            queryResponse.content,
                            promptStatementList,
                            buttonList,
                            queryResponse.cancelDisable.not(),
                            queryResponse.displayType
                        )
                    }
                // A failure with code 201 becomes a success with null data, the same rule as in
                // resolveAppropriateItems.
                if (result.isSuccess.not() && result.code == SPECIAL_CODE) {
                    // 失败码 201 转为成功结果
                    completer.set(Result.success(successCode = SPECIAL_CODE, data = null))
                } else {
                    completer.set(result)
                }
            }
        )
        return Unit
    }

    override fun queryRiskLevelMatch(tradeInfoList: List<TradeInfo>): Future<Result<List<RiskLevelMatchResult>>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            resolveRiskLevelMatch(tradeInfoList, completer)
        }
    }

    private fun resolveRiskLevelMatch(
        tradeInfoList: List<TradeInfo>,
        completer: CallbackToFutureAdapter.Completer<Result<List<RiskLevelMatchResult>>>
    ): Any {
        val fundAccountInfo = authService.queryOnlineFundAccount()
        if (fundAccountInfo == null) {
            // The empty string is only the adapter's debug label; the future is already completed
            // with the error.
            completer.set(Result.fundAccountNotFound())
            return ""
        }
        // An empty input fails with a generic error before any request is built; this also guards
        // the first() call below.
        if (tradeInfoList.isEmpty()) {
            completer.set(Result.error())
            return ""
        }
        // One StockInfo per trade, each carrying its own symbol, market and resolved shareholder
        // code.
        val stockInfoList = tradeInfoList.map { tradeInfo ->
            val stockHolder = getStockHolder(tradeInfo, fundAccountInfo.fund_account, tradeInfo.marketType.toMarketType())
            StockPrompt.StockInfo.newBuilder()
                .setSymbol(tradeInfo.symbol)
                .setExchangeId(tradeInfo.marketType.toMarketType())
                .setStockHolder(stockHolder)
                .build()
        }.toCollection(ArrayList(tradeInfoList.size))
        // Business type, action, price type and position type are sent only once, taken from the
        // first trade, so different values in later trades are not sent.
        val pseudoTrader = tradeInfoList.first()
        val request = StockPrompt.QueryRiskLevelMatchResultReq.newBuilder()
            .setUserId(connectionManager.userId)
            .setInvestorId(fundAccountInfo.investorId)
            .setFundAccount(fundAccountInfo.fund_account)
            .setTradePassword(fundAccountInfo.password)
            .addAllStockInfo(stockInfoList)
            .setBusinessType(pseudoTrader.businessType.toBusinessType())
            .setAction(pseudoTrader.action.toActionType())
            .setPriceType(pseudoTrader.priceType.toPriceType())
            .setPositionType(pseudoTrader.positionType.toPositionType())
            .build()
        // The reply is parsed as a list; the lambda runs once per element buffer and yields one
        // RiskLevelMatchResult each.
        connectionManager.sendGrpcRequest(
            1,
            2,
            rpcTag,
            QUERY_RISK_MATCH_RESULT_BULK,
            request,
            { reply: GateWayReply ->
                val result = reply
                    .parseResultList { buffer ->
                        val matchResponse = StockPrompt.QueryRiskLevelMatchResultRsp.parseFrom(buffer)
                        // Each response is matched back to an input trade by symbol and exchange.
                        // This relies on every returned pair being among the inputs, and when
                        // inputs repeat a pair, the earliest one is used.
                        val rawTradeInfo = tradeInfoList.filter {
                            it.symbol == matchResponse.symbol && it.marketType.toMarketType() == matchResponse.exchangeId
                        }
                        val rawTrader = rawTradeInfo.first()
                        return@parseResultList RiskLevelMatchResult(
                            tradeInfo = rawTrader,
                            isSuccess = matchResponse.success,
                            errorMsg = matchResponse.errorMsg,
                            isMatch = matchResponse.isMatch,
                            isEvaluated = matchResponse.userRiskLevel.isNullOrEmpty().not(),
                            riskValid = matchResponse.riskValid,
                            riskExpiryDate = matchResponse.riskExpiryDate,
                            isLowestRiskLevel = matchResponse.isMinimumLevel,
                            investorId = matchResponse.investorId,
                            fundAccount = matchResponse.fundAccount,
                            stockRiskLevel = matchResponse.stockRiskLevel,
                            userRiskLevel = matchResponse.userRiskLevel,
                            symbol = matchResponse.symbol,
                            symbolName = matchResponse.symbolName.takeIf { it.isNullOrEmpty().not() } ?: rawTrader.symbolName,
                            marketType = matchResponse.exchangeId.toMarketType(),
                            statementProperty = matchResponse.statementProperty ?: ""
                        )
                    }
                completer.set(result)
            }
        )
        return Unit
    }

    override fun registerSingleStatement(
        tradeInfo: TradeInfo,
        statement: PromptStatement
    ): Future<Result<RegisterStatementResult>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            resolveRegisterStatement(tradeInfo, statement, completer)
        }
    }

    private fun resolveRegisterStatement(
        tradeInfo: TradeInfo,
        statement: PromptStatement,
        completer: CallbackToFutureAdapter.Completer<Result<RegisterStatementResult>>
    ): Any {
        val fundAccountInfo = authService.queryOnlineFundAccount()
        if (fundAccountInfo == null) {
            completer.set(Result.fundAccountNotFound())
            return ""
        }
        val stockHolder = getStockHolder(tradeInfo, fundAccountInfo.fund_account, tradeInfo.marketType.toMarketType())
        val stockInfo = StockPrompt.StockInfo.newBuilder()
            .setSymbol(tradeInfo.symbol)
            .setExchangeId(tradeInfo.marketType.toMarketType())
            .setStockHolder(stockHolder)
            .build()
        // For example, a null or blank registerMethodValue sends the request to
        // register_statement; any other value is used as the gateway method name exactly as given.
        val registerMethod = if (statement.registerMethodValue.isNullOrBlank()) {
            REGISTER_STATEMENT
        } else {
            statement.registerMethodValue!!
        }
        // A single-statement registration still uses the list-shaped request, with just one
        // StockInfo added.
        val request = StockPrompt.RegisterStatementReq.newBuilder()
            .setUserId(connectionManager.userId)
            .setInvestorId(fundAccountInfo.investorId)
            .setFundAccount(fundAccountInfo.fund_account)
            .setTradePassword(fundAccountInfo.password)
            .addStockInfo(stockInfo)
            .setStatementName(statement.nameValue)
            .setStatementProperty(statement.propertyValue)
            .setBusinessType(tradeInfo.businessType.toBusinessType())
            .setAction(tradeInfo.action.toActionType())
            .setPriceType(tradeInfo.priceType.toPriceType())
            .setPositionType(tradeInfo.positionType.toPositionType())
            .build()
        connectionManager.sendGrpcRequest(
            1,
            1,
            rpcTag,
            registerMethod,
            request,
            { reply: GateWayReply ->
                val result = reply
                    .parseResult { buffer ->
                        val registerResponse = StockPrompt.RegisterStatementRsp.parseFrom(buffer)
                        // The name is copied from the statement that was sent, not read from the
                        // response; orderNo is filled only on this single path.
                        return@parseResult RegisterStatementResult(
                            tradeInfo = tradeInfo,
                            userId = registerResponse.userId,
                            name = statement.nameValue,
                            marketType = registerResponse.exchangeId.toMarketType(),
                            symbol = registerResponse.symbol,
                            success = registerResponse.success,
                            orderNo = registerResponse.orderNo,
                            errorMsg = registerResponse.errorMsg
                        )
                    }
                completer.set(result)
            }
        )
        return Unit
    }

    override fun registerStatements(
        tradeInfo: TradeInfo,
        statementList: List<PromptStatement>,
        perTimeout: Long
    ): Future<Result<List<RegisterStatementResult>>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            resolveRegisterStatements(statementList, tradeInfo, perTimeout, completer)
        }
    }

    private fun resolveRegisterStatements(
        statementList: List<PromptStatement>,
        tradeInfo: TradeInfo,
        perTimeout: Long,
        completer: CallbackToFutureAdapter.Completer<Result<List<RegisterStatementResult>>>
    ) {
        // A new pool is built for each call, with no core threads, a maximum equal to the number
        // of statements, and an unbounded queue.
        val executorService = ThreadPoolExecutor(
            0, statementList.size, 0L, TimeUnit.SECONDS, LinkedBlockingQueue()
        )
        // The latch counts one per statement; registerWithTimeout counts it down in every case, so
        // the joining task cannot wait forever on a statement.
        val countDownLatch = CountDownLatch(statementList.size)
        // Both lists are written from pool threads, hence the concurrent list type.
        val failStatementList = CopyOnWriteArrayList<PromptStatement>()
        val successRegisterResultList = CopyOnWriteArrayList<RegisterStatementResult>()
        // Cancelling the returned future calls shutdownNow on the pool, which interrupts the
        // running tasks. Their blocking get calls then throw, so they are recorded as failures and
        // still count down.
        completer.addCancellationListener({
            executorService.shutdownNow()
        }, GlobalExecutor.diskIoExecutor)
        statementList.forEach { statement ->
            executorService.execute {
                // Each statement gets its own perTimeout budget in milliseconds; it is not a limit
                // on the batch as a whole.
                registerWithTimeout(tradeInfo, statement, perTimeout, failStatementList, countDownLatch, successRegisterResultList)
            }
        }
        // The joining task is submitted after all registration tasks and completes the future once
        // the latch reaches zero.
        executorService.execute {
            awaitAndComplete(countDownLatch, completer, successRegisterResultList)
        }
    }

    private fun registerWithTimeout(
        tradeInfo: TradeInfo,
        statement: PromptStatement,
        timeout: Long,
        failStatementList: CopyOnWriteArrayList<PromptStatement>,
        countDownLatch: CountDownLatch,
        successRegisterResultList: CopyOnWriteArrayList<RegisterStatementResult>
    ) {
        try {
            // This goes through the public registerSingleStatement, so each statement is
            // registered with its own request. A timeout, an interruption or a failed future
            // raises an exception, which the catch below handles.
            val result = registerSingleStatement(tradeInfo, statement)
                .get(timeout, TimeUnit.MILLISECONDS)
            if (result.isSuccess) {
                // A successful result with null data is added to neither list.
                result.data?.run { successRegisterResultList.add(this) }
            } else {
                failStatementList.add(statement)
            }
        } catch (e: Exception) {
            failStatementList.add(statement)
        } finally {
            // Counting down in finally keeps the latch in step with the statement count whatever
            // the outcome.
            countDownLatch.countDown()
        }
    }

    private fun awaitAndComplete(
        countDownLatch: CountDownLatch,
        completer: CallbackToFutureAdapter.Completer<Result<List<RegisterStatementResult>>>,
        successRegisterResultList: CopyOnWriteArrayList<RegisterStatementResult>
    ) {
        try {
            // Any exception from waiting, such as an interruption on cancel, is swallowed, and the
            // finally block still runs.
            countDownLatch.await()
        } catch (e: Exception) {
        } finally {
            // The future always completes as a success listing only the registrations that
            // succeeded. For example, with three statements of which one times out, the result
            // holds two entries and the failure shows only as a missing one.
            completer.set(
                Result.success(
                    data = successRegisterResultList
                )
            )
        }
    }

    override fun registerStatementBatch(
        tradeInfoList: List<TradeInfo>,
        statement: PromptStatement
    ): Future<Result<List<RegisterStatementResult>>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            resolveRegisterStatementBatch(tradeInfoList, statement, completer)
        }
    }

    private fun resolveRegisterStatementBatch(
        tradeInfoList: List<TradeInfo>,
        statement: PromptStatement,
        completer: CallbackToFutureAdapter.Completer<Result<List<RegisterStatementResult>>>
    ): Any {
        // Same account guard as the other account-based resolve methods.
        val fundAccountInfo = authService.queryOnlineFundAccount()
        if (fundAccountInfo == null) {
            completer.set(Result.fundAccountNotFound())
            return ""
        }
        // One StockInfo per trade, all sent in one request for the same statement.
        val stockInfoList = tradeInfoList.map { tradeInfo ->
            val stockHolder = getStockHolder(tradeInfo, fundAccountInfo.fund_account, tradeInfo.marketType.toMarketType())
            StockPrompt.StockInfo.newBuilder()
                .setSymbol(tradeInfo.symbol)
                .setExchangeId(tradeInfo.marketType.toMarketType())
                .setStockHolder(stockHolder)
                .build()
        }.toCollection(ArrayList(tradeInfoList.size))
        // Unlike resolveRiskLevelMatch, there is no empty check here. An empty list makes first()
        // throw inside the resolver, and CallbackToFutureAdapter then fails the future with that
        // exception.
        val pseudoTradeInfo = tradeInfoList.first()
        // The rule is the same as for single registration, but with register_statement_bulk as the
        // default method.
        val registerMethod = if (statement.registerMethodValue.isNullOrBlank()) {
            REGISTER_STATEMENT_BULK
        } else {
            statement.registerMethodValue!!
        }
        val request = StockPrompt.RegisterStatementReq.newBuilder()
            .setUserId(connectionManager.userId)
            .setInvestorId(fundAccountInfo.investorId)
            .setFundAccount(fundAccountInfo.fund_account)
            .setTradePassword(fundAccountInfo.password)
            .addAllStockInfo(stockInfoList)
            .setStatementName(statement.nameValue)
            .setStatementProperty(statement.propertyValue)
            .setBusinessType(pseudoTradeInfo.businessType.toBusinessType())
            .setAction(pseudoTradeInfo.action.toActionType())
            .setPriceType(pseudoTradeInfo.priceType.toPriceType())
            .setPositionType(pseudoTradeInfo.positionType.toPositionType())
            .build()
        // Bulk call: the reply is parsed as a list, one RegisterStatementResult per element.
        connectionManager.sendGrpcRequest(
            1,
            2,
            rpcTag,
            registerMethod,
            request,
            { reply: GateWayReply ->
                val result = reply
                    .parseResultList { buffer ->
                        val registerResponse = StockPrompt.RegisterStatementRsp.parseFrom(buffer)
                        // Each reply element is matched back to its input trade by symbol and
                        // exchange. When inputs repeat a pair, the earliest one is used.
                        val rawTradeInfo = tradeInfoList.filter {
                            it.symbol == registerResponse.symbol && it.marketType.toMarketType() == registerResponse.exchangeId
                        }
                        val rawStatement = rawTradeInfo.first()
                        // No orderNo is set on this bulk path, unlike the single registration.
                        return@parseResultList RegisterStatementResult(
                            tradeInfo = rawStatement,
                            userId = registerResponse.userId,
                            name = statement.nameValue,
                            marketType = registerResponse.exchangeId.toMarketType(),
                            symbol = registerResponse.symbol,
                            success = registerResponse.success,
                            errorMsg = registerResponse.errorMsg
                        )
                    }
                completer.set(result)
            }
        )
        return Unit
    }

    override fun fetchProtocol(protocolName: String): Future<Result<ByteArray>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            resolveProtocol(protocolName, completer)
        }
    }

    private fun resolveProtocol(
        protocolName: String,
        completer: CallbackToFutureAdapter.Completer<Result<ByteArray>>
    ) {
        // This request needs no fund account or shareholder code, only the user id and the file
        // name.
        val request = MobileAuth.DownLoadReq.newBuilder()
            .setUserId(connectionManager.userId)
            .setFileName(protocolName)
            .build()
        // The request goes to RPC_AUTH, not rpcTag, so changing rpcTag does not affect downloads.
        connectionManager.sendGrpcRequest(
            1,
            1,
            RPC_AUTH,
            AUTH_DOWNLOAD,
            request,
            { reply: GateWayReply ->
                val result = reply
                    .parseResult { buffer ->
                        val reply = MobileAuth.DownLoadRsp.parseFrom(buffer)
                        reply
                    }
                // A download is accepted only when the reply succeeded, carries data, and the MD5
                // of the file bytes equals the md5Sum sent with it.
                if (result.isSuccess) {
                    val downloadRsp = result.data
                    if (downloadRsp != null) {
                        val content = downloadRsp.fileContent.toByteArray()
                        val md5 = MD5Util.digestBytes(content)
                        if (md5 == downloadRsp.md5Sum) {
                            // 校验通过
                            completer.set(Result.success(data = content))
                            // Returning from the reply lambda skips the error completion below.
                            return@sendGrpcRequest
                        }
                    }
                }
                // 异常
                completer.set(Result.error())
            }
        )
    }

    /**
     * 解析股东代码：
     *  1. 如果自带股东代码，则走自己带的股东代码
     *  2. 如果没带股东代码，则走本地的股东代码
     */
    open fun getStockHolder(tradeInfo: TradeInfo, fundAccount: String, marketType: StockEnum.MarketType = StockEnum.MarketType.MarketType_Undefine): String {
        // A non-null shareholder code on the trade wins even when it is empty, so an empty string
        // there stops the account lookup.
        val stockHolder = tradeInfo.stockHolder
        if (stockHolder != null) {
            // TradeInfo 自带股东代码
            return stockHolder
        } else {
            // All callers in this class pass the trade's own market, so the Undefine default is
            // never used here.
            authService.getMainShareHolderAccount(fundAccount, marketType)?.let { account ->
                // 主股东账户有股东代码
                account.stock_holder?.run {
                    return this
                }
            }
        }
        // 都没有，则取空字符串
        return ""
    }

    override fun getAccountInfo(): AccountInfo {
        // The auth service is looked up through the Router by name here, not taken from the
        // injected one, and the local value shadows the property.
        val authService: IWtAuthService? = Router.getService(IWtAuthService::class.java, "RPC_WT_MOBILE_AUTH")
        authService?.queryOnlineFundAccount()?.run {
            return AccountInfo(
                name = client_name,
                account = fund_account,
                organFlag = organFlag
            )
        }
        // With no service or no online account, an AccountInfo built with its default values is
        // returned.
        return AccountInfo()
    }
}
