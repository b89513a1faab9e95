/*
 * Buffers exception messages in a MappedBuffer named exception with logCacheLength 18060, per user
 * under cacheDirectory. Batches are uploaded to /exception/v1/cache/exceptions with the codes from
 * the cache's stored protocol head. postException wraps the text in an ExceptionLog and pushes it
 * on the service thread. Unlike postPoint, it does not check the upload interval, so uploads here
 * start only from the buffer-full and history-loaded callbacks.
 */
package com.evtanix.logaly.behavior.api

import android.os.HandlerThread

import com.evtanix.logaly.behavior.ApiUtil
import com.evtanix.logaly.behavior.exception.ExceptionLog
import com.evtanix.logaly.behavior.okhttp.HttpClient
import com.evtanix.logaly.behavior.okhttp.RequestCallBack
import com.evtanix.logaly.core.LogalyContext
import com.evtanix.logaly.log.cache.LogCache
import com.evtanix.logaly.log.cache.buffer.LogBuffer
import com.evtanix.logaly.log.cache.buffer.LogBufferActionListener
import com.evtanix.logaly.log.cache.buffer.MappedBuffer
import com.evtanix.logaly.log.cache.message.LogMessage

/**
 * 上传异常类
 */

class ExceptionApi(context: LogalyContext, baseUrl: String, handlerThread: HandlerThread)
    : ApiCacheService<LogMessage>(context, baseUrl, handlerThread), LogBufferActionListener {

    override fun initLogBuffer(): LogBuffer<LogMessage> {
        // Sets the cache length explicitly, where the behavior-point buffer keeps the builder
        // default.
        return MappedBuffer.Builder("exception", cacheDirectory)
                .userId(context.userId)
                .logCacheLength(18060)
                .build(this)
    }

    override fun parseCacheContent(content: String): LogMessage? {
        return ExceptionLog.parseCacheContent(content)
    }

    override fun postLogCache(logCache: LogCache, callBack: RequestCallBack): Boolean {
        var result = false
        val jsonMessages = logCache.getJsonMessages()
        // An empty batch issues no request and returns false, so uploadLogCache logs a warning and
        // keeps the cache.
        if (jsonMessages.length() > 0) {
            HttpClient.post(baseUrl + "/exception/v1/cache/exceptions")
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

    fun postException(message: String) {
        // The ExceptionLog is built on the caller's thread, but the push is posted to the handler
        // thread.
        val exceptionLog = ExceptionLog(message)
        serviceHandler.post {
            logBuffer.push(exceptionLog)
        }
    }

    override fun protocolHead(): MutableMap<String, String> {
        return ApiUtil.getProtocolHead(context)
    }
}
