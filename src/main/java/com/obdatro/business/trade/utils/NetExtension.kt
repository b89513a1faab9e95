/*
 * Turns the callback-based NetUtils.doVolleyRequest into suspending calls that each yield one
 * NetResponse<String>. The four functions differ only in how parameters are passed (JSONObject or
 * a String map) and which parser reads the reply: TradeNetParser reads
 * "error_no"/"error_info"/"results", CappNetParser reads "code"/"msg"/"data". Each call suspends
 * until one callback fires, then resumes with a freshly built response. A transport failure sets
 * netState to Error, while any reply that arrives is marked Success and split by code into data or
 * apiError, so callers check netState before apiError.
 */
package com.obdatro.business.trade.utils

import com.obdatro.basics.mvvm.net.NetResponse
import com.obdatro.basics.mvvm.net.NetState
import com.obdatro.imaster.net.NetUtils
import com.obdatro.imaster.net.interfaces.INetCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

 /**
  * Suspends the caller until onOk or onFail resumes the continuation; the TradeNetParser instance
  * passed last is the object handed back to those callbacks.
  */
 suspend fun doRequest(url: String?, params: JSONObject?) = suspendCancellableCoroutine<NetResponse<String>> {
    NetUtils.doVolleyRequest(
        url, params,
        object : INetCallback<TradeNetParser> {
            override fun onOk(data: TradeNetParser) {
                val response = NetResponse<String>()
                response.code = data.code
                response.netState.state = NetState.State.Success
                // Only code 0 counts as a business success: code 0 puts the whole raw reply text
                // into data, while any other code, say 1001, fills apiError with that code, the
                // message and the raw text and leaves data unset here.
                if (data.code == 0) {
                    response.data = data.rawData
                } else {
                    response.apiError.code = data.code
                    response.apiError.msg = data.msg
                    response.apiError.data = data.rawData
                }
                it.resume(response)
            }

            // On failure only netState is filled; response.code and the raw text are not copied,
            // so the parser's code and msg are the only error detail a caller sees.
            override fun onFail(data: TradeNetParser) {
                val response = NetResponse<String>()
                response.netState.code = data.code
                response.netState.msg = data.msg
                response.netState.state = NetState.State.Error
                it.resume(response)
            }
        },
        TradeNetParser()
    )
}

/**
 * Same flow as the JSONObject overload, except the parameters go to doVolleyRequest as a
 * String-to-String map.
 */
suspend fun doRequest(url: String?, params: HashMap<String, String>?) = suspendCancellableCoroutine<NetResponse<String>> {
    NetUtils.doVolleyRequest(
        url, params,
        object : INetCallback<TradeNetParser> {
            override fun onOk(data: TradeNetParser) {
                val response = NetResponse<String>()
                response.code = data.code
                response.netState.state = NetState.State.Success
                if (data.code == 0) {
                    response.data = data.rawData
                } else {
                    response.apiError.code = data.code
                    response.apiError.msg = data.msg
                    response.apiError.data = data.rawData
                }
                it.resume(response)
            }

            override fun onFail(data: TradeNetParser) {
                val response = NetResponse<String>()
                response.netState.code = data.code
                response.netState.msg = data.msg
                response.netState.state = NetState.State.Error
                it.resume(response)
            }
        },
        TradeNetParser()
    )
}

/**
 * Same success and failure mapping as doRequest, but replies are read by CappNetParser, so the
 * reply's "code" and "msg" fields drive the outcome.
 */
suspend fun doCappRequest(url: String?, params: JSONObject?) = suspendCancellableCoroutine<NetResponse<String>> {
    NetUtils.doVolleyRequest(
        url, params,
        object : INetCallback<CappNetParser> {
            override fun onOk(data: CappNetParser) {
                val response = NetResponse<String>()
                response.code = data.code
                response.netState.state = NetState.State.Success
                if (data.code == 0) {
                    response.data = data.rawData
                } else {
                    response.apiError.code = data.code
                    response.apiError.msg = data.msg
                    response.apiError.data = data.rawData
                }
                it.resume(response)
            }

            override fun onFail(data: CappNetParser) {
                val response = NetResponse<String>()
                response.netState.code = data.code
                response.netState.msg = data.msg
                response.netState.state = NetState.State.Error
                it.resume(response)
            }
        },
        CappNetParser()
    )
}

/**
 * String-map variant of doCappRequest, mapping onOk and onFail the same way.
 */
suspend fun doCappRequest(url: String?, params: HashMap<String, String>?) = suspendCancellableCoroutine<NetResponse<String>> {
    NetUtils.doVolleyRequest(
        url, params,
        object : INetCallback<CappNetParser> {
            override fun onOk(data: CappNetParser) {
                val response = NetResponse<String>()
                response.code = data.code
                response.netState.state = NetState.State.Success
                if (data.code == 0) {
                    response.data = data.rawData
                } else {
                    response.apiError.code = data.code
                    response.apiError.msg = data.msg
                    response.apiError.data = data.rawData
                }
                it.resume(response)
            }

            override fun onFail(data: CappNetParser) {
                val response = NetResponse<String>()
                response.netState.code = data.code
                response.netState.msg = data.msg
                response.netState.state = NetState.State.Error
                it.resume(response)
            }
        },
        CappNetParser()
    )
}
