/*
 * Runs one download task on the thread that executes it. It loads or creates the stored
 * breakpoint, opens the output stream cache, checks resumability remotely and then locally, and
 * rebuilds the blocks when the breakpoint is unusable. It then runs one DownloadChain per
 * unfinished block on a shared pool and waits for all of them. A resume failure found while the
 * chains run triggers at most one retry after the stored info is removed. Cancel can come from any
 * thread; the canceled and finished flags are checked together under the call's monitor and decide
 * whether an end result is reported or nothing is.
 */
package com.evtanix.lib.downloader.core.download

import android.os.SystemClock
import com.evtanix.lib.downloader.DownloadTask
import com.evtanix.lib.downloader.Downloader
import com.evtanix.lib.downloader.core.NamedRunnable
import com.evtanix.lib.downloader.core.breakpoint.BreakpointInfo
import com.evtanix.lib.downloader.core.breakpoint.IDownloadStore
import com.evtanix.lib.downloader.core.dispatcher.CallbackDispatcher
import com.evtanix.lib.downloader.core.dispatcher.DownloadDispatcher
import com.evtanix.lib.downloader.core.file.ProcessFileStrategy
import com.evtanix.lib.downloader.core.status.EndResult
import com.evtanix.lib.downloader.core.status.ResumeFailedCause
import com.evtanix.lib.downloader.core.util.BlockUtil
import com.evtanix.lib.downloader.core.util.Log
import com.evtanix.lib.downloader.core.util.Util
import java.io.IOException
import java.util.concurrent.Future
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 下载任务
 */
