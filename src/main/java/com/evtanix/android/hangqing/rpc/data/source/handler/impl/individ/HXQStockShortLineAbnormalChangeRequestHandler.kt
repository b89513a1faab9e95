/*
 * Subscribes to and unsubscribes from a push topic of short-line abnormal-change data for paired
 * codes and markets, and turns the JSON it receives into a response object. subscribe and
 * unsubscribe pick the topic from the request's type and charged flag, then hand the codes,
 * markets and callback objects to the base class. The first subscribe reply and every later push
 * take the same route: each data entry is decoded as UTF-8 JSON into an array, buildPayload wraps
 * it, and parseToResponse filters, caps and sorts the entries. Callback errors go to reportError,
 * and empty or unparsable data goes to createErrorResponse.
 */
package com.evtanix.android.hangqing.rpc.data.source.handler.impl.individ

import com.evtanix.android.hangqing.base.data.helper.HXQStockShortLineAbnormalChangeRequestHandlerHelper
import com.evtanix.android.hangqing.base.data.request.ResultError
import com.evtanix.android.hangqing.base.data.request.individ.DXJLDataModel
import com.evtanix.android.hangqing.base.data.request.individ.DXJLStockInfo
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockShortLineAbnormalChangeRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockShortLineAbnormalChangeRequestType
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockShortLineAbnormalChangeResponse
import com.evtanix.android.hangqing.rpc.data.source.handler.BaseHQSubscribeQuoteSmartRequestHandler
import com.evtanix.android.hangqing.rpc.data.source.remote.QuoteSmartSubscribeResponse
import com.evtanix.android.hangqing.rpc.data.source.remote.QuoteSmartUnsubscribeResponse
import com.evtanix.android.hangqing.rpc.data.source.remote.SmartPushResponse
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import quote.push.QuoteSmartPush

class HXQStockShortLineAbnormalChangeRequestHandler(request : HXQStockShortLineAbnormalChangeRequest) : BaseHQSubscribeQuoteSmartRequestHandler<HXQStockShortLineAbnormalChangeRequest>(request) {
    /**
     * Topic names sent to the server, chosen per request by getTopicName.
     */
    companion object{
        const val TOPIC_DXJL = "dxjl" // 异动实时数据
        const val TOPIC_DXJL_FREE = "dxjl_free" // 异动实时数据(未开通的请求)
        const val TOPIC_DXJL_HK = "dxjl_hk" // 港股异动实时数据
        const val TOPIC_DXJL_FREE_KCB = "dxjl_free_kcb" // 科创板异动实时数据(未开通的请求)
        const val TOPIC_DXJL_KCB = "dxjl_kcb" // 科创板异动实时数据
        const val TOPIC_BLOCK_DXJL = "block_dxjl" // 异动实时数据(板块用)
    }

    /**
     * 订阅成功返回
     */
    private val subscribeResponse = object : QuoteSmartSubscribeResponse() {
        // Handles the first reply after subscribing, which is parsed with isPush false so
        // buildPayload adds the extra fields for this case.
        override fun onData(
            topic: String,
            data: QuoteSmartPush.QuoteSmartSubscribeRsp
        ) {
            onQuoteSmartSubscribePush(data) {
                // A count of zero or less produces an error response, and nothing is parsed.
                if (it.dataCount <= 0){
                    createErrorResponse("DataCount is empty!")
                }else{
                    try {
                        val resultJsonArray = JSONArray()
                        val dataList = it.dataList
                        val size = dataList.size
                        if(size > 0){
                            for (index in 0 until size){
                                val byteString = it.getData(index)
                                // Each entry must hold a JSON object as UTF-8 text; anything else
                                // throws JSONException and ends the whole batch with "Parse Json
                                // error!".
                                val jsonObject = JSONObject(byteString.toStringUtf8())
                                resultJsonArray.put(jsonObject)
                            }
                        }
                        //这里拿到的这个只是data部分，需要再组装
                        parseToResponse(request,resultJsonArray,false)
                    } catch (e: JSONException) {
                        createErrorResponse("Parse Json error!")
                    } catch (e: Throwable) {
                        // Any other failure, including one thrown inside parseToResponse, uses its
                        // own message, or the fixed text when the message is null.
                        createErrorResponse(e.message ?: "Parse Json error!")
                    }
                }
            }
        }

        override fun onError(code: Int, message: String?) {
            reportError(this.javaClass,code,message)
        }
    }

    /**
     * 取消订阅成功返回
     */
    private val unsubscribeResponse = object : QuoteSmartUnsubscribeResponse() {
        override fun onData(
            topic: String,
            data: QuoteSmartPush.QuoteSmartUnSubscribeRsp
        ) {
            // Once the server confirms the unsubscribe, the base class's response callback is set
            // to null.
            setResponseCallback(null)
        }

        override fun onError(code: Int, message: String?) {
            reportError(this.javaClass,code,message)
        }
    }

