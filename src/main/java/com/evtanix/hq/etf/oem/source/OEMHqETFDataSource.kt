/*
 * Builds newline-separated key=value request texts for ETF rankings, the ETF market subscription
 * and an ETF list. It sends them through ConnectionHelper's request emitter or through
 * HqCoreUtils. Each ranking and subscription call first registers the caller's ITCPClient with the
 * queue manager and sends the returned instance id with the request. The pendingResult path
 * instead registers its own callback, turns a type 5 resource reply into a JSON string and
 * completes a Future; cancelling that Future removes the registration. The class keeps no fields,
 * so its calls need no particular order.
 */
package com.evtanix.hq.etf.oem.source

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import com.evtanix.component.base.Result
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.hq.etf.data.source.IHqETFDataSource
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffResourceStruct
import com.evtanix.util.HqCoreUtils
import java.nio.charset.Charset
import java.util.concurrent.Future
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

class OEMHqETFDataSource @Inject constructor() : IHqETFDataSource {

    /**
     * Requests one window of the all-ETF ranking: for rowCount=20, startRow=0, sortOrder=0 the
     * text starts "rowcount=20\nstartrow=0\nsortorder=0\n" and always ends with push=1 and
     * sorttype=etftypelist.
     */
    override fun requestQueryAllEtfRank(
        sortName: String,
        startRow: Int,
        rowCount: Int,
        sortOrder: Int,
        sortId: Int,
        isMoreType: Boolean,
        iTcpClient: ITCPClient
    ) {
        val instanceId = ConnectionHelper.getQueueManagement3().register(iTcpClient)
        val request = "rowcount=$rowCount\n" +
                "startrow=$startRow\n" +
                "sortorder=$sortOrder\n" +
                "sortid=$sortId\n" +
                "sortname=$sortName\n" +
                "push=1\n" +
                "sorttype=etftypelist\n"
        // isMoreType picks the transport: true sends frame 28002 through the builder and false
        // sends frame 2205 through sendRequest. Both use page 4111, the same text and the same
        // instance id.
        if (isMoreType) {
            ConnectionHelper.getRequestEmitter3().build()
                .setFrameId(28002)
                .setPageId(4111)
                .setRequestText(request)
                .setInstanceId(instanceId)
                .request()
        } else {
            sendRequest(2205, 4111, instanceId, request)
        }
    }

    /**
     * Identical to requestQueryAllEtfRank except that sorttype is longhubang, so both share
     * frames, page 4111 and every other field.
     */
    override fun requestQuerySortedEtfRank(
        sortName: String,
        startRow: Int,
        rowCount: Int,
        sortOrder: Int,
        sortId: Int,
        isMoreType: Boolean,
        iTcpClient: ITCPClient
    ) {
        val instanceId = ConnectionHelper.getQueueManagement3().register(iTcpClient)
        val request = "rowcount=$rowCount\n" +
                "startrow=$startRow\n" +
                "sortorder=$sortOrder\n" +
                "sortid=$sortId\n" +
                "sortname=$sortName\n" +
                "push=1\n" +
                "sorttype=longhubang\n"
        if (isMoreType) {
            ConnectionHelper.getRequestEmitter3().build()
                .setFrameId(28002)
                .setPageId(4111)
                .setRequestText(request)
                .setInstanceId(instanceId)
                .request()
        } else {
            sendRequest(2205, 4111, instanceId, request)
        }
    }

    /**
     * The gold ranking fixes marketid=1105 and sends no sortname, push or sorttype fields, on page
     * 4087; isMoreType chooses frame 28002 or 2205 as in the other rankings.
     */
    override fun requestQueryGoldEtfRank(
        startRow: Int,
        rowCount: Int,
        sortOrder: Int,
        sortId: Int,
        isMoreType: Boolean,
        iTcpClient: ITCPClient
    ) {
        val instanceId = ConnectionHelper.getQueueManagement3().register(iTcpClient)
        val request = "rowcount=$rowCount\n" +
                "startrow=$startRow\n" +
                "marketid=1105\n" +
                "sortorder=$sortOrder\n" +
                "sortid=$sortId\n"
        if (isMoreType) {
            ConnectionHelper.getRequestEmitter3().build()
                .setFrameId(28002)
                .setPageId(4087)
                .setRequestText(request)
                .setInstanceId(instanceId)
                .request()
        } else {
            sendRequest(2205, 4087, instanceId, request)
        }
    }

