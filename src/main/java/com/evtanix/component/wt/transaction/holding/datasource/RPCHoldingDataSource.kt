/*
 * Fetches a trading account's asset summary and its stock positions over RPC, and returns each as
 * a Future that a response callback completes. Both queries first ask the auth service for the
 * online fund account. Without one, they complete at once with a failure result and send nothing.
 * Otherwise they build a protobuf request from the connection manager's user id and the account's
 * investor id, fund account and password. They send it under the resource-defined service name and
 * turn the response bytes into model objects before completing the future.
 */
package com.evtanix.component.wt.transaction.holding.datasource

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.Result
import com.evtanix.component.base.utils.StockMarketConverter
import com.evtanix.component.rpc.request.fundAccountNotFound
import com.evtanix.component.rpc.request.parseResult
import com.evtanix.component.rpc.request.parseResultList
import com.evtanix.component.rpc.request.sendGrpcRequest
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.capital.rpc.util.RPCCapitalUtils
import com.evtanix.component.wt.transaction.common.toStockEnumCurrencyType
import com.evtanix.component.wt.transaction.common.extension.noDataFailure
import com.evtanix.component.wt.transaction.common.extension.requestTradeSingle
import com.evtanix.component.wt.transaction.holding.datasource.bean.AbsCapitalInfo
import com.evtanix.component.wt.transaction.holding.datasource.bean.CurrencyType
import com.evtanix.component.wt.transaction.holding.datasource.bean.RPCCapitalInfo
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import java.util.concurrent.Future
import javax.inject.Inject
import stock.standard.StockStandard
import stock.tag.StockEnum

open class RPCHoldingDataSource @Inject constructor(
    private val connectionService: IConnectionService,
    private val authService: IWtAuthService
) : IHoldingDataSource {

    companion object {
        // rpc request service name
        private val serviceName = Utils.e().getString(R.string.service_pt)
    }

    /**
     * The getter asks the connection service again on every access, so the user id and the send in
     * one query may each use a fresh lookup.
     */
    private val connectionManager30: IConnectionManager
        get() = connectionService.getConnectionManager(5)

    override fun queryStandardAsset(currencyType: CurrencyType): Future<Result<AbsCapitalInfo?>> =
        CallbackToFutureAdapter.getFuture<Result<AbsCapitalInfo?>> { completer ->
            // 交易账号为空
            val onlineFundAccount = authService.queryOnlineFundAccount()
            // A missing account completes the future with a no-data failure and sends no request.
            if (onlineFundAccount != null) {
                // Only this converted value goes into the request, and CNY is passed to the
                // conversion as well.
                val toCurrencyType = currencyType.toStockEnumCurrencyType(StockEnum.CurrencyType.CurrencyType_CNY)
                // 构建rpc请求参数
                val req = StockStandard.QueryAssetReq.newBuilder()
                    .setUserId(connectionManager30.userId)
                    .setInvestorId(onlineFundAccount.investorId)
                    .setFundAccount(onlineFundAccount.fund_account)
                    .setTradePassword(onlineFundAccount.password)
                    .setCurrency(toCurrencyType)
                    .build()
                // The future stays pending until this callback runs, and the callback is the only
                // place that completes it on this path.
                connectionManager30.requestTradeSingle(serviceName, RpcActionNames.ASSET_ACTION, req) {
                    val pair = parseResult<AbsCapitalInfo> { byteArray ->
                        var assetRsp = StockStandard.QueryAssetRsp.parseFrom(byteArray)
                        // The result keeps the caller's original currency type, not the converted
                        // one.
                        RPCCapitalInfo(assetRsp, currencyType)
                    }
                    completer.set(pair)
                }
                // The lambda's return value serves only as the adapter's debug tag, so Unit is
                // enough.
                Unit
            } else {
                completer.set(Result.noDataFailure())
            }
        }

    override fun queryPositions(): Future<Result<List<PositionInfo>>> =
        CallbackToFutureAdapter.getFuture<Result<List<PositionInfo>>> { completer ->
            // 交易账号为空
            val onlineFundAccount = authService.queryOnlineFundAccount()
            // This failure differs from the asset query, which reports a no-data failure in the
            // same situation.
            if (onlineFundAccount == null) {
                completer.set(Result.fundAccountNotFound())
            } else {
                connectionManager30.sendGrpcRequest(
                    1, 2, serviceName, RpcActionNames.POSITION_ACTION,
                    StockStandard.QueryPositionReq.newBuilder()
                        .setUserId(connectionManager30.userId)
                        .setInvestorId(onlineFundAccount.investorId)
                        .setFundAccount(onlineFundAccount.fund_account)
                        .setTradePassword(onlineFundAccount.password)
                        .build()) { resultBody ->
                    val result = resultBody.parseResultList<PositionInfo> { byteArray ->
                        val positionRsp = StockStandard.QueryPositionRsp.parseFrom(byteArray)
                        // The response fields land in differently named properties: market value
                        // goes to openAndPrev, current quantity to dailyRatio, cost price to
                        // marketPrice and last price to positionAndMarket. Readers must use this
                        // mapping.
                        PositionInfo().also { info ->
                            info.stockName = positionRsp.symbolName
                            info.stockCode = positionRsp.symbol
                            info.market = RPCCapitalUtils.run { positionRsp.exchangeId.toTradeMarketType() }
                            info.openAndPrev = positionRsp.marketCapitalisation
                            info.lastAndCost = positionRsp.floatProfit
                            info.latestAndToday = positionRsp.ratioProfit
                            info.dailyRatio = positionRsp.quantityCurrent
                            info.lossValue = positionRsp.quantityAvailable
                            info.marketPrice = positionRsp.costPrice
                            info.positionAndMarket = positionRsp.lastPrice
                            // A null market code becomes an empty string, so tradeTag then has no
                            // market prefix.
                            info.symbolCode = StockMarketConverter.toMarketCode(info.market)?.toString().orEmpty()
                            info.tradeTag = formatKey(info.symbolCode, info.stockCode)
                            info.accountType = positionRsp.stockHolder
                        }
                    }
                    completer.set(result)
                }
                Unit
            }
        }

    // Builds a key of the form "market[code]"
    private fun formatKey(bigMarket: String, stockCode: String): String {
        // For example, "" and "600000" give "[600000]", and "M" and "600000" give "M[600000]".
        return bigMarket + "[" + stockCode + "]"
    }

    /**
     * These names pick the remote action on the same service: one for assets, one for positions.
     */
    object RpcActionNames {
        const val ASSET_ACTION = "query_asset"
        const val POSITION_ACTION = "query_position"
    }

}
