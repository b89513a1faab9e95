/*
 * Fetches the top reverse-repurchase rate by sending one text request on frame 2250, page 3103,
 * then wraps the asynchronous reply in a Future. A callback registered with QueueManagement
 * receives the reply and completes the Future. Every path completes with Result.success, so an
 * empty or non-table reply yields a bean of empty strings rather than an error.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.service

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.Result
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.BondInfoBean
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.middleware.data.mobile.StuffTableStruct
import java.util.concurrent.Future
import javax.inject.Inject

/**
 * OEM环境数据源实现：通过 2250/3103 请求沪深逆回购行情（type=HUSHEN_BOND），取排序后的首条记录。
 */
class NdrrServiceOemDataSource @Inject constructor() : INdrrServiceDataSource {

    override suspend fun queryTopRate(isAddBuff: Boolean): Future<Result<BondInfoBean>> {
        // The Future is completed only by completer.set inside the callback below. The request
        // itself is sent from this same block.
        return CallbackToFutureAdapter.getFuture { completer ->
            val callback = ITCPClient { data ->
                when (data) {
                    is StuffTableStruct -> {
                        // Only row 0 is read. The request body asks for rowcount=1 from startrow=0
                        // with sortid=10, which is the same column read here as the rate.
                        val bean = if (data.getRow() > 0) {
                            val code = data.getData(55)[0]
                            val rate = data.getData(10)[0]
                            BondInfoBean(code, "", "", rate, "", "")
                        } else BondInfoBean("", "", "", "", "", "")
                        completer.set(Result.success(data = bean))
                    }
                    else -> completer.set(Result.success(data = BondInfoBean("", "", "", "", "", "")))
                }
            }
            // The id obtained for this callback is passed with the request in both branches below.
            val queueId = QueueManagement.getInstance().getInstanceId(callback)
            // isAddBuff chooses between addRequestStruct and the builder chain ending in
            // request(). Both branches carry the same frame id, page id, queue id and body.
            if (isAddBuff) {
                ConnectionHelper.requestEmitter3.build()
                    .addRequestStruct(2250,
                       3103,
                       queueId, "rowcount=1\nstartrow=0\nsortid=10\nsortorder=0\ntype=HUSHEN_BOND\n")
            } else {
                ConnectionHelper.requestEmitter3.build()
                    .frameId(2250)
                    .pageId(3103)
                    .requestText("rowcount=1\nstartrow=0\nsortid=10\nsortorder=0\ntype=HUSHEN_BOND\n")
                    .instanceId(queueId)
                    .request()
            }
        }
    }
}
