/*
 * Records behavior points in a MappedBuffer named behavior_point, kept per user under
 * cacheDirectory, and uploads them in batches. postPoint pushes each point on the service thread
 * and then checks the upload interval. postLogCache sends a non-empty batch to
 * /behavior/v1/cache/points. The request carries the app, device, user and info codes taken from
 * the protocol head stored with that cache.
 */
package com.evtanix.logaly.behavior.api

import android.os.HandlerThread

import com.evtanix.logaly.behavior.ApiUtil
import com.evtanix.logaly.behavior.BehaviorPoint
import com.evtanix.logaly.behavior.okhttp.HttpClient
import com.evtanix.logaly.behavior.okhttp.RequestCallBack
import com.evtanix.logaly.core.LogalyContext
import com.evtanix.logaly.log.cache.LogCache
import com.evtanix.logaly.log.cache.buffer.LogBuffer
import com.evtanix.logaly.log.cache.buffer.LogBufferActionListener
import com.evtanix.logaly.log.cache.buffer.MappedBuffer
import com.evtanix.logaly.log.cache.message.LogMessage

/**
 * 行为打点上传
 *
 */
class BehaviorPointApi(context: LogalyContext, baseUrl: String, handlerThread: HandlerThread) : ApiCacheService<LogMessage>(context, baseUrl, handlerThread), LogBufferActionListener {

    override fun initLogBuffer(): LogBuffer<LogMessage> {
        // No logCacheLength is set here, so this buffer keeps the builder's default.
        return MappedBuffer.Builder("behavior_point", cacheDirectory)
                .userId(context.userId)
                .build(this)
    }

    override fun parseCacheContent(content: String): LogMessage? {
        return BehaviorPoint.parseCacheContent(content)
    }

    override fun postLogCache(logCache: LogCache, callBack: RequestCallBack): Boolean {
        var result = false
        val jsonMessages = logCache.getJsonMessages()
        // An empty batch issues no request and returns false, and the callback is never called for
        // it.
        if (jsonMessages.length() > 0) {
            HttpClient.post(baseUrl + "/behavior/v1/cache/points")
                    .addParam("app_id", logCache.protocolHead["appId"] ?: "")
                    .addParam("device_id", logCache.protocolHead["deviceId"] ?: "")
                    .addParam("user_id", logCache.protocolHead["userId"] ?: "")
                    .addParam("info_code", logCache.protocolHead["infoCode"] ?: "")
                    .addParam("messages", jsonMessages)
                    .callJson(callBack)
            result = true
        }
        return result
    }

    fun postPoint(point: BehaviorPoint) {
        // The push and the interval check both run on the handler thread, which keeps buffer
        // access on one thread.
        serviceHandler.post {
            logBuffer.push(point)
            checkUploadInterval()
        }
    }

    /**
     * Supplied from the context through ApiUtil.
     */
    override fun protocolHead(): MutableMap<String, String> {
        return ApiUtil.getProtocolHead(context)
    }
}
