/*
 * Sends bond gRPC queries for the online fund account and delivers the multi-record reply through
 * a Future as a table model. setServices must run before requestMulti, since both services are
 * lateinit. requestMulti builds a request config from the caller's lambda and sends it. In the
 * callback it decodes the reply and has the config's bean parse and resolve the rows. It then
 * completes the future with a success, an error or the reply's own result.
 */
package com.evtanix.component.wt.bondtransaction.rpc.business

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.page.query.v3.queryModelWithHeaders
import com.evtanix.component.wt.bondtransaction.Constants
import com.evtanix.component.wt.bondtransaction.rpc.BondTransactionRPCRequestConfig
import com.evtanix.component.wt.bondtransaction.rpc.bean.BondTransactionRPCMultiBaseBean
import com.evtanix.component.wt.bondtransaction.rpc.toResult
import com.evtanix.component.wtauth.IWtAuthService
import com.evtanix.component.wtauth.common.WtFundAccount
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.connection.request.GRPCRequest
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import stock.standard.StockStandard
import java.util.concurrent.Future

open class BondTransactionRPCBasicDataSource {


    /**
     * Set by setServices; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var authService: IWtAuthService
    lateinit var connectionManager: IConnectionManager

    /**
     * Read from the app resources when the instance is created, so a context must exist by then;
     * every request sent here uses it as the service name.
     */
    val bondService: String = Utils.getContext().resources.getString(R.string.service_bond)
    val ptService: String = Utils.getContext().resources.getString(R.string.service_pt)
    val quoteTopic = "rpc.quote"

    /**
     * Error code -1, returned when no fund account is online.
     */
    fun <T> emptyResult() = Result.error<T>(-1, Constants.tipTitle, Constants.noFundAccountTip)
    /**
     * Error code -1, returned when the reply data cannot be decoded.
     */
    fun <T> errorResult() = Result.error<T>(-1, Constants.tipTitle, Constants.dataParseFailTip)

    fun setServices(connectionManager: IConnectionManager, authService: IWtAuthService) {
        this.connectionManager = connectionManager
        this.authService = authService
    }

    /**
     * The caller's lambda receives the fund account and returns the config block, so requestKey,
     * requestUrl, body and bean can depend on the account.
     */
    fun <T> requestMulti(config: (WtFundAccount) -> BondTransactionRPCRequestConfig<T>.() -> Unit): Future<Result<HXQueryModel>> = CallbackToFutureAdapter.getFuture<Result<HXQueryModel>> {
        val fundAccount = authService.queryOnlineFundAccount()
        // Without an online account nothing is sent, and the future completes at once with
        // emptyResult.
        if (fundAccount == null) {
            return@getFuture it.set(emptyResult())
        }
        // The request is sent inside apply so the callback can read the configured bean.
        val request = BondTransactionRPCRequestConfig<T>().apply(config(fundAccount)).apply {
            connectionManager.request(GRPCRequest(1, 2, bondService, requestKey, requestUrl, body, object : IResponse{
                override fun onResponse(reply: GateWayReply) {
                    // Code 201 completes the future with an empty model that has no headers. There
                    // is no return here, so the call falls through to the final set, which cannot
                    // change a future that is already completed.
                    if (reply.code == 201) {
                        it.set(Result.success(0, null, HXQueryModel.queryModelWithHeaders(emptyList()), null))
                    }
                    // Only code 0 with a non-empty payload is decoded; any other code, or code 0
                    // with no data, goes to toResult.
                    if (reply.code == 0 && reply.serializeData.isNotEmpty()) {
                        try {
                            val multiReply = StockStandard.MultiReply.parseFrom(reply.serializeData)
                            // An empty record list gives an empty model without calling the bean.
                            val queryModel = multiReply.recordList.takeIf {
                                it.isNotEmpty()
                            }?.let { list ->
                                bean?.parseRows(list)
                                HXQueryModel.create(object : HXQueryModelCreator {
                                    override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String) = Cell()
                                    // Headers come from the bean's column names; a null bean gives
                                    // null headers and zero rows.
                                    override fun createHeaders() = bean?.getColumnNames()
                                    override fun createRows() = mutableListOf<Row>().also { result ->
                                        for (index in 0 until (bean?.getRowCount() ?: 0)) {
                                            // the whole table's data and colors are carried by the first row
                                            if (index == 0) {
                                                // Text rows are resolved before color rows because
                                                // the color step reads the text maps; in the other
                                                // order the colors would be computed from empty
                                                // values.
                                                result.add(Row().also {
                                                    bean?.resolveStringRows()?.also { data ->
                                                        it["rowMapData"] = data
                                                    }
                                                    bean?.resolveIntRows()?.also { data ->
                                                        it["rowMapColor"] = data
                                                    }
                                                })
                                            } else {
                                                // Rows after the first are empty placeholders; e.g.
                                                // 4 records give one filled row and three empty
                                                // ones.
                                                result.add(Row())
                                            }
                                        }
                                    }
                                }).also { queryModel ->
                                    queryModel.title = bean?.getPositionString()
                                }
                            } ?: HXQueryModel.queryModelWithHeaders(emptyList())
                            it.set(Result.success(0, null, queryModel, null))
                        } catch (e: InvalidProtocolBufferException) {
                            it.set(errorResult())
                        }

                        // Returns from onResponse so that toResult does not run after the decoded
                        // result has been set.
                        return
                    }
                    it.set(reply.toResult())
                }
            }))
        }
    }
}
