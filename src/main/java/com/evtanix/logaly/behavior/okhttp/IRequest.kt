/*
 * Base of the fluent request builders. Callers chain addHeader and addParam, then finish with
 * call, callJson or callUpload, and the subclass turns the collected state into an OkHttp Request
 * in getRequest. T is the concrete subclass, so each setter casts this back to it for chaining.
 * The object is also its own OkHttp Callback: it keeps the RequestCallBack in mCallback and
 * forwards results to it, so a second call replaces the callback of the first.
 */
package com.evtanix.logaly.behavior.okhttp

import com.evtanix.logaly.log.Log
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

internal abstract class IRequest<T>(
    private val client: OkHttpClient,
    var url: String
) : Callback {
    /**
     * Values that getRequest receives as its type. Subclasses set their default in init, and
     * callJson or callUpload overwrite it just before sending.
     */
    companion object {
        const val GET = 0
        const val POST = 1
        const val POST_JSON = 2
        const val POST_UPLOAD = 3
    }

    var requestMethod: Int = -1

    private val headers = LinkedHashMap<String, String>()

    private var mCallback: RequestCallBack? = null

    /**
     * Headers keep insertion order, and adding the same name again replaces its value.
     */
    fun addHeader(name: String, value: String): T {
        headers[name] = value
        return this as T
    }

    /**
     * The primitive overloads convert the value to text and then reach the subclass
     * addParam(String, Any), since no narrower overload takes a String.
     */
    fun addParam(key: String, value: Int): T {
        return addParam(key, value.toString())
    }
    fun addParam(key: String, value: Long): T {
        return addParam(key, value.toString())
    }
    fun addParam(key: String, value: Double): T {
        return addParam(key, value.toString())
    }
    fun addParam(key: String, value: Boolean): T {
        return addParam(key, value.toString())
    }
    fun addParam(key: String, value: Char): T {
        return addParam(key, value.toString())
    }
    /**
     * Each entry is passed with its original value, not converted to text.
     */
    fun addParam(param: Map<String, Any>): T{
        for (item in param) {
            addParam(item.key, item.value)
        }

        return this as T
    }
    abstract fun addParam(name: String, value: Any): T
    abstract fun addFile(name: String, file: File): T
    abstract fun setBody(body: String): T
    abstract fun setBody(body: ByteArray): T

    fun callJson(callBack: RequestCallBack? = null): IResponse {
        this.requestMethod = IRequest.POST_JSON
        return call(callBack)
    }

    fun callUpload(callBack: RequestCallBack? = null): IResponse {
        this.requestMethod = IRequest.POST_UPLOAD
        return call(callBack)
    }

    abstract fun getRequest(type: Int): Request.Builder


    /**
     * 请求方式
     *
     * @param callBack 可以为空
     * @return 返回一个响应对象
     */
    fun call(callBack: RequestCallBack? = null): IResponse {
        // Without a callback, the request runs synchronously and the returned IResponse carries
        // the outcome. With a callback, the request is queued and the returned IResponse(false) is
        // only a placeholder; the real result arrives later through onResponse or onFailure.
        var response = IResponse(false)
        try {
            mCallback = callBack
            val request = getRequest(requestMethod)
            for ((key, value) in headers) {
                request.addHeader(key, value)
            }

            val newRequest = request.build()
            if (callBack == null) {
                val retResponse = client.newCall(newRequest).execute()
                response = if (retResponse.isSuccessful) {
                    IResponse(true, retResponse)
                } else {
                    IResponse(false, retResponse)
                }
            } else {
                client.newCall(newRequest).enqueue(this)
            }
        } catch (e: Exception) {
            // Any exception while building or executing leaves isSuccess false and records the
            // exception message here.
            response.errMsg = e.message ?: ""
            Log.printErrorStackTrace("Logaly.Behavior", e, "")
        }

        return response
    }

    override fun onFailure(call: Call, e: IOException) {
        Log.e("Logaly.Behavior", e.toString())
        if (mCallback != null) {
            val response = IResponse(false)
            response.errMsg =  e.message ?: ""
            mCallback!!.onFailure(response)
        }
    }

    /**
     * OkHttp invokes this on its own thread. 2xx codes go to onSuccess and every other status goes
     * to onFailure, both with the Response attached so the body can be read.
     */
    override fun onResponse(call: Call, response: Response) {
        if (response.isSuccessful) {
            if (mCallback != null) {
                mCallback!!.onSuccess(IResponse(true, response))
            }
        } else if (mCallback != null) {
            mCallback!!.onFailure(IResponse(false, response))
        }
    }
}
