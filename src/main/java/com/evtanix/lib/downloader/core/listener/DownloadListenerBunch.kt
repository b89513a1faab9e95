/*
 * Fans each download event out to a fixed set of listeners, so the downloader can hold one
 * IDownloadListener while several receivers hear every callback. Each override loops over the
 * array in order and passes the same arguments on unchanged. Nothing is filtered or caught, so an
 * exception thrown by one listener stops delivery to the listeners after it. The Builder collects
 * listeners in a mutable list, ignoring nulls and duplicates, and build copies that list into the
 * array the bunch keeps.
 */
package com.evtanix.lib.downloader.core.listener

import com.evtanix.lib.downloader.DownloadTask
import com.evtanix.lib.downloader.IDownloadListener
import com.evtanix.lib.downloader.core.breakpoint.BreakpointInfo
import com.evtanix.lib.downloader.core.status.EndResult
import com.evtanix.lib.downloader.core.status.ResumeFailedCause

/**
 * 一个包含了多个下载监听器的数组。
 */
class DownloadListenerBunch(val listeners: Array<IDownloadListener>) : IDownloadListener {

    override fun onBlockResponseHeaders(
        task: DownloadTask,
        blockIndex: Int,
        responseCode: Int,
        requestHeaderFields: Map<String, List<String>>
    ) {
        // Listeners are called in array order. For a bunch made by the Builder, that is the order
        // of the addListener calls, minus duplicates and removed entries.
        for (listener in listeners) {
            listener.onBlockResponseHeaders(task, blockIndex, responseCode, requestHeaderFields)
        }
    }

    override fun onTaskStart(task: DownloadTask) {
        for (listener in listeners) {
            listener.onTaskStart(task)
        }
    }

    override fun onBlockProgress(task: DownloadTask, blockIndex: Int, increaseBytes: Long) {
        for (listener in listeners) {
            listener.onBlockProgress(task, blockIndex, increaseBytes)
        }
    }

    override fun onRequestHeaders(task: DownloadTask, requestHeaderFields: Map<String, List<String>>) {
        for (listener in listeners) {
            listener.onRequestHeaders(task, requestHeaderFields)
        }
    }

    override fun onResponseHeaders(
        task: DownloadTask,
        responseCode: Int,
        responseHeaderFields: Map<String, List<String>>
    ) {
        for (listener in listeners) {
            listener.onResponseHeaders(task, responseCode, responseHeaderFields)
        }
    }

    override fun onResumeFailed(task: DownloadTask, info: BreakpointInfo, cause: ResumeFailedCause) {
        for (listener in listeners) {
            listener.onResumeFailed(task, info, cause)
        }
    }

    override fun onTaskStartWithInfo(task: DownloadTask, info: BreakpointInfo) {
        for (listener in listeners) {
            listener.onTaskStartWithInfo(task, info)
        }
    }

    override fun onBlockEnd(task: DownloadTask, blockIndex: Int, contentLength: Long) {
        for (listener in listeners) {
            listener.onBlockEnd(task, blockIndex, contentLength)
        }
    }

    override fun onTaskEnd(task: DownloadTask, result: EndResult, e: java.lang.Exception?) {
        for (listener in listeners) {
            listener.onTaskEnd(task, result, e)
        }
    }

    override fun onBlockRequestHeaders(
        task: DownloadTask,
        blockIndex: Int,
        requestHeaderFields: Map<String, List<String>>
    ) {
        for (listener in listeners) {
            listener.onBlockRequestHeaders(task, blockIndex, requestHeaderFields)
        }
    }

    override fun onBlockStart(task: DownloadTask, blockIndex: Int, contentLength: Long) {
        for (listener in listeners) {
            listener.onBlockStart(task, blockIndex, contentLength)
        }
    }


    /**
     * Check if the `targetListener` exist in this bunch.
     *
     * @param targetListener targetListener will check.
     * @return true if exist.
     */
    fun contains(targetListener: IDownloadListener): Boolean {
        // Array.indexOf compares with equals, so a listener that overrides equals can match a
        // different instance. An index of -1 means the listener is absent and gives false.
        return listeners.indexOf(targetListener) != -1
    }

    /**
     * Check the index of `targetListener` in this bunch.
     *
     * @param targetListener targetListener will check.
     * @return exist in, than return the index in listeners, otherwise, return -1.
     */
    fun indexOf(targetListener: IDownloadListener): Int {
        // Returns the first match only. A built bunch holds no duplicates, but an array passed
        // straight to the constructor may hold repeats.
        return listeners.indexOf(targetListener)
    }

    /**
     * @see DownloadListenerBunch
     */
    class Builder {
        val listeners = ArrayList<IDownloadListener>()

        fun addListener(listener: IDownloadListener?): Builder {
            // A null listener is skipped without error, and the Builder is still returned for
            // chaining.
            listener?.let {
                // contains uses equals, so adding the same listener twice keeps a single entry.
                if (!listeners.contains(listener)) listeners.add(listener)
            }
            return this
        }

        fun removeListener(listener: IDownloadListener?): Boolean {
            // Removes the first equal entry. Returns false for null or for a listener that was
            // never added.
            return listeners.remove(listener)
        }

        fun build(): DownloadListenerBunch {
            // toTypedArray copies the list, so later addListener or removeListener calls on this
            // Builder do not change a bunch already built. An empty Builder gives a bunch whose
            // callbacks do nothing.
            val listeners = listeners.toTypedArray()
            return DownloadListenerBunch(listeners)
        }
    }


}
