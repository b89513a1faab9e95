/*
 * Lets page script run quote snapshot requests. All three onEventAction overloads funnel into
 * handleRequestAction, which reads type, instanceid, cancel and params from the JSON message and
 * starts either a single-stock snapshot or a custom stock-list snapshot. Only one HXQRequestClient
 * is kept, and every new send or cancel stops the previous one. Replies, both results and errors,
 * go back through onActionCallBack as a JSON object carrying instanceid and response, where
 * instanceid is whatever the latest message set.
 */
package com.evtanix.android.component.webjs

import android.text.TextUtils
import android.webkit.WebView
import com.evtanix.android.hangqing.base.data.request.HXQRequestClient
import com.evtanix.android.hangqing.base.data.request.HXQResponse
import com.evtanix.android.hangqing.base.data.request.IResponseCallback
import com.evtanix.android.hangqing.base.data.request.individ.HXQCustomStockSnapRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQCustomStockSnapResponse
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockSnapRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockSnapResponse
import com.evtanix.android.hangqing.base.data.request.individ.toJson
import com.evtanix.android.hangqing.base.data.request.listResponseToJson
import com.evtanix.android.webviewjsinterface.BaseJavaScriptInterface
import com.evtanix.lib.log.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 提供js与请求交互的bridge
 */
class HXQRequestBridge : BaseJavaScriptInterface() {

    companion object {
        private const val TAG = "HXQRequestBridge"
        private const val KEY_TYPE = "type"
        private const val KEY_PARAM = "params"
        private const val KEY_INSTANCEID = "instanceid"
        private const val KEY_RESPONSE = "response"
        private const val KEY_ERROR_CODE = "errorCode"
        private const val KEY_ERROR_MSG = "errorMsg"

        private const val KEY_CANCEL = "cancel"

        /**
         * Error codes are sent inside response as errorCode together with errorMsg, not as a
         * separate status.
         */
        const val CODE_ERROR_NO_PARAM = -100
        const val MSG_NO_PARAM = "入参为空"
        const val CODE_ERROR_PARAM_NOT_JSON = -101
        const val MSG_PARAM_NOT_JSON = "入参无法解析为json格式"
        const val CODE_ERROR_TYPE = -132
        const val MSG_TYPE = "请求类型错误"
        const val CODE_ERROR_RESPONSE = -133
        const val MSG_ERROR_RESPONSE = "应答错误"

        private const val TYPE_STOCKSNAP = "StockSnap"
        private const val TYPE_CUSTOMSNAPLIST = "CustomSnapList"
    }

    /**
     * Holds at most one live client. It is replaced on each send and cleared by a cancel.
     */
    private var requestClient:HXQRequestClient? = null

    // 请求实例id
    private var instanceId:String? = null

    override fun onEventAction(webview: WebView, callbackId: String, message: String) {
        super.onEventAction(webview, callbackId, message)
        handleRequestAction(webview, message)
    }

    override fun onEventAction(webview: WebView, callbackId: String, handlerName: String, message: String) {
        super.onEventAction(webview, callbackId, handlerName, message)
        handleRequestAction(webview, message)
    }

    override fun onEventAction(webview: WebView?, onlineId: String?, callbackId: String?, handlerName: String?, message: String) {
        super.onEventAction(webview, onlineId, callbackId, handlerName, message)
        handleRequestAction(webview, message)
    }

    private fun handleRequestAction(webview: WebView?, message : String){
        // A null WebView is dropped without any callback and leaves instanceId untouched.
        if(webview == null){
            return
        }
        if(TextUtils.isEmpty(message)){
            // Clearing the id makes the error reply omit instanceid, since JSONObject.put with a
            // null value adds no key.
            instanceId = null
            onActionCallBack(getErrorJsonObj(CODE_ERROR_NO_PARAM, MSG_NO_PARAM))
            return
        }
        try {
            val jsonObject = JSONObject(message)
            val type = jsonObject.optString(KEY_TYPE, "")
            // Set before the type check so that even a type error echoes the caller's id. An
            // absent key gives an empty string.
            instanceId = jsonObject.optString(KEY_INSTANCEID, "")
            if (TextUtils.isEmpty(type)){
                onActionCallBack(getErrorJsonObj(CODE_ERROR_TYPE, MSG_TYPE))
                return
            }
            // The cancel flag is only read after the type check, so a cancel message still needs a
            // non-empty type. A cancel sends no reply.
            var doCancel = jsonObject.optBoolean(KEY_CANCEL, false)
            if (doCancel){
                requestClient?.cancel2()
                requestClient = null
                return
            }
            // optJSONObject returns null when params is absent or not an object, and both cases
            // are reported as missing input.
            val params = jsonObject.optJSONObject(KEY_PARAM)
            if (params == null){
                onActionCallBack(getErrorJsonObj(CODE_ERROR_NO_PARAM, MSG_NO_PARAM))
                return
            }
            if (TextUtils.equals(type, TYPE_STOCKSNAP)){
                // Missing fields default to an empty stock code and a market of "-1".
                val stockCode = params.optString("stockCode", "")
                val marketCode = params.optString("marketCode", "-1")
                sendStockSnapRequest(stockCode, marketCode)
            } else if(TextUtils.equals(type, TYPE_CUSTOMSNAPLIST)) {
                sendCustomSnapListRequest(params)
            } else {
                onActionCallBack(getErrorJsonObj(CODE_ERROR_TYPE, MSG_TYPE))
            }
        } catch (e : Exception){
            onActionCallBack(getErrorJsonObj(CODE_ERROR_PARAM_NOT_JSON, MSG_PARAM_NOT_JSON))
        }
    }