    /**
     * 数据推送
     */
    private val pushResponse = object : SmartPushResponse() {
        // Handles each incremental push after subscribing; the parsing matches the subscribe reply
        // except that isPush is true.
        override fun onData(
            topic: String,
            data: QuoteSmartPush.SmartPushData
        ) {
            onSmartPush(data) {
                if (it.dataCount <= 0){
                    createErrorResponse("DataCount is empty!")
                }else{
                    try {
                        val resultJsonArray = JSONArray()
                        val dataList = it.dataList
                        val size = dataList.size
                        if(size > 0){
                            for (index in 0 until size){
                                val byteString = it.getData(index)
                                val jsonObject = JSONObject(byteString.toStringUtf8())
                                resultJsonArray.put(jsonObject)
                             }
                        }
                        //这里拿到的这个只是data部分，需要再组装
                        parseToResponse(request,resultJsonArray,true)
                    } catch (e: JSONException) {
                        createErrorResponse("Parse Json error!")
                    } catch (e: Throwable) {
                        createErrorResponse(e.message ?: "Parse Json error!")
                    }
                }
            }
        }

        override fun onError(code: Int, message: String?) {
            reportError(this.javaClass,code,message)
        }
    }


    /**
     * Maps the request to a topic. NORMAL and KCB depend on isCharged, for example NORMAL with
     * isCharged false gives "dxjl_free", while BLOCK always gives "block_dxjl".
     */
    private fun getTopicName():String{
       return when(request.type){
            HXQStockShortLineAbnormalChangeRequestType.NORMAL ->{
                if(request.isCharged){ //收费
                    TOPIC_DXJL
                }else{
                    TOPIC_DXJL_FREE
                }
            }
            HXQStockShortLineAbnormalChangeRequestType.BLOCK -> TOPIC_BLOCK_DXJL
            HXQStockShortLineAbnormalChangeRequestType.KCB -> {
                if(request.isCharged){ //收费
                    TOPIC_DXJL_KCB
                }else{
                    TOPIC_DXJL_FREE_KCB
                }
            }
        }
    }

    /**
     * 转成：HXQStockShortLineAbnormalChangeResponse
     */
    fun parseToResponse(request: HXQStockShortLineAbnormalChangeRequest,jsonArray: JSONArray,isPush : Boolean) : HXQStockShortLineAbnormalChangeResponse{
        val resultJsonObject = buildPayload(request, jsonArray, isPush)
        val dxjlDataModel = HXQStockShortLineAbnormalChangeRequestHandlerHelper.parseToDataModel(request,resultJsonObject)
        val fieldIds = HXQStockShortLineAbnormalChangeRequestHandlerHelper.getFieldIds(request)
        val dataKey = dxjlDataModel.result
        val dataName = dxjlDataModel.stockListString
        val stockList = dxjlDataModel.stockList
        val finalStockList = mutableListOf<DXJLStockInfo>()
        stockList.forEach{
            // An entry is kept only if its dataId appears in the field IDs the helper returns for
            // this request.
            if(fieldIds.contains(it.dataId)){
                finalStockList.add(it)
            }
        }
        //数量判断
        val finalStockList2 : MutableList<DXJLStockInfo> = if(finalStockList.size > request.maxNum){
            finalStockList.subList(0,request.maxNum)
        }else{
            finalStockList
        }

        //排序
        val sortedStockList = finalStockList2.sortedBy {
            -it.time
        }
        val dxjlDataModelResult = DXJLDataModel(dataKey,dataName,sortedStockList)
        // The JSON string is rebuilt from the filtered model, so it holds only the kept and sorted
        // entries.
        val resultString = HXQStockShortLineAbnormalChangeRequestHandlerHelper.toJsonObject(request,dxjlDataModelResult).toString()
        return HXQStockShortLineAbnormalChangeResponse(request,resultString,dxjlDataModelResult)
    }


    /**
     * 构建临时载荷，便于解析
     */
    fun buildPayload(request: HXQStockShortLineAbnormalChangeRequest,jsonArray: JSONArray,isPush : Boolean) : JSONObject{
        val resultJsonObject = JSONObject()
        if(!isPush){ //非推送数据多两个字段，便于解析构建
            resultJsonObject.put("result", "success")//这个key是固定死的
            resultJsonObject.put("stock_list","all")
        }
        resultJsonObject.put(HXQStockShortLineAbnormalChangeRequestHandlerHelper.getRequestKey(request),jsonArray)
        return resultJsonObject
    }

    override fun subscribe() {
        // Codes and markets are matched by index. If their lengths differ, an error is sent and no
        // subscription is made.
        if (request.codes.size != request.markets.size) {
            sendError(ResultError.create("codes size != market size"))
            return
        }

        // pushResponse is registered along with subscribeResponse so that later pushes reach it.
        subscribeQuoteSmart(getTopicName(),request.codes,request.markets,subscribeResponse,pushResponse)
    }

    override fun unsubscribe() {
        // The same length check applies here, so a mismatched request can neither subscribe nor
        // unsubscribe.
        if (request.codes.size != request.markets.size) {
            sendError(ResultError.create("codes size != market size"))
            return
        }
        // The topic is computed again from the request, so it matches the topic used to subscribe
        // only if the request's type and isCharged are unchanged.
        unsubscribeQuoteSmart(getTopicName(),request.codes,request.markets,unsubscribeResponse,pushResponse)
    }
}
