/*
 * Uploads log files to /log/addFile through the callback variant of postFile. Its buffer named log
 * is still built, but it parses every cached string to null, never issues a batch request, and
 * supplies an empty protocol head.
 */
package com.evtanix.logaly.behavior.api

import android.os.HandlerThread

import com.evtanix.logaly.behavior.okhttp.RequestCallBack
import com.evtanix.logaly.core.LogalyContext
import com.evtanix.logaly.log.cache.LogCache
import com.evtanix.logaly.log.cache.buffer.LogBuffer
import com.evtanix.logaly.log.cache.buffer.LogBufferActionListener
import com.evtanix.logaly.log.cache.buffer.MappedBuffer
import com.evtanix.logaly.log.cache.message.LogMessage

import java.io.File

class LogApi(context: LogalyContext, baseUrl: String, handlerThread: HandlerThread) : ApiCacheService<LogMessage>(context, baseUrl, handlerThread), LogBufferActionListener {

    override fun initLogBuffer(): LogBuffer<LogMessage> {
        return MappedBuffer.Builder("log", cacheDirectory)
                .userId(context.userId)
                .logCacheLength(18060)
                .build(this)
    }

    override fun parseCacheContent(content: String): LogMessage? {
        // Returns null for every cached string.
        return null
    }

    override fun postLogCache(logCache: LogCache, callBack: RequestCallBack): Boolean {
        // Always false, so uploadLogCache never marks a non-empty batch as uploading and leaves it
        // in the buffer.
        return false
    }


    override fun protocolHead(): MutableMap<String, String> {
        return mutableMapOf()
    }

    fun postLogFile(name: String, file: File, callBack: CallBack) {
        // A new map each call, because postFile writes app_id and name into it.
        val param = mutableMapOf<String, Any>()
        postFile(baseUrl + "/log/addFile", name, file, param, callBack)
    }
}