    /**
     * 发起自选股快照行情列表请求
     */
    private fun sendCustomSnapListRequest(params: JSONObject){
        val stockCodeListStr = params.optString("stockCodeList")
        val marketCodeListStr = params.optString("marketCodeList")
        // The lists arrive as JSON array strings. An absent key gives an empty string, and
        // JSONArray("") throws, which handleRequestAction turns into CODE_ERROR_PARAM_NOT_JSON.
        val stockCodeList = JSONArray(stockCodeListStr)
        val marketCodeList = JSONArray(marketCodeListStr)
        // Cancels the earlier client before the field is overwritten and its reference is lost.
        requestClient?.cancel2()
        requestClient = HXQRequestClient(object : IResponseCallback{
            override fun onResponse(response: HXQResponse<*>) {
                // The client is cancelled as soon as any response arrives, before the reply is
                // built.
                requestClient?.cancel2()
                // Any other response type is reported as CODE_ERROR_RESPONSE, using the response's
                // error message when it has one.
                if (response !is HXQCustomStockSnapResponse){
                    onActionCallBack(getErrorJsonObj(CODE_ERROR_RESPONSE, response.error?.message ?: MSG_ERROR_RESPONSE))
                    return
                }
                val resultObject = JSONObject()
                // instanceId is read when the response arrives, so it reflects the latest message
                // at that moment.
                resultObject.put(KEY_INSTANCEID, instanceId)
                resultObject.put(KEY_RESPONSE, listResponseToJson(response))
                onActionCallBack(resultObject)
            }
        })
        // Both lists are converted element by element, and their lengths are not compared here.
        requestClient?.replaceRequests(HXQCustomStockSnapRequest(transformJsonArrayToStringArray(stockCodeList),
        transformJsonArrayToStringArray(marketCodeList)))
        requestClient?.execute2()
    }

    /**
     * 发送单一个股快照行情请求
     *
     * @param stockCode
     * @param marketId
     */
    private fun sendStockSnapRequest(stockCode : String, marketId : String){
        requestClient?.cancel2()
        requestClient = HXQRequestClient(object : IResponseCallback{
            override fun onResponse(response: HXQResponse<*>) {
                requestClient?.cancel2()
                if (response !is HXQStockSnapResponse){
                    onActionCallBack(getErrorJsonObj(CODE_ERROR_RESPONSE, response.error?.message ?: MSG_ERROR_RESPONSE))
                    return
                }
                val resultObject = JSONObject()
                resultObject.put(KEY_INSTANCEID, instanceId)
                resultObject.put(KEY_RESPONSE, response.toJson())
                onActionCallBack(resultObject)
            }
        })
        requestClient?.replaceRequests(HXQStockSnapRequest(stockCode, marketId))
        requestClient?.execute2()
    }

    /**
     * Turns each element into its toString form, for example [1, "a"] becomes ["1", "a"]. Null
     * input gives an empty array.
     */
    private fun transformJsonArrayToStringArray(jsonArray:JSONArray?): Array<String>{
        if(jsonArray == null){
            return Array(0, {""})
        }
        var array: Array<String> = Array(jsonArray.length(), {""})
        var length = jsonArray.length()
        // The guard keeps the do-while from reading index 0 of an empty array.
        if (length > 0){
            var i = 0
            do{
                array[i] = jsonArray.get(i).toString()
                i++
            }
            while (i < length)
        }
        return array
    }

    /**
     * Builds {instanceid, response: {errorCode, errorMsg}}. If a put fails, the error is logged
     * and the partly filled object is returned.
     */
    private fun getErrorJsonObj(code:Int, msg: String): JSONObject{
        val resultObj = JSONObject()
        try {
            val errObj = JSONObject()
            errObj.put(KEY_ERROR_CODE, code)
            errObj.put(KEY_ERROR_MSG, msg)
            resultObj.put(KEY_INSTANCEID, instanceId)
            resultObj.put(KEY_RESPONSE, errObj)
        } catch (ex : JSONException){
            Logger.tag(TAG).e("getErrorJsonObj error: ${ex.message}")
        }
        return resultObj
    }
}
