/*
 * Subscribes to one of three bid-abnormal-change topics, chosen by request.type, and turns the
 * first subscribe reply and each later push into an HXQBidAbnormalChangeStockListResponse. Both
 * paths parse up to request.maxNum rows, each a UTF-8 JSON object. They wrap the rows in one
 * object keyed by the topic and hand that object to the helper for chart data. subscribe and
 * unsubscribe both derive the topic from request.type and pass the same pushCallback instance. A
 * confirmed unsubscribe clears the response callback.
 */
package com.evtanix.android.hangqing.rpc.data.source.handler.impl.individ

import com.evtanix.android.hangqing.base.data.helper.HXQBidAbnormalChangeStockListRequestHandlerHelper
import com.evtanix.android.hangqing.base.data.request.individ.HXQBidAbnormalChangeStockListRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQBidAbnormalChangeStockListRequestType
import com.evtanix.android.hangqing.base.data.request.individ.HXQBidAbnormalChangeStockListResponse
import com.evtanix.android.hangqing.rpc.data.source.handler.BaseHQSubscribeNormalRequestHandler
import com.evtanix.android.hangqing.rpc.data.source.remote.NormalSubscribeResponse
import com.evtanix.android.hangqing.rpc.data.source.remote.NormalUnsubscribeResponse
import com.evtanix.android.hangqing.rpc.data.source.remote.SmartPushResponse
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import quote.push.QuoteSmartPush
import kotlin.math.min

class HXQBidAbnormalChangeStockListRequestHandler(request: HXQBidAbnormalChangeStockListRequest) : BaseHQSubscribeNormalRequestHandler<HXQBidAbnormalChangeStockListRequest>(request) {

    /**
     * Handles the reply to subscribeNormalData. The lambda's return value, either a response or an
     * error response, is what onNormalSubscribePush receives.
     */
    private val subscribeCallback = object : NormalSubscribeResponse() {
        override fun onData(topic: String, data: QuoteSmartPush.NormalSubscribeRsp) {
            onNormalSubscribePush(data) {
                // An empty reply yields an error response rather than an empty list.
                if (it.dataCount <= 0) {
                    return@onNormalSubscribePush createErrorResponse("DataCount is empty!")
                }
                try {
                    val rowDataArray = JSONArray()
                    // Caps the rows at request.maxNum. With 30 rows and maxNum 20, only indexes 0
                    // to 19 are parsed. A maxNum of zero or less leaves the array empty but still
                    // builds a normal response.
                    val count = min(it.dataList.size, request.maxNum)
                    if (count > 0) {
                        for (index in 0 until count) {
                            val data = it.getData(index).toStringUtf8()
                            // Every row must be a JSON object. One malformed row throws
                            // JSONException and turns the whole reply into an error.
                            val tempJsonObject = JSONObject(data)
                            rowDataArray.put(tempJsonObject)
                        }
                    }
                    val internalDataJsonObject = buildJsonObject(rowDataArray, false)
                    val jsonString = internalDataJsonObject.toString()
                    // The raw JSON string and the chart list come from the same object, so both
                    // describe the same capped set of rows.
                    val chartList = HXQBidAbnormalChangeStockListRequestHandlerHelper.parseBidChartData(internalDataJsonObject)
                    return@onNormalSubscribePush HXQBidAbnormalChangeStockListResponse(request, jsonString, chartList)
                } catch (e: JSONException) {
                    return@onNormalSubscribePush createErrorResponse("Parse Json error!")
                } catch (ex: Throwable) {
                    return@onNormalSubscribePush createErrorResponse(ex.message ?: "Parse Json error!")
                }
            }
        }

        // Reports using this anonymous callback's own class, which differs between the subscribe,
        // unsubscribe and push callbacks.
        override fun onError(code: Int, message: String?) {
            reportError(this::class.java, code, message)
        }
    }

    /**
     * Clears the response callback only once the server confirms the unsubscribe, not when
     * unsubscribe() is called.
     */
    private val unsubscribeCallback = object : NormalUnsubscribeResponse() {
        override fun onData(topic: String, data: QuoteSmartPush.NormalUnSubscribeRsp) {
            setResponseCallback(null)
        }

        override fun onError(code: Int, message: String?) {
            reportError(this::class.java, code, message)
        }
    }

    /**
     * Mirrors subscribeCallback for each later push. The only difference is isPush = true, which
     * leaves the "result" field out of the wrapper.
     */
    private val pushCallback = object : SmartPushResponse() {
        override fun onData(topic: String, data: QuoteSmartPush.SmartPushData) {
            onSmartPush(data) {
                if (it.dataCount <= 0) {
                    return@onSmartPush createErrorResponse("DataCount is empty!")
                }
                try {
                    val rowDataArray = JSONArray()
                    val count = min(it.dataList.size, request.maxNum)
                    if (count > 0) {
                        for (index in 0 until count) {
                            val data = it.getData(index).toStringUtf8()
                            val tempJsonObject = JSONObject(data)
                            rowDataArray.put(tempJsonObject)
                        }
                    }
                    val internalDataJsonObject = buildJsonObject(rowDataArray, true)
                    val jsonString = internalDataJsonObject.toString()
                    val chartList = HXQBidAbnormalChangeStockListRequestHandlerHelper.parseBidChartData(internalDataJsonObject)
                    return@onSmartPush HXQBidAbnormalChangeStockListResponse(request, jsonString, chartList)
                } catch (e: JSONException) {
                    return@onSmartPush createErrorResponse("Parse Json error!")
                } catch (ex: Throwable) {
                    return@onSmartPush createErrorResponse(ex.message ?: "Parse Json error!")
                }
            }
        }

        override fun onError(code: Int, message: String?) {
            reportError(this::class.java, code, message)
        }
    }

    companion object {
        const val topic399001 = "dpjjyd_cas_399001"
        const val topic399006 = "dpjjyd_cas_399006"
        const val topic1A0001 = "dpjjyd_cas_1A0001"
    }

    override fun subscribe() {
        val topic = getTopic()
        // The same pushCallback instance is passed again in unsubscribe for the same topic.
        subscribeNormalData(topic, subscribeCallback, pushCallback)
    }

    override fun unsubscribe() {
        val topic = getTopic()
        unsubscribeNormalData(topic, unsubscribeCallback, pushCallback)
    }

    private fun getTopic(): String {
        // The when has no else branch, so adding a request type will not compile until that type
        // is mapped to a topic.
        return when (request.type) {
            HXQBidAbnormalChangeStockListRequestType.STOCK_1A0001 -> topic1A0001
            HXQBidAbnormalChangeStockListRequestType.STOCK_399001 -> topic399001
            HXQBidAbnormalChangeStockListRequestType.STOCK_399006 -> topic399006
        }
    }

    // Push payloads carry no "result" field, only subscribe replies do
    private fun buildJsonObject(jsonArray: JSONArray, isPush: Boolean): JSONObject {
        val internalDataJsonObject = JSONObject()
        if (!isPush) {
            internalDataJsonObject.put("result", "success")
        }
        // The rows are keyed by topic name. For example, type STOCK_399006 on a subscribe reply
        // gives {"result":"success","dpjjyd_cas_399006":[...]}.
        internalDataJsonObject.put(getTopic(), jsonArray)
        return internalDataJsonObject
    }
}
