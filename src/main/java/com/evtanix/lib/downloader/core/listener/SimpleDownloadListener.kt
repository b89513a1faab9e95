/*
 * Reduces the assist's callbacks to four abstract hooks: started, progress, completed and ended.
 * Block-level callbacks are left empty. The total length of each task is stored in
 * taskTotalLengths when the assist reports a start with breakpoint info. It is read on every fetch
 * progress to pass along with the offset, and removed when the task ends.
 */
package com.evtanix.lib.downloader.core.listener

import com.evtanix.lib.downloader.DownloadTask
import com.evtanix.lib.downloader.core.breakpoint.BlockInfo
import com.evtanix.lib.downloader.core.breakpoint.BreakpointInfo
import com.evtanix.lib.downloader.core.listener.assist.ListenerAssistImpl
import com.evtanix.lib.downloader.core.status.EndResult

/**
 * 下载监听器的简单的方法。
 *
 */
abstract class SimpleDownloadListener : DownloadListener(), ListenerAssistImpl.ListenerCallback {

    // 任务总长度集合
    var taskTotalLengths = HashMap<DownloadTask, Long>()

    /**
     * 准备
     */
    override fun onBlockPrepare(
        task: DownloadTask,
        blockIndex: Int,
        info: BlockInfo
    ) {
    }

    /**
     * 切片请求头
     */
    override fun onBlockRequestHeaders(
        task: DownloadTask,
        blockIndex: Int,
        requestHeaderFields: Map<String, @JvmSuppressWildcards List<String>>
    ) {
    }

    /**
     * 切片响应头
     */
    override fun onBlockResponseHeaders(
        task: DownloadTask,
        blockIndex: Int,
        responseCode: Int,
        requestHeaderFields: Map<String, @JvmSuppressWildcards List<String>>
    ) {
    }

    /**
     * 切片进度
     */
    override fun onBlockProgressOffset(
        task: DownloadTask,
        blockIndex: Int,
        currentOffset: Long
    ) {
    }

    /**
     * 任务开始
     */
    override fun onTaskStart(task: DownloadTask) {
        // started fires here, before onTaskStartModel has stored a length. Until that happens,
        // progress reports a total of 0.
        started(task)
    }

    /**
     * 任务结束
     */
    override fun onTaskEndModel(
        task: DownloadTask,
        result: EndResult,
        e: Exception?,
        model: ListenerAssistImpl.ListenerModel
    ) {

        // Only ERROR and PRE_ALLOCATE_FAILED pass the exception on. CANCELED, FILE_BUSY and
        // SAME_TASK_BUSY call ended with null even when e is set, and COMPLETED calls completed,
        // which takes no exception.
        when (result) {
            EndResult.COMPLETED -> completed(task)
            EndResult.CANCELED -> ended(task, result, null)
            EndResult.ERROR, EndResult.PRE_ALLOCATE_FAILED -> ended(task, result, e)
            EndResult.FILE_BUSY, EndResult.SAME_TASK_BUSY ->ended(task, result, null)
        }
        // Removed after the hook runs, so finished tasks do not stay in the map. Lookups rely on
        // DownloadTask's equals and hashCode.
        taskTotalLengths.remove(task)
    }

    /**
     * 任务开始
     */
    override fun onTaskStartModel(
        task: DownloadTask,
        info: BreakpointInfo,
        fromBreakpoint: Boolean,
        model: ListenerAssistImpl.ListenerModel
    ) {
        // A repeated start for the same task overwrites the length stored earlier.
        taskTotalLengths[task] = info.getTotalLength()
    }


    /**
     * 任务进度
     */
    override fun onFetchProgress(task: DownloadTask, currentOffset: Long) {
        val totalLength = taskTotalLengths[task]
        // With no stored length, for example before the start model arrives or after the task has
        // ended, the total falls back to 0. An offset of 500 then gives progress(task, 500, 0).
        progress(task, currentOffset, totalLength ?:0)
    }


    /**
     * 进度
     */
    abstract fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long)

    /**
     * 完成
     */
    abstract fun completed(task: DownloadTask)

    /**
     * 任务结束
     */
    abstract fun ended(task: DownloadTask, result: EndResult, e: Exception?)

    /**
     * 任务开始
     */
    abstract fun started(task: DownloadTask)
}
