/*
 * Risk-evaluation data source that reuses the parent RPCDataSource's connectionManager,
 * authService and rpcTag but sends to the risk prompt-flow and prompt endpoints. Both methods wrap
 * a callback-based gRPC send in a Future with CallbackToFutureAdapter. The completer is set in one
 * of two ways: immediately with fundAccountNotFound when no online fund account exists, or later
 * from the response callback through parseResult. Each request carries the user id, investor id,
 * fund account and trade password. It also carries the last and current risk-assessment fields
 * when tradeInfo.riskInfo is present. queryAppropriateItems yields the list of flow names, and
 * fetchPromptModel turns one flow's prompt response into a PromptModel.
 */
package com.evtanix.component.wt.appropriate.rpc

import androidx.concurrent.futures.CallbackToFutureAdapter

import com.evtanix.component.base.Result
import com.evtanix.component.rpc.request.fundAccountNotFound
import com.evtanix.component.rpc.request.parseResult
import com.evtanix.component.rpc.request.sendGrpcRequest
import com.evtanix.component.wt.appropriate.core.PromptButton
import com.evtanix.component.wt.appropriate.core.PromptModel
import com.evtanix.component.wt.appropriate.core.PromptStatement
import com.evtanix.component.wt.appropriate.core.ReFillData
import com.evtanix.component.wt.appropriate.core.TradeInfo
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.lib.communication.IConnectionService

import java.util.concurrent.Future

import javax.inject.Inject

import stock.prompt.StockPrompt.QueryPromptFlowRsp
import stock.prompt.StockPrompt.QueryPromptRsp
import stock.prompt.StockPrompt.QueryRiskPromptFlowReq
import stock.prompt.StockPrompt.QueryRiskPromptReq

/**
 * Both services go straight to the parent constructor; this class adds only the endpoint names and
 * the risk fields on each request.
 */
class RPCRiskDataSource @Inject constructor(
    connectionService: IConnectionService,
    authService: IWtAuthService
) : RPCDataSource(connectionService , authService) {

    /**
     * Query names passed to sendGrpcRequest to pick the server operation, one for the flow list
     * and one for a single prompt.
     */
    companion object {
        private const val promptFlowQueryName = "risk_evaluation_query_prompt_flow"
        private const val promptQueryName = "risk_evaluation_query_prompt"
    }

    /**
     * Resolves to the list of flow names returned by the server for this trade and the user's risk
     * data.
     */
    override fun queryAppropriateItems(tradeInfo: TradeInfo): Future<Result<List<String>>> {
        return CallbackToFutureAdapter.getFuture { completer: CallbackToFutureAdapter.Completer<Result<List<String>>> ->

            val fundAccount = authService.queryOnlineFundAccount()

            // With no online fund account, the future completes at once with a failure Result and
            // no request is sent.
            if (fundAccount == null){
                return@getFuture completer.set(Result.fundAccountNotFound())
            }

            val queryBuilder = QueryRiskPromptFlowReq.newBuilder()
                .setUserId(connectionManager.userId)
                .setInvestorId(fundAccount.investorId)
                .setFundAccount(fundAccount.fund_account)
                .setTradePassword(fundAccount.password)

            // 设置风测匹配的推导使用参数
            tradeInfo.riskInfo?.let {
                // Protobuf builder setters change the builder in place, so the value returned by
                // this chain can be dropped. When riskInfo is null none of these fields are set
                // and the request carries protobuf defaults.
                queryBuilder.setLastLevel(it.lastLevel)
                    .setLastScore(it.lastScore)
                    .setLastInvestmentHorizon(it.lastInvestmentHorizon)
                    .setLastInvestments(it.lastInvestments)
                    .setLastInvestmentHorizon(it.lastInvestmentHorizon)
                    .setCurrentLevel(it.currentLevel)
                    .setCurrentScore(it.currentScore)
                    .setCurrentInvestmentHorizon(it.currentInvestmentHorizon)
                    .setCurrentInvestments(it.currentInvestments)
            }


            // The future completes only inside this response callback. parseResult turns the
            // response into a Result, and the lambda converts the payload bytes into the repeated
            // flow names as a Kotlin List.
            connectionManager.sendGrpcRequest(1, 1, rpcTag , promptFlowQueryName , queryBuilder.build()) {
                completer.set(it.parseResult {bytes->
                    QueryPromptFlowRsp.parseFrom(bytes).promptFlowListList.map { it }
                })
            }
        }
    }



    /**
     * Same account check and risk fields as queryAppropriateItems, plus flowName, which selects
     * which flow's prompt the server returns.
     */
    override fun fetchPromptModel(flowName: String , tradeInfo: TradeInfo): Future<Result<PromptModel>> {
        return CallbackToFutureAdapter.getFuture{ completer ->
            val fundAccount = authService.queryOnlineFundAccount()

            if (fundAccount == null){
                return@getFuture completer.set(Result.fundAccountNotFound())
            }

            val builder = QueryRiskPromptReq.newBuilder()
                .setUserId(connectionManager.userId)
                .setInvestorId(fundAccount.investorId)
                .setFundAccount(fundAccount.fund_account)
                .setTradePassword(fundAccount.password)
                .setFlowName(flowName)

            // 设置风测匹配的推导使用参数
            tradeInfo.riskInfo?.let {
                builder.setLastLevel(it.lastLevel)
                    .setLastScore(it.lastScore)
                    .setLastInvestmentHorizon(it.lastInvestmentHorizon)
                    .setLastInvestments(it.lastInvestments)
                    .setLastInvestmentHorizon(it.lastInvestmentHorizon)
                    .setCurrentLevel(it.currentLevel)
                    .setCurrentScore(it.currentScore)
                    .setCurrentInvestmentHorizon(it.currentInvestmentHorizon)
                    .setCurrentInvestments(it.currentInvestments)
            }


            connectionManager.sendGrpcRequest(1, 1, rpcTag , promptQueryName , builder.build()) {
                completer.set(it.parseResult{ bytes->
                    val promptRsp = QueryPromptRsp.parseFrom(bytes)

                    // Response fields map into the model in constructor order. Each statement's
                    // data entries become ReFillData key/value pairs, and buttons become
                    // name/action pairs. cancelDisable is negated, so a response with
                    // cancelDisable true produces false in that model slot.
                    PromptModel(tradeInfo ,
                        promptRsp.userId,
                        promptRsp.title,
                        promptRsp.content ,
                        promptRsp.statementList.map {
                            PromptStatement(
                                it.name,
                                it.httpLink,
                                it.rpcDownloadName,
                                it.enforceRead ,
                                it.needRegister ,
                                it.readSeconds,
                                it.statementProperty ,
                                it.dataList?.map { map-> ReFillData(map.key , map.value) },
                                it.registerMethod
                            )
                        }
                        ,
                        promptRsp.buttonList.map { PromptButton(it.name , it.promptAction) },
                        !promptRsp.cancelDisable,
                        promptRsp.displayType
                    )
                })
            }
        }
    }
}
