/*
 * Queries reverse-repurchase contracts for Shanghai, Shenzhen or both markets with function 4010
 * and request code 3102. Every row of the reply comes back as a list of BondInfoBean through a
 * Future. queryBondsForMarket maps its flag to a HqType and calls queryBonds, which hands the
 * completer to sendBondQuery. That helper registers a callback and queues and flushes the request;
 * the callback later turns the table reply into beans.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.source

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.DirectExecutor
import com.evtanix.component.base.Result
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.BondInfoBean
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.middleware.data.mobile.StuffTableStruct
import java.util.concurrent.Future
import javax.inject.Inject

/**
 * 网络数据源实现。
 *
 * 职责：
 * - 实现 [IHqDataSource]，负责通过行情通道请求国债逆回购合约数据，并将其解析为 [BondInfoBean]；
 * - 将最终结果封装为 [Result] 通过 [Future] 返回给上层。
 */
@Suppress("unused")
class HqDataSource @Inject constructor() : IHqDataSource {
    companion object {
        const val funcId = 4010
        const val requestCode = 3102
        const val shanghaiBondQuery = "type=SHANGHAI_BOND"
        const val shenzhenBondQuery = "type=SHENZHEN_BOND"
        const val hushenBondQuery = "type=HUSHEN_BOND"

        /**
         * Reply column ids. sendBondQuery reads these seven columns and passes them to
         * BondInfoBean in the order listed.
         */
        const val codeColumnId = 55
        const val nameColumnId = 4
        const val extraColumnId = 34338
        const val rateColumnId = 10
        const val priceColumnId = 130
        const val dateColumnId = 36014
        const val statusColumnId = 197

        private fun sendBondQuery(
            type: HqType,
            source: HqDataSource,
            completer: CallbackToFutureAdapter.Completer<Result<List<BondInfoBean>>>
        ) {
            // Only a StuffTableStruct reply counts as success. Any other reply completes the
            // Future with Result.error and an empty list.
            val callback = ITCPClient { stuff ->
                val result: Result<List<BondInfoBean>> = if (stuff is StuffTableStruct) {
                    val beans = mutableListOf<BondInfoBean>()
                    val rowCount = stuff.row
                    // A table with zero rows still succeeds, with an empty list.
                    if (rowCount > 0) {
                        val codeArray = stuff.getData(codeColumnId)
                        val nameArray = stuff.getData(nameColumnId)
                        val extraArray = stuff.getData(extraColumnId)
                        val rateArray = stuff.getData(rateColumnId)
                        val priceArray = stuff.getData(priceColumnId)
                        val dateArray = stuff.getData(dateColumnId)
                        val statusArray = stuff.getData(statusColumnId)

                        // Example: with rowCount 3 and a name column of length 2, all three beans
                        // get an empty name, while the other columns fill normally.
                        for (i in 0 until rowCount) {
                            beans.add(
                                BondInfoBean(
                                    source.safeColumnValue(codeArray, rowCount, i),
                                    source.safeColumnValue(nameArray, rowCount, i),
                                    source.safeColumnValue(extraArray, rowCount, i),
                                    source.safeColumnValue(rateArray, rowCount, i),
                                    source.safeColumnValue(priceArray, rowCount, i),
                                    source.safeColumnValue(dateArray, rowCount, i),
                                    source.safeColumnValue(statusArray, rowCount, i)
                                )
                            )
                        }
                    }
                    Result.success(data = beans)
                } else {
                    Result.error(data = emptyList())
                }
                completer.set(result)
            }

            // The when is used as an expression without else, so it must cover every HqType. A new
            // HqType value needs a branch here.
            val body = when (type) {
                HqType.SH -> shanghaiBondQuery
                HqType.SZ -> shenzhenBondQuery
                HqType.ALL -> hushenBondQuery
            }

            // The request is added first, and a separately built emitter is flushed afterwards.
            // The callback id is obtained inside the call that adds the request.
            ConnectionHelper.requestEmitter3
                .build()
                .addRequestStruct(funcId, requestCode, QueueManagement.getInstance().getInstanceId(callback), body)

            ConnectionHelper.requestEmitter3
                .build()
                .flush()

            // The listener is registered after the request is sent. It runs through DirectExecutor
            // on the thread that cancels the Future.
            completer.addCancellationListener(
                { cancelRequest(callback) },
                DirectExecutor.INSTANCE
            )
        }

        private fun cancelRequest(client: ITCPClient) {
            QueueManagement.getInstance().getInstanceId(client)
        }
    }

    /**
     * true maps to HqType.SH and false to HqType.SZ. HqType.ALL is reachable only through
     * queryBonds.
     */
    override fun queryBondsForMarket(isShanghai: Boolean): Future<Result<List<BondInfoBean>>> {
        return queryBonds(if (isShanghai) HqType.SH else HqType.SZ)
    }

    override fun queryBonds(type: HqType): Future<Result<List<BondInfoBean>>> {
        // Passing this lets the companion helper call the instance method safeColumnValue.
        return CallbackToFutureAdapter.getFuture { completer ->
            sendBondQuery(type, this, completer)
        }
    }

    /**
     * 列数据长度与行数不一致时返回空串。
     */
    fun safeColumnValue(array: Array<String>, verifyCount: Int, index: Int): String {
        // verifyCount is the table's row count. The index stays below it because of the caller's
        // loop bounds.
        return if (array.size == verifyCount) array[index] else ""
    }
}
