/*
 * Runs the same top-rate query as the OEM data source, split into companion helpers. queryTopRate
 * hands its completer to requestTopRate, which registers a callback with QueueManagement and sends
 * the frame 2250 / page 3103 request. handleTopRateResponse later completes the Future from the
 * reply. The Future is always completed with Result.success, and a non-table or empty reply gives
 * a bean of empty strings.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.service

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.Result
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.BondInfoBean
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import java.util.concurrent.Future
import javax.inject.Inject

class NdrrServiceRpcDataSource @Inject constructor() : INdrrServiceDataSource {
    override suspend fun queryTopRate(isAddBuff: Boolean): Future<Result<BondInfoBean>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            requestTopRate(isAddBuff, completer)
        }
    }

    companion object {
        /**
         * Sends one request whose body asks for a single row sorted by column 10. isAddBuff picks
         * addRequestStruct over the builder chain ending in request(), with the same ids and body
         * in both.
         */
        private fun requestTopRate(isAddBuff: Boolean, completer: CallbackToFutureAdapter.Completer<Result<BondInfoBean>>) {
            val callback = ITCPClient { data ->
                handleTopRateResponse(completer, data)
            }
            val queueId = QueueManagement.getInstance().getInstanceId(callback)
            val body = "rowcount=1\nstartrow=0\nsortid=10\nsortorder=0\ntype=HUSHEN_BOND\n"
            if (isAddBuff) {
                ConnectionHelper.requestEmitter3.build()
                    .addRequestStruct(2250,
                        3103,
                        queueId, body)
            } else {
                ConnectionHelper.requestEmitter3.build()
                    .frameId(2250)
                    .pageId(3103)
                    .requestText(body)
                    .instanceId(queueId)
                    .request()
            }
        }

        private fun handleTopRateResponse(
            completer: CallbackToFutureAdapter.Completer<Result<BondInfoBean>>,
            data: StuffBaseStruct
        ) {
            // The type check and the row check are combined, so two cases fall to the empty bean:
            // a StuffTableStruct with zero rows, and any other reply type.
            val bean = if (data is StuffTableStruct && data.getRow() > 0) {
                // Only the first row is read. Column 55 becomes the code, and column 10, the sort
                // column of the request, becomes the rate.
                val code = data.getData(55)[0]
                val rate = data.getData(10)[0]
                BondInfoBean(code, "", "", rate, "", "")
            } else {
                BondInfoBean("", "", "", "", "", "")
            }
            completer.set(Result.success(data = bean))
        }
    }
}
