/*
 * Subscribes to a stream of bid-stage abnormal-change stocks for one of three index keys and turns
 * each JSON push into a parsed response. performRequest sends a subscribe action. cancel sends the
 * matching unsubscribe after the base cancel. Both go through buildActionParams, so the key, data
 * id list, stock list and message cap match. receive handles resource replies through
 * handleResourceStruct: a type 5 payload is parsed into JSON and given to the helper, and any
 * other type or any thrown error becomes an error response.
 */
package com.evtanix.android.hangqing.base.data.source.handler.impl.individ

import com.evtanix.android.hangqing.base.data.helper.HXQBidAbnormalChangeStockListRequestHandlerHelper
import com.evtanix.android.hangqing.base.data.request.individ.HXQBidAbnormalChangeStockListRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQBidAbnormalChangeStockListRequestType
import com.evtanix.android.hangqing.base.data.request.individ.HXQBidAbnormalChangeStockListResponse
import com.evtanix.android.hangqing.base.data.source.handler.BaseHQRequestHandler
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.middleware.data.StuffBaseStruct
import org.json.JSONException
import org.json.JSONObject

/**
 * 竞价异动股票列表请求处理类
 */
class HXQBidAbnormalChangeStockListRequestHandler(request: HXQBidAbnormalChangeStockListRequest) : BaseHQRequestHandler<HXQBidAbnormalChangeStockListRequest>(request) {

    override val pageId: Int get() = 1004//页面id

    override val frameId: Int get() = FRAME_ID//框架id

    private fun buildActionParams(subscribe: Boolean): String {
        return ConnectionHelper.newRequestParam()
                .addExtension(KEY_KEY, request.type.let {
                    // This is an exhaustive when over the request type, so a new type value will
                    // not compile until it gets a key here.
                    when (it) {
                        HXQBidAbnormalChangeStockListRequestType.STOCK_1A0001 -> CODE_1A0001
                        HXQBidAbnormalChangeStockListRequestType.STOCK_399001 -> CODE_399001
                        HXQBidAbnormalChangeStockListRequestType.STOCK_399006 -> CODE_399006
                    }
                })
                .addExtension(ACTION_KEY, when (subscribe) {
                    true -> SUBSCRIBE_VALUE
                    false -> UNSUBSCRIBE_VALUE
                })
                .addExtension(DATA_ID_LIST_KEY, DATA_ID_VALUE)
                .addExtension(STOCK_LIST_KEY, ALL_VALUE)
                .addExtension(MAX_MSG_NUM_KEY, request.maxNum)
                .serialize()
    }//请求参数

    override fun performRequest(directRequest: Boolean) {
        val requestParam = buildActionParams(true)
        // Sends with true whatever directRequest is passed in.
        sendRequestText(true, requestParam)
    }

    override fun cancel() {
        // The base cancel runs first, and the unsubscribe text is sent after it.
        super.cancel()
        val requestParam = buildActionParams(false)
        sendRequestText(true, requestParam)
    }//取消订阅

    override fun receive(struct: StuffBaseStruct) {
        handleResourceStruct(struct) {
            when (it.type) {
                // The response carries both the raw JSON text and the helper's parsed result.
                5 -> try {
                    val jsonString = String(it.buffer)
                    val jsonObject = JSONObject(jsonString)
                    val result = HXQBidAbnormalChangeStockListRequestHandlerHelper.parseBidChartData(jsonObject)
                    HXQBidAbnormalChangeStockListResponse(request, jsonString, result)
                } catch (e: JSONException) {
                    createErrorResponse("Parse Json error!")
                } catch (e: Throwable) {
                    createErrorResponse(e.message ?: "Parse Json error!")
                }//解析JSON数据
                else -> createErrorResponse("Parse Json error!")
            }
        }
    }

    companion object {
        private const val CODE_1A0001 = "dpjjyd_cas_1A0001"//指数代码 上证指数
        private const val CODE_399001 = "dpjjyd_cas_399001"//深圳指数代码
        private const val CODE_399006 = "dpjjyd_cas_399006"//创业版指数代码
        private const val FRAME_ID = 6002;//框架id
        private const val KEY_KEY = "key"//key指数代码
        private const val ACTION_KEY = "action"
        private const val SUBSCRIBE_VALUE = "subscribe"
        private const val UNSUBSCRIBE_VALUE = "unsubscribe"
        private const val DATA_ID_LIST_KEY = "data_id_list"
        private const val DATA_ID_VALUE = "5"
        private const val STOCK_LIST_KEY = "stock_list"
        private const val ALL_VALUE = "all"
        private const val MAX_MSG_NUM_KEY = "max_msg_num"
    }
}