    /**
     * Takes marketId from the caller and has no isMoreType choice, so it always goes out as frame
     * 28001 on page 4087.
     */
    override fun requestQueryMarketEtfRank(
        startRow: Int,
        rowCount: Int,
        marketId: Int,
        sortOrder: Int,
        sortId: Int,
        iTcpClient: ITCPClient
    ) {
        val instanceId = ConnectionHelper.getQueueManagement3().register(iTcpClient)
        val request = "rowcount=$rowCount\n" +
                "startrow=$startRow\n" +
                "marketid=$marketId\n" +
                "sortorder=$sortOrder\n" +
                "sortid=$sortId\n"
        ConnectionHelper.getRequestEmitter3().build()
            .setFrameId(28001)
            .setPageId(4087)
            .setRequestText(request)
            .setInstanceId(instanceId)
            .request()
    }

    /**
     * Sends a fixed request for 20 rows from row 0, sort id 33001 and sortname homepopular through
     * frame 2205, page 4111, under the id registered for iTcpClient; no registration is removed
     * here.
     */
    override fun cancelRankRequest(iTcpClient: ITCPClient) {
        val instanceId = ConnectionHelper.getQueueManagement3().register(iTcpClient)
        val request = "rowcount=20\n" +
                "startrow=0\n" +
                "push=1\n" +
                "sortorder=0\n" +
                "sortid=33001\n" +
                "sorttype=etftypelist\n" +
                "sortname=homepopular\n"
        sendRequest(2205, 4111, instanceId, request)
    }

    /**
     * The getter starts a new registration and request on every read, so a caller should read the
     * property once and keep that Future.
     */
    override val pendingResult: Future<Result<String>>
        get() = CallbackToFutureAdapter.getFuture { completer->requestEtfList(completer) }

    /**
     * isUnsubscribe picks method=unsubscribe or subscribe for param etf_market_info, sent through
     * HqCoreUtils with frame 6002, page 0x03EF and flag 0x40000 rather than through the emitter.
     */
    override fun setRankSubscription(
        isUnsubscribe: Boolean,
        iTcpClient: ITCPClient
    ) {
        val instanceId = ConnectionHelper.getQueueManagement3().register(iTcpClient)
        val request = "method=" + (if (isUnsubscribe) "unsubscribe" else "subscribe") + "\n" +
                "userid=mobile\n" +
                "param=etf_market_info\n"
        HqCoreUtils.sendRequest(6002, 0x03EF, instanceId, 0x40000, request)
    }

    /**
     * Builds a new emitter on each call and passes frame, page, id and a possibly null text
     * straight to it; every non-builder branch above goes through here.
     */
    fun sendRequest(
        frameId: Int,
        pageId: Int,
        instanceId: Int,
        requestText: String?
    ) {
        ConnectionHelper.getRequestEmitter3().build()
            .sendRequest(frameId, pageId, instanceId, requestText)
    }

    companion object {

        /**
         * 请求 etf 数据，Future 取消时结束对应请求
         */
        private fun requestEtfList(completer: Completer<Result<String>>) {
            // The callback gets every struct delivered for this id, and handleEtfListResponse
            // ignores all but type 5 resource structs, so other replies leave the Future pending.
            val instanceId : Int = ConnectionHelper.getQueueManagement3().register { struct ->
                handleEtfListResponse(completer, struct)
            }
            // The listener is attached before the request is sent, so a cancel at any point
            // removes the registration; it runs on GlobalExecutor's lazy instance.
            completer.addCancellationListener(
                { cancelRequest(instanceId) },
                GlobalExecutor.getLazyInstance()
            )
            ConnectionHelper.getRequestEmitter3().build()
                .setRequestFlag(0x40000)
                .setFrameId(0x1772)
                .setPageId(0x03EE)
                .setInstanceId(instanceId)
                .setRequestText("method=get\n" +
                        "userid=mobile\n" +
                        "param=zdfb:etf\n")
                .request()
        }

        private fun handleEtfListResponse(
            completer: Completer<Result<String>>,
            struct: StuffBaseStruct?
        ) {
            // A null struct, another struct type or a resource type other than 5 returns without
            // touching the completer.
            if (struct is StuffResourceStruct) {
                if (struct.type == 5) {
                    // The buffer is decoded as UTF-8 and must be a JSON object, or JSONObject
                    // throws here and the future fails. Re-serialising normalises the text.
                    try {
                        val data = JSONObject(String(struct.buffer, Charset.forName("UTF-8")))
                        val result = Result.success(data = data.toString())
                        completer.set(result)
                    } catch (e: JSONException) {
                        completer.setException(e)
                    }
                }
            }
        }

        /**
         * 根据 前端的序列号结束请求
         */
        private fun cancelRequest(instanceId: Int) {
            // Called only from the cancellation listener in requestEtfList, with the id that
            // request registered.
            ConnectionHelper.getQueueManagement3().remove(instanceId)
        }
    }
}