internal class DownloadCall(
    val task: DownloadTask,
    val asyncExecuted: Boolean,
    private val blockChainList: ArrayList<DownloadChain> = ArrayList(),
    private val store: IDownloadStore,
    private val downloadDispatcher: DownloadDispatcher = Downloader.instance().downloadDispatcher,
    private val callbackDispatcher: CallbackDispatcher = Downloader.instance().callbackDispatcher,
    private val processFileStrategy: ProcessFileStrategy = Downloader.instance().processFileStrategy,
    private val downloadStrategy: DownloadStrategy = Downloader.instance().downloadStrategy
) : NamedRunnable("Download call: " + task.id),
    Comparable<DownloadCall> {

    companion object {
        const val MAX_RETRY_TIMES = 1
        /**
         * With zero core threads, no upper limit and a SynchronousQueue, each submitted chain gets
         * a thread at once; idle threads end after 60 seconds.
         */
        private val executorService: ThreadPoolExecutor by lazy {
            ThreadPoolExecutor(
                0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                SynchronousQueue(),
                Util.threadFactory("Downloader Block", false)
            )
        }
    }

    @Volatile
    var finished: Boolean = false
        private set
    /**
     * Set when execute starts, so that cancel can interrupt the execute thread before any chain is
     * registered.
     */
    @Volatile private var runningThread: Thread? = null
    /**
     * Replaced on each pass of the retry loop; cancel stops whichever cache is current.
     */
    @Volatile private var cache: DownloadCache? = null
    @Volatile
    var canceled: Boolean = false
        private set

    override fun interrupted(e: InterruptedException) {
        // Do nothing
    }

    override fun finished() {
        downloadDispatcher.finish(this)
        Log.debug("Call is finished " + task.id)
    }

    /**
     * The flag is set under the monitor, so only the first caller proceeds, and never after finish
     * has marked the call finished. It then stops the cache, cancels the registered chains and
     * finally cancels the output stream.
     */
    fun cancel(): Boolean {
        synchronized(this) {
            if (canceled) return false
            if (finished) return false
            canceled = true
        }

        val startCancelTime = SystemClock.uptimeMillis()

        downloadDispatcher.flyingCanceled(this)
        cache?.let { it.stopped = true }

        // We make a copy for blockChainList, in case of ConcurrentModificationException.
        val copyList = ArrayList(blockChainList)
        for (blockChain in copyList) {
            blockChain.cancel()
        }

        // No chain is registered yet, so the execute thread itself is interrupted.
        if (copyList.isEmpty()) {
            Log.debug("Interrupt thread with cancel operation because of chains are running ${task.id}")
            runningThread?.interrupt()
        }

        cache?.outputStream?.cancel()

        Log.debug("cancel task ${task.id} + consume: ${SystemClock.uptimeMillis() - startCancelTime} ms")
        return true
    }

    fun notifyStart() {
        store.onTaskStart(task.id)
        callbackDispatcher.listener.onTaskStart(task)
    }

    override fun execute() {
        runningThread = Thread.currentThread()
        notifyStart()
        var retryCount = 0
        do {
            // An empty url fails before the store is touched and ends as an unknown error through
            // PreError.
            if (task.url.isEmpty()) {
                cache = DownloadCache.PreError(IOException("Unexpected url: ${task.url}"))
                break
            }
            // Cancel is polled between steps; breaking out leaves canceled true, so execute
            // returns without any end callback.
            if (canceled) break
            val info: BreakpointInfo = try {
                val storedInfo = store.get(task.id) ?: store.createAndInsert(task)
                if (!task.isBreakpointEnabled) {
                    store.markFileDirty(task.id)
                }
                task.info = storedInfo
                storedInfo
            } catch (e: IOException) {
                cache = DownloadCache.PreError(e)
                break
            }

            if (canceled) break
            val createdCache = createCache(info)
            cache = createdCache

            // The breakpoint setting is passed as checkSupportRange, so a task with breakpoints
            // disabled is never resumable.
            val checkResult = BreakpointRemoteCheck(task, info, task.isBreakpointEnabled)
            try {
                checkResult.check()
            } catch (e: IOException) {
                // The remote-check error is recorded on the cache and decides the end result after
                // the loop.
                createdCache.handleError(e)
                break
            }

            // 等待文件释放
            task.file?.let {
                // Blocks until no other holder of the file lock is using this path.
                processFileStrategy.fileLock.waitForRelease(it.absolutePath)
            }
            downloadStrategy.inspectAnotherSameInfo(task, info, checkResult.instanceLength)

            try {
                if (checkResult.resumable) {
                    val localCheck =
                        BreakpointLocalCheck(task, info, checkResult.instanceLength)
                    localCheck.checkAll()
                    if (localCheck.dirty) {
                        Log.debug("Breakpoint invalid: download from beginning because" +
                            " of local check is dirty ${task.id} $localCheck")
                        // The previous partial output is discarded before the blocks are rebuilt
                        // from the remote length and range support, and the cause is reported
                        // through onResumeFailed.
                        processFileStrategy.discardProcess(task)
                        handleBreakpointInvalid(info, checkResult, localCheck.resolveFailedCause())
                    } else {
                        callbackDispatcher.listener.onTaskStartWithInfo(task, info)
                    }
                } else {
                    Log.debug("Breakpoint invalid: download from beginning because" +
                        " of remote check not resumable ${task.id} $checkResult")
                    processFileStrategy.discardProcess(task)
                    handleBreakpointInvalid(info, checkResult, checkResult.requireCause())
                }
            } catch (e: IOException) {
                createdCache.markUnknownError(e)
                break
            }

            // Returns only after every chain has finished, because runChains waits on each future.
            createChains(createdCache, info)
            if (canceled) break

            val resumeFailed = createdCache.isResumeFailed()
            // With MAX_RETRY_TIMES 1, the first resume failure retries (0 < 1) and a second one
            // does not (1 < 1), so there are at most two passes.
            val needRetryBecauseOfResumeFailed = resumeFailed && retryCount++ < MAX_RETRY_TIMES
            if (needRetryBecauseOfResumeFailed) {
                store.remove(task.id)
            }
        } while (needRetryBecauseOfResumeFailed)

        finished = true
        blockChainList.clear()

        if (canceled) {
            return
        }
        cache?.let {
            when {
                // Error flags are checked first, so a cache that is both server-canceled and
                // file-busy ends as ERROR. A PreError also lands here as an unknown error.
                it.isServerCanceled() || it.isUnknownError() || it.isResumeFailed() -> {
                    finish(it, EndResult.ERROR, it.lastException)
                }
                it.isFileBusy() -> {
                    finish(it, EndResult.FILE_BUSY, null)
                }
                it.isPreAllocateFailed() -> {
                    finish(it, EndResult.PRE_ALLOCATE_FAILED, it.lastException)
                }
                else -> {
                    finish(it, EndResult.COMPLETED, null)
                }
            }
        }
    }

    /**
     * Re-checks canceled under the monitor, so a cancel that races with completion produces no end
     * callback. Only COMPLETED clears the file mark and completes the process stream.
     */
    private fun finish(cache: DownloadCache, result: EndResult, realCase: IOException?) {
        if (result == EndResult.CANCELED) throw IllegalAccessError("Can't recognize canceled here")
        synchronized(this) {
            if (canceled) return
            finished = true
        }
        store.onTaskEnd(task.id, result, realCase)
        if (result == EndResult.COMPLETED) {
            store.markFileClear(task.id)
            cache.outputStream?.let {
                processFileStrategy.completeProcessStream(it, task)
            }
        }
        callbackDispatcher.listener.onTaskEnd(task, result, realCase)
    }

    private fun createChains(cache: DownloadCache, info: BreakpointInfo) {
        // Completed blocks are skipped and the rest are reset if dirty. The output stream learns
        // the indexes of the remaining blocks before they run, for example blocks 1 and 3 out of
        // four when 0 and 2 are done.
        val needTransmitBlock = info.blockCount
        val chainList = ArrayList<DownloadChain>(needTransmitBlock)
        val blockIndexList = ArrayList<Int>()
        for (blockIndex in 0 until needTransmitBlock) {
            val blockInfo = info.getBlock(blockIndex)
            val blockUtil = BlockUtil
            if (blockUtil.isCompleted(blockInfo)) {
                continue
            }
            blockUtil.resetBlockIfDirty(blockInfo)
            val blockChain = DownloadChain(blockIndex, task, info, cache, store)
            chainList.add(blockChain)
            blockIndexList.add(blockChain.blockIndex)
        }
        if (canceled) return
        cache.outputStream?.setRequireStreamBlocks(blockIndexList)
        runChains(chainList)
    }

    /**
     * Chains are registered only after all of them are submitted, so cancel can reach them. Any
     * throwable while waiting, including an interrupt of this thread, cancels every future with
     * interruption and is rethrown. The chains are unregistered in every case.
     */
    private fun runChains(chains: List<DownloadChain>) {
        val futures = ArrayList<Future<*>>(chains.size)
        try {
            for (chain in chains) {
                futures.add(executorService.submit(chain))
            }
            blockChainList.addAll(chains)
            for (future in futures) {
                if (!future.isDone) {
                    future.get()
                }
            }
        } catch (e: Throwable) {
            futures.forEach {
                it.cancel(true)
            }
            throw e
        } finally {
            blockChainList.removeAll(chains)
        }
    }

    private fun handleBreakpointInvalid(
        info: BreakpointInfo,
        remoteCheck: BreakpointRemoteCheck,
        resumeFailedCause: ResumeFailedCause
    ) {
        BlockUtil.assembleBlock(
            task,
            info,
            remoteCheck.instanceLength,
            remoteCheck.acceptRanges
        )
        callbackDispatcher.listener.onResumeFailed(task, info, resumeFailedCause)
    }

    private fun createCache(info: BreakpointInfo): DownloadCache {
        val outputStream = processFileStrategy.createProcessStream(task, info, store)
        return DownloadCache(outputStream)
    }

    override fun compareTo(other: DownloadCall): Int {
        // Orders calls by descending priority; a call with priority 5 against one with 2 gives 2 -
        // 5 = -3, so it sorts first.
        return other.task.priority - task.priority
    }
}
