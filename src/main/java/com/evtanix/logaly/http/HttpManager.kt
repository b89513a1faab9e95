/*
 * Records HTTP traffic for logging. Callers report a request send, a response receipt or an OkHttp
 * performance sample, and each report is posted to one background HandlerThread, so NetworkManager
 * handles them off the caller's thread and in posting order. onHttpSend returns a uniqueId that
 * the caller must pass to onHttpReceive to pair the response with its request.
 */
package com.evtanix.logaly.http

import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import com.evtanix.logaly.Logaly
import com.evtanix.logaly.network.NetworkManager
import com.evtanix.logaly.network.request.HttpRequest
import com.evtanix.logaly.network.response.HttpResponse
import okhttp3.RequestBody

object HttpManager {

    private var requestHandler: Handler

    init {
        // The thread must be started before its looper is read, or there is no looper for the
        // Handler.
        val requestThread = HandlerThread("http handler thread").also {
            it.start()
        }
        requestHandler = Handler(requestThread.looper)
    }

    /**
     * 通过okhttp代理获取用于日志记录
     */
    fun onHttpPerform(performData: OkHttpPerformData) {
        requestHandler.post {
            NetworkManager.onHttpPerform(performData)
        }
    }

    /**
     * A blank or blacklisted url returns an empty id, which onHttpReceive then rejects as blank.
     */
    fun onHttpSend(url: String?, method: String?, param: Map<String, Any>?, header: Map<String, String>?, body: RequestBody?,uniqueId:String=""): String {
        if (url.isNullOrBlank() || Logaly.config.httpConfig.isBlackUrl(url)) {
            return ""
        }
        val request = HttpRequest().apply {
            startTime = System.currentTimeMillis()
            this.url = url
            this.method = method ?: "unKnow"
            // A non-blank caller id is kept, otherwise HttpRequest makes its own.
            if(!uniqueId.isBlank()){
                this.uniqueId=uniqueId
            }else{
                generateUniqueId()
            }
        }
        // Parsing runs later on the handler thread, so the id is returned without waiting for it.
        requestHandler.post{
            NetworkManager.httpRequestParse.generateHttpModel(request,url,param,header,body)
        }
        return request.uniqueId
    }

    fun onHttpReceive(url: String?, uniqueId: String?, code: Int?, headers: Map<String, String>?, body: Any?) {
        if (url.isNullOrBlank() || Logaly.config.httpConfig.isBlackUrl(url) || uniqueId.isNullOrBlank()) return
        requestHandler.post {
            val bodyType = safeGetBodyClassName(body)
            NetworkManager.requestReceive(HttpResponse().apply {
                this.uniqueId = uniqueId
                // A missing status code is stored as -1.
                this.code = code ?: -1
                this.bodyType = bodyType
                this.body = body
            })
        }
    }

    private fun safeGetBodyClassName(body: Any?): String {
        return if (body != null) {
            // For a byte array, typeName gives "byte[]" where name gives "[B".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                body::class.java.typeName
            } else {
                body::class.java.name
            }
        } else {
            "null"
        }
    }
}
