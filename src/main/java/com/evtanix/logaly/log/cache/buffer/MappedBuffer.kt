/*
 * A FileBuffer whose caches are memory-mapped files. push writes each non-null message into the
 * current cache while holding cacheLock. When that cache reports no room, it is queued, a new
 * cache is opened on the file FileUtil supplies, and the message is written there.
 * loadHistoryCache rebuilds queued caches from files already in the directory, oldest modification
 * time first. Builder hands its settings, plus the directory returned by initSaveCacheDir, to the
 * constructor.
 */
package com.evtanix.logaly.log.cache.buffer

import com.evtanix.logaly.log.Log
import com.evtanix.logaly.log.cache.LogCache
import com.evtanix.logaly.log.cache.MappedLogCache
import com.evtanix.logaly.log.cache.buffer.file.FileBuffer
import com.evtanix.logaly.log.cache.message.LogMessage
import com.evtanix.logaly.log.util.FileUtil
import java.io.File

/**
 * @description :基于内存映射文件实现的缓存
 */

internal class MappedBuffer(
    name: String,
    cacheDir: String,
    maxLogCacheSize: Int,
    maxLogMessageSize: Int,
    logCacheExpiresTime: Long,
    logCacheLength: Long,
    historyStartTime: Long,
    historyEndTime: Long,
    isUpErrorMessage: Boolean,
    actionListener: LogBufferActionListener
) : FileBuffer(
    name,
    cacheDir,
    maxLogCacheSize,
    maxLogMessageSize,
    logCacheExpiresTime,
    logCacheLength,
    historyStartTime,
    historyEndTime,
    isUpErrorMessage,
    actionListener
) {


    override fun createNextLogCache(): LogCache? {
        var cache: LogCache? = null
        // If getCacheFile yields null, this returns null, so currentLogCache becomes null and
        // later pushes fall to the no-op branch.
        FileUtil.getCacheFile(cacheDir)?.let { logCacheFile ->
            val mappedLogCache =
                MappedLogCache(
                    logCacheFile,
                    logCacheLength,
                    actionListener
                )
            // Each new cache takes the buffer's isUpErrorMessage flag at creation time.
            mappedLogCache.isUpErrorMessage = isUpErrorMessage
            cache = mappedLogCache
        }
        return cache
    }

    override fun generateLogCache(tmpFile: File): LogCache {
        return MappedLogCache(
            tmpFile,
            logCacheLength,
            actionListener
        )
    }

    override fun loadHistoryCache() {
        try {
            // A missing directory, or a non-directory path, skips everything, including the
            // loadHistoryComplete callback. A null listFiles result still reaches the callback.
            File(cacheDir).takeIf { it.exists() && it.isDirectory }?.let { dir ->
                dir.listFiles()?.sortedBy { it.lastModified() }?.forEach {
                    // Names ending in _tmp and files rejected by checkHistoryTime are skipped.
                    // Every other file becomes one queued cache, in the same order as the sort.
                    if (!it.nameWithoutExtension.endsWith("_tmp") && checkHistoryTime(
                            it
                        )
                    ) {
                        val logCache = MappedLogCache(
                            it,
                            logCacheLength,
                            actionListener
                        )
                        logCache.isUpErrorMessage = isUpErrorMessage
                        // Capacity pruning runs before each enqueue, so loading many history files
                        // cannot grow the queue past what removeLogCacheCheck allows.
                        removeLogCacheCheck()
                        logCacheQueue.put(logCache)
                    }
                }
                actionListener.loadHistoryComplete()
            }
        } catch (e: Exception) {
            // Any failure stops loading partway, leaving already-queued caches in place and not
            // calling loadHistoryComplete.
            Log.printErrorStackTrace("Logaly.Log", e, "")
        }
    }

    override fun push(message: LogMessage?) {
        synchronized(cacheLock) {
            if (message != null) {
                checkCurrentLogCache(message)
                // A null currentLogCache or a FAIL result drops the message silently.
                when (currentLogCache?.saveLogMessage(message)) {
                    MessageWriteState.ENOUGH -> {
                        handleCurrentLogCacheEnough(message)
                    }
                    MessageWriteState.SUCCESS -> {
                        // Reaching exactly maxLogMessageSize after a successful write triggers
                        // handleCurrentLogCache. Because this is an equality test, it fires at the
                        // moment the size hits that value.
                        if (currentLogCache?.getSize() == maxLogMessageSize) {
                            handleCurrentLogCache()
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Order matters: prune to the capacity limit, hand off the full cache, and only then open a
     * new cache. The message that did not fit is written there, and that result is not checked.
     */
    private fun handleCurrentLogCacheEnough(message: LogMessage) {
        //有容量限制的时候删除缓存
        this@MappedBuffer.removeLogCacheCheck()
        putLogCache(currentLogCache)
        currentLogCache = createNextLogCache()
        currentLogCache?.saveLogMessage(message)
        actionListener.notifyMessageFull()
    }


    /**
     * The inherited builder supplies every setting. cacheDir is combined with userId through
     * initSaveCacheDir before it reaches the buffer.
     */
    class Builder(name: String, cacheDir: String) :
        FileBuffer.Builder(name, cacheDir) {

        override fun build(actionListener: LogBufferActionListener): MappedBuffer {
            return MappedBuffer(
                name,
                initSaveCacheDir(cacheDir, userId),
                maxLogCacheSize,
                maxLogMessageSize,
                logCacheExpiresTime,
                logCacheLength,
                historyStartTime,
                historyEndTime,
                isUpErrorMessage,
                actionListener
            )
        }
    }
}
