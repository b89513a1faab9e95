/*
 * Fetches block-trade quotation rows over gRPC and hands them back as a Future of a paged result.
 * marketQuire wraps the work in CallbackToFutureAdapter. It reads the online fund account, builds
 * a QueryQuotReq from that account, the stock code and the type string mapped by toCbptransType,
 * and sends it through connection manager 5. The reply callback parses each record into a
 * MarketQueryDetailRpc, which serves both as a returned data item and as a table row for the query
 * model, then completes the future. With no online account, the future completes with
 * Result.error() and nothing is sent.
 */
package com.evtanix.component.wt.blocktrade.rpc.query.market

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.blocktrade.data.MarketDataBean
import com.evtanix.component.wt.blocktrade.data.QueryData
import com.evtanix.component.wt.blocktrade.query.market.IMarketQuireDataSource
import com.evtanix.component.wt.blocktrade.rpc.RPCConstants
import com.evtanix.component.wt.blocktrade.rpc.data.MarketQueryDetailRpc
import com.evtanix.component.wt.blocktrade.rpc.data.MarketQueryDetailRpcTableConvertorFactory
import com.evtanix.component.wt.blocktrade.rpc.expand.parsePagedReply
import com.evtanix.component.wt.blocktrade.rpc.expand.sendGrpcRequest
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.log.Logger
import com.evtanix.tableconvertor.compact.toQueryModel
import java.util.concurrent.Future
import javax.inject.Inject
import stock.blocktrade.StockBlocktrade
import stock.standard.StockStandard
import stock.tag.StockEnum

class MarketQueryRPCDataSource @Inject constructor(
    private val connectionService: IConnectionService,
    private val authService: IWtAuthService
) : IMarketQuireDataSource {

    /**
     * This is a getter with no backing field, so each use calls getConnectionManager(5) again
     * rather than reusing one instance.
     */
    private val connectionManager5: IConnectionManager
        get() = connectionService.getConnectionManager(5)

    /**
     * @param types CB 类型，参考[StockEnum.CbptransType]
     */
    override fun marketQuire(
        startRow: Int,
        rowCount: Int,
        types: String,
        stockCode: String,
        filterIds: IntArray?,
        isRzrq: Boolean
    ): Future<Result<PageModel<QueryData<MarketDataBean>>>> {
        // The future only finishes when completer.set runs, either on the no-account branch or
        // inside the reply callback.
        return CallbackToFutureAdapter.getFuture<Result<PageModel<QueryData<MarketDataBean>>>> { completer ->
            val jyAccount = authService.queryOnlineFundAccount()
                ?: return@getFuture completer.set(Result.error())
            //字符类型转为StockEnum
            val cbTypes = types.toCbptransType()
            // The user id comes from the connection manager, while investor id, fund account and
            // trade password come from the online account; the exchange is sent as undefined.
            val request = StockBlocktrade.QueryQuotReq.newBuilder()
                .setSymbol(stockCode)
                .setUserId(connectionManager5.userId)
                .setInvestorId(jyAccount.investorId)
                .setFundAccount(jyAccount.fund_account)
                .setTradePassword(jyAccount.password)
                .setExchangeId(StockEnum.MarketType.MarketType_Undefine)
                .setCbptransType(cbTypes).build()
            connectionManager5.sendGrpcRequest(
                1,
                2,
                RPCConstants.btServiceName,
                QUERY_QUOT_SERVICE,
                request
            ) { reply ->
                val pagedReplyRpcArrayList = reply.parsePagedReply { bytes ->
                    val rowDataList: MutableList<MarketQueryDetailRpc> = ArrayList()
                    val dataBeans: MutableList<QueryData<MarketDataBean>> = ArrayList()
                    val recordList: List<ByteString> =
                        StockStandard.MultiReply.parseFrom(bytes).recordList
                    // A record that fails to parse is logged and skipped, so the rest still load;
                    // for example, 5 records with one bad one give 4 rows.
                    for (byteString in recordList) {
                        try {
                            val msg = StockBlocktrade.QueryQuotRsp.parseFrom(byteString)
                            val rpc = MarketQueryDetailRpc(msg)
                            // The same object goes into both lists, so data items and table rows
                            // keep the same length and order.
                            dataBeans.add(rpc)
                            rowDataList.add(rpc)
                        } catch (e: InvalidProtocolBufferException) {
                            Logger.error(e)
                        }
                    }
                    val queryModel = MarketQueryDetailRpcTableConvertorFactory().toQueryModel(rowDataList, "rowData")
                    // totalRowCount is the number of rows parsed from this reply, not a separately
                    // reported total.
                    val pageModel = PageModel<QueryData<MarketDataBean>>(dataBeans, totalRowCount = dataBeans.size)
                    pageModel.queryModel = queryModel
                    pageModel
                }
                // Whatever parsePagedReply produces from the reply is passed straight to the
                // completer.
                completer.set(pagedReplyRpcArrayList)
            }
        }
    }

    /**
     * Matching is exact and case-sensitive, so "hs" or any unknown code maps to UNDEFINED, the
     * same as an empty string.
     */
    fun String.toCbptransType(): StockEnum.CbptransType {
        return when (this) {
            "" -> StockEnum.CbptransType.CbptransType_UNDEFINED
            "HS" -> StockEnum.CbptransType.CbptransType_HS
            "HB" -> StockEnum.CbptransType.CbptransType_HB
            "OS" -> StockEnum.CbptransType.CbptransType_OS
            "OB" -> StockEnum.CbptransType.CbptransType_OB
            else -> StockEnum.CbptransType.CbptransType_UNDEFINED
        }
    }

    companion object {
        /**
         * Method name sent with RPCConstants.btServiceName to select the quotation query on the
         * block-trade service.
         */
        const val QUERY_QUOT_SERVICE = "blocktrade_query_quot"
    }
}
