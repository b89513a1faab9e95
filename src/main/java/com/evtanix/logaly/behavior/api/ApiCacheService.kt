/*
 * Buffers entries of type T in a LogBuffer and uploads them in batches, with all buffer work
 * serialized on one handler thread. The subclass builds the buffer in initLogBuffer on first
 * access, and creating it posts a load of the stored history. The listener callbacks
 * loadHistoryComplete and notifyMessageFull start uploads. An upload takes one LogCache, sends it
 * through the subclass's postLogCache, and after a confirmed success removes it and checks for the
 * next one, so batches go out one at a time in a chain. isUploading keeps a second batch from
 * starting while one is in flight.
 */
package com.evtanix.logaly.behavior.api

import android.os.Handler
import android.os.HandlerThread

import com.evtanix.logaly.behavior.okhttp.IResponse
import com.evtanix.logaly.behavior.okhttp.RequestCallBack
import com.evtanix.logaly.core.LogalyContext
import com.evtanix.logaly.log.Log
import com.evtanix.logaly.log.cache.LogCache
import com.evtanix.logaly.log.cache.buffer.LogBuffer
import com.evtanix.logaly.log.cache.buffer.LogBufferActionListener

/**
 * 需要发送缓存的请求类
 */

abstract class ApiCacheService<T>(context: LogalyContext, baseUrl: String, handlerThread: HandlerThread) : ApiService(context, baseUrl), LogBufferActionListener {

    val cacheDirectory: String = context.filesDirPath + "/logaly/cache"
    /**
     * The lazy initializer reads serviceHandler, so logBuffer must not be touched before
     * construction has assigned that field.
     */
    val logBuffer: LogBuffer<T> by lazy {
        val logBuffer = initLogBuffer()
        // 加载历史的旧日志
        serviceHandler.post {
            logBuffer.loadHistoryCache()
        }
        return@lazy logBuffer
    }
    var serviceHandler = Handler(handlerThread.looper)

    /**
     * Set to true only after postLogCache reports that a request was issued, and reset in every
     * callback branch; uploadMessages skips its work while it is true.
     */
    var isUploading = false
    /**
     * Starts at construction time, so the first interval save happens one full interval after the
     * service is created.
     */
    private var lastUploadTime: Long = System.currentTimeMillis()

    var uploadIntervalTime: Long = UPLOAD_INTERVAL

    abstract fun initLogBuffer(): LogBuffer<T>

    /**
     * 对log cache进行检查，为空的话忽略
     */
    private fun checkLogCacheSize(): Boolean {
        return logBuffer.getLogCacheSize() > 0
    }

    /**
     * Returns whether a request was actually issued; uploadLogCache marks an upload as in flight
     * only when this is true.
     */
    abstract fun postLogCache(logCache: LogCache, callBack: RequestCallBack): Boolean

    /**
     * 上传线程 读取buffer上传
     */
    private fun uploadLogCache(logCache: LogCache) {
        // An empty cache is removed without a network call, and the next cache is checked at once.
        if (logCache.getSize() > 0) {
            if (postLogCache(logCache, object : RequestCallBack {
                        override fun onSuccess(response: IResponse) {
                            val responseJson = response.getJsonObject()
                            // A batch is dropped only when the JSON body has success true, so a
                            // rejected batch stays buffered for a later attempt.
                            if (responseJson.optBoolean("success")) {
                                logBuffer.removeLogCache(logCache)
                                isUploading = false
                                checkLogCache()
                            } else {
                                // The server answered but rejected the batch; the cache is kept
                                // and no retry is started from here.
                                isUploading = false
                                Log.w("Logaly.Behavior", responseJson.toString())
                            }
                        }

                        override fun onFailure(response: IResponse) {
                            response.response?.close()
                            isUploading = false
                        }

                    })) {
                isUploading = true
            } else {
                // isUploading stays false and the cache stays in the buffer.
                Log.w("Logaly.Behavior", "postLogCache fail")
            }
        } else {
            logBuffer.removeLogCache(logCache)
            checkLogCache()
        }
    }

    private fun uploadMessages() {
        serviceHandler.post {
            if (!isUploading) {
                // A null cache means there is nothing to send, so nothing happens.
                logBuffer.getLogCache()?.let { logCache ->
                    uploadLogCache(logCache)
                }
            }
        }
    }


    fun checkLogCache() {
        if (checkLogCacheSize()) {
            uploadMessages()
        }
    }

    fun checkUploadInterval() {
        // With the default interval, 900001 ms after the last save the current cache is saved and
        // the timer restarts; 900000 ms is not enough.
        if (System.currentTimeMillis() - lastUploadTime > uploadIntervalTime){
            lastUploadTime = System.currentTimeMillis()
            logBuffer.saveCurrentLogCache()
        }
    }

    override fun loadHistoryComplete() {
        serviceHandler.post {
            checkLogCache()
        }
    }

    /**
     * Starts an upload without the size check that checkLogCache does.
     */
    override fun notifyMessageFull() {
        uploadMessages()
    }

    companion object {
            /**
             * 900000 ms is 15 minutes.
             */
            private const val UPLOAD_INTERVAL: Long = 900000
    }

}
