/*
 * Serves modify-cost requests over a trade RPC service. Each public call wraps a private worker in
 * a Future through CallbackToFutureAdapter. The worker reads the online fund account, builds a
 * protobuf request from that account and the position, sends it through the connection manager,
 * and completes the Future from the response callback. If no fund account is online, the Future
 * completes at once with a no-data result and nothing is sent. Subclasses choose only the service
 * name the requests go to.
 */
package com.evtanix.component.wt.transactionextension.feature.modifycost

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.rpc.request.parseResult
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.transactionextension.common.ext.noData
import com.evtanix.component.wt.transactionextension.common.ext.requestTradeMulti
import com.evtanix.component.wt.transactionextension.common.ext.requestTradeSingle
import com.evtanix.component.wt.transactionextension.common.ext.toPageResult
import com.evtanix.component.wt.transactionextension.common.query.QueryRequestParam
import com.evtanix.component.wt.transactionextension.common.util.StockMarketUtil
import com.evtanix.component.wt.transactionextension.feature.modifycost.bean.RPCModifyCostData
import com.evtanix.component.wt.transactionextension.feature.modifycost.datasource.IModifyCostDataSource
import com.evtanix.component.wt.transactionextension.feature.modifycost.datasource.bean.AbsModifyCostData
import com.evtanix.component.wt.transactionextension.feature.modifycost.datasource.bean.AbsModifyCostDataTableConvertorFactory
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import stock.standard.StockStandard.ModifyCostPriceReq
import stock.standard.StockStandard.ModifyCostPriceRsp
import stock.standard.StockStandard.QueryModifyCostPriceReq
import stock.standard.StockStandard.QueryModifyCostPriceRsp
import java.util.concurrent.Future

abstract class RPCBaseModifyCostDataSource constructor(
    private val connectionService: IConnectionService,
    private val authService: IWtAuthService
) : IModifyCostDataSource {

    /**
     * Looked up again on every read, so one request can call getConnectionManager more than once,
     * for the user id and again for sending.
     */
    val connectionManager: IConnectionManager
        get() = connectionService.getConnectionManager(5)

    override fun queryModifyCostPage(
        positionInfo: PositionInfo,
        modifyCostType: ModifyCostType,
        param: QueryRequestParam
    ): Future<Result<PageModel<AbsModifyCostData>>> {
        // getFuture runs the lambda straight away, so the account check and the send happen on the
        // calling thread. The lambda's return value serves only as the adapter's description of
        // the future, which is why the workers return Any.
        return CallbackToFutureAdapter.getFuture { callback ->
            queryHistoryModifyCostAsync(positionInfo, callback)
        }
    }

    override fun modifyCostPrice(
        positionInfo: PositionInfo,
        modifyCostType: ModifyCostType,
        modifyCostPrice: String,
        profitValue: Double?
    ): Future<Result<String>> {
        return CallbackToFutureAdapter.getFuture { callback ->
            modifyCostPriceAsync(positionInfo, modifyCostPrice, callback)
        }
    }

    /**
     * Used as the target service on every request built by this class.
     */
    abstract fun getServiceName(): String

    /**
     * Returns the Boolean from completer.set when no account is online, and Unit once a request
     * has been sent.
     */
    private fun queryHistoryModifyCostAsync(
        position: PositionInfo,
        completer: CallbackToFutureAdapter.Completer<Result<PageModel<AbsModifyCostData>>>
    ): Any {
        // A null account means nobody is logged in to trading, so the page result is no-data
        // rather than an error.
        val stk = authService.queryOnlineFundAccount()
        return if (stk == null) {
            completer.set(Result.noData())
        } else {
            // Converts the position's market into the exchange id the request expects.
            val market = with(StockMarketUtil) { position.market.toMarketType() }

            // The paging flag is false, so one request asks for the whole list.
            val req = QueryModifyCostPriceReq.newBuilder()
                .setUserId(connectionManager.userId)
                .setInvestorId(stk.investorId)
                .setFundAccount(stk.fund_account)
                .setTradePassword(stk.password)
                .setStockHolder(position.accountType)
                .setSymbol(position.stockCode)
                .setExchangeId(market)
                .setPagesFlag(false)
                .build()

            connectionManager.requestTradeMulti(
                getServiceName(),
                ModifyCostMethodNames.queryModifyCostPriceMethod,
                req
            ) {
                // toPageResult turns the reply bytes into a page through the table convertor
                // factory, parsing each payload as a QueryModifyCostPriceRsp wrapped in
                // RPCModifyCostData.
                val result = toPageResult(
                    AbsModifyCostDataTableConvertorFactory()
                ) { bytes ->
                    val rsp = QueryModifyCostPriceRsp.parseFrom(bytes)
                    RPCModifyCostData(rsp)
                }

                // This resolves the Future that queryModifyCostPage returned.
                completer.set(result)
            }
            Unit
        }
    }

    private fun modifyCostPriceAsync(
        position: PositionInfo,
        costPriceStr: String,
        completer: CallbackToFutureAdapter.Completer<Result<String>>
    ): Any {
        val stk = authService.queryOnlineFundAccount()
        return if (stk == null) {
            completer.set(Result.noData())
        } else {
            val market = with(StockMarketUtil) { position.market.toMarketType() }
            // The price is parsed as a Double here, so "12.35" is sent as 12.35, while text such
            // as "" or "12,5" throws NumberFormatException before any request goes out.
            val req = ModifyCostPriceReq.newBuilder()
                .setUserId(connectionManager.userId)
                .setInvestorId(stk.investorId)
                .setFundAccount(stk.fund_account)
                .setTradePassword(stk.password)
                .setStockHolder(position.accountType)
                .setSymbol(position.stockCode)
                .setExchangeId(market)
                .setCostPrice(costPriceStr.toDouble())
                .build()
            // Unlike the history query, this expects one reply.
            connectionManager.requestTradeSingle(
                getServiceName(),
                ModifyCostMethodNames.modifyCostPriceMethod,
                req
            ) {
                // The order number from the reply becomes the String carried by the Result.
                val result = parseResult { bytes ->
                    val rsp = ModifyCostPriceRsp.parseFrom(bytes)
                    rsp.orderNo
                }

                completer.set(result)
            }
            Unit
        }
    }

    /**
     * These names select the remote method within whichever service getServiceName returns.
     */
    object ModifyCostMethodNames {
        const val queryModifyCostPriceMethod = "query_modify_cost_price"
        const val modifyCostPriceMethod = "modify_cost_price"
    }
}
