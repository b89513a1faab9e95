/*
 * Routes download lifecycle callbacks either straight to a task's own listener on the calling
 * thread or, when the task asks for UI-thread callbacks, through an Android Handler that is bound
 * to the main looper by default. Per-event callbacks go through DefaultDownloadListener, which
 * wraps each event's arguments in a small Runnable and posts it. End-of-task results for many
 * tasks at once go through dispatchEnd and dispatchBatch, which notify the inline tasks first and
 * then hand the remaining tasks to one posted runnable. With the defaults, the dispatcher and its
 * listener share one Handler, so all posted callbacks run in posting order on that handler's
 * thread. Every runnable looks up the task's listener only when it runs, and a task with no
 * listener is skipped silently.
 */
package com.evtanix.lib.downloader.core.dispatcher

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.evtanix.lib.downloader.DownloadTask
import com.evtanix.lib.downloader.IDownloadListener
import com.evtanix.lib.downloader.core.breakpoint.BreakpointInfo
import com.evtanix.lib.downloader.core.status.EndResult
import com.evtanix.lib.downloader.core.status.ResumeFailedCause

/**
 * The listener default is built from the handler argument, so a custom handler passed without a
 * listener also becomes the thread the default listener posts to; passing both lets end batches
 * and per-event callbacks target different threads.
 */
class CallbackDispatcher(
    handler: Handler = Handler(Looper.getMainLooper()),
    listener: IDownloadListener = DefaultDownloadListener(handler)
) {
    /**
     * Used only for end-of-task batches; per-event callbacks use whatever handler [listener] was
     * built with.
     */
    private val handler: Handler = handler
    /**
     * Entry point for per-event callbacks; with the default it forwards each event to the task's
     * own listener, posting it when the task wants UI-thread delivery.
     */
    val listener: IDownloadListener = listener

    /**
     * Tells whether enough time has passed since the task's last progress callback to send
     * another. It only reads the stored timestamp, so the caller must update it after dispatching.
     * Example: a minimum of 100 ms and a last callback at uptime 1000 gives false at 1050 and true
     * from 1100 on.
     */
    fun isIntervalElapsed(task: DownloadTask): Boolean {
        val internal = task.getMinIntervalMillisCallbackProcess()
        // A zero or negative minimum turns throttling off, so every progress event passes.
        if (internal <= 0) return true
        // uptimeMillis stops counting during deep sleep, so the stored timestamp must come from
        // the same clock for the subtraction to mean elapsed time.
        val now = SystemClock.uptimeMillis()
        return (now - task.getLastCallbackProgressTimestamp()) >= internal
    }

    /**
     * These wrappers and dispatchError differ only in the EndResult they pass to dispatchEnd; only
     * the error case carries an exception.
     */
    fun dispatchCompleted(tasks: MutableCollection<DownloadTask>) {
        dispatchEnd(tasks, EndResult.COMPLETED, null)
    }

    fun dispatchFileBusy(tasks: MutableCollection<DownloadTask>) {
        dispatchEnd(tasks, EndResult.FILE_BUSY, null)
    }

    fun dispatchSameTaskBusy(tasks: MutableCollection<DownloadTask>) {
        dispatchEnd(tasks, EndResult.SAME_TASK_BUSY, null)
    }

    fun dispatchError(tasks: MutableCollection<DownloadTask>, e: Exception) {
        dispatchEnd(tasks, EndResult.ERROR, e)
    }

    fun dispatchCanceled(tasks: MutableCollection<DownloadTask>) {
        dispatchEnd(tasks, EndResult.CANCELED, null)
    }

    /** Tasks that do not call back on the UI thread are notified inline and
     * removed from [tasks]; the remaining ones are notified in a single post
     * to the handler. */
    fun dispatchEnd(
        tasks: MutableCollection<DownloadTask>,
        status: EndResult,
        e: Exception?
    ) {
        // An empty input returns before anything is posted to the handler.
        if (tasks.isEmpty()) return

        val iter = tasks.iterator()
        while (iter.hasNext()) {
            val task = iter.next()
            // UI-thread tasks stay in the collection so the posted runnable sees them; every other
            // task is notified right here on the current thread.
            if (task.isAutoCallbackToUIThread()) continue
            task.getListener()?.onTaskEnd(task, status, e)
            // Removal goes through the iterator, so tasks must be a mutable collection whose
            // iterator supports remove. Example: with tasks A (inline) and B (UI thread), A is
            // notified now and the collection ends up holding only B.
            iter.remove()
        }

        // The post happens even if the loop removed every task. The runnable keeps this same
        // collection object, so the caller must not change it until the handler has run the batch.
        // Inline callbacks from one call always fire before the posted ones.
        handler.post(BatchEndRunnable(tasks, status, e))
    }

    /** Same as [dispatchEnd] for three groups of tasks (completed, same task
     * busy, file busy), delivered with at most one post to the handler. */
    fun dispatchBatch(
        tasksCompleted: MutableCollection<DownloadTask>,
        tasksSameTask: MutableCollection<DownloadTask>,
        tasksFileBusy: MutableCollection<DownloadTask>
    ) {
        // Returns early only when all three groups are empty; one non-empty group is enough to
        // continue.
        if (tasksCompleted.isEmpty() && tasksSameTask.isEmpty() && tasksFileBusy.isEmpty()) {
            return
        }

        // The three loops run in a fixed order, so inline listeners hear completed tasks first,
        // then same-task-busy, then file-busy. Each loop removes the tasks it notified, as
        // dispatchEnd does.
        val completedIter = tasksCompleted.iterator()
        while (completedIter.hasNext()) {
            val t = completedIter.next()
            if (t.isAutoCallbackToUIThread()) continue
            t.getListener()?.onTaskEnd(t, EndResult.COMPLETED, null)
            completedIter.remove()
        }
        val sameIter = tasksSameTask.iterator()
        while (sameIter.hasNext()) {
            val t = sameIter.next()
            if (t.isAutoCallbackToUIThread()) continue
            t.getListener()?.onTaskEnd(t, EndResult.SAME_TASK_BUSY, null)
            sameIter.remove()
        }
        val fileIter = tasksFileBusy.iterator()
        while (fileIter.hasNext()) {
            val t = fileIter.next()
            if (t.isAutoCallbackToUIThread()) continue
            t.getListener()?.onTaskEnd(t, EndResult.FILE_BUSY, null)
            fileIter.remove()
        }

        // Unlike dispatchEnd, this second check skips the post when every task was handled inline.
        if (tasksCompleted.isEmpty() && tasksSameTask.isEmpty() && tasksFileBusy.isEmpty()) {
            return
        }

        // The runnable holds the three caller collections themselves, so they must stay untouched
        // until it runs.
        handler.post(
            MixedBatchEndRunnable(tasksCompleted, tasksSameTask, tasksFileBusy)
        )
    }

    /**
     * Default IDownloadListener that never handles events itself. For each event it reads the
     * task's isAutoCallbackToUIThread flag at that moment, then either forwards to the task's
     * listener on the calling thread or posts a runnable that carries the same arguments.
     */
    class DefaultDownloadListener : IDownloadListener {
        private val handler: Handler

        constructor(handler: Handler) {
            this.handler = handler
        }

        /**
         * Every override below follows this pattern. The flag is read per event, so changing it
         * mid-download switches the path only for later events.
         */
        override fun onTaskStart(task: DownloadTask) {
            if (task.isAutoCallbackToUIThread()) {
                handler.post(TaskStartRunnable(task))
            } else {
                task.getListener()?.onTaskStart(task)
            }
        }

        override fun onRequestHeaders(
            task: DownloadTask,
            requestHeaderFields: Map<String, List<String>>
        ) {
            if (task.isAutoCallbackToUIThread()) {
                handler.post(RequestHeadersRunnable(task, requestHeaderFields))
            } else {
                task.getListener()?.onRequestHeaders(task, requestHeaderFields)
            }
        }

        override fun onResponseHeaders(
            task: DownloadTask,
            responseCode: Int,
            responseHeaderFields: Map<String, List<String>>
        ) {
            if (task.isAutoCallbackToUIThread()) {
                handler.post(ResponseHeadersRunnable(task, responseCode, responseHeaderFields))
            } else {
                task.getListener()?.onResponseHeaders(task, responseCode, responseHeaderFields)
            }
        }

        override fun onTaskStartWithInfo(task: DownloadTask, info: BreakpointInfo) {
            if (task.isAutoCallbackToUIThread()) {
                handler.post(BreakpointStartRunnable(task, info))
            } else {
                task.getListener()?.onTaskStartWithInfo(task, info)
            }
        }

        override fun onResumeFailed(
            task: DownloadTask,
            info: BreakpointInfo,
            cause: ResumeFailedCause
        ) {
            if (task.isAutoCallbackToUIThread()) {
                handler.post(ResumeFailedRunnable(task, info, cause))
            } else {
                task.getListener()?.onResumeFailed(task, info, cause)
            }
        }

        override fun onBlockRequestHeaders(
            task: DownloadTask,
            blockIndex: Int,
            requestHeaderFields: Map<String, List<String>>
        ) {
            if (task.isAutoCallbackToUIThread()) {
                handler.post(ConnectTrialRunnable(task, blockIndex, requestHeaderFields))
            } else {
                task.getListener()?.onBlockRequestHeaders(task, blockIndex, requestHeaderFields)
            }
        }

        /**
         * The last argument is named requestHeaderFields, but on both paths it is passed unchanged
         * as the fourth argument of onBlockResponseHeaders.
         */
        override fun onBlockResponseHeaders(
            task: DownloadTask,
            blockIndex: Int,
            responseCode: Int,
            requestHeaderFields: Map<String, List<String>>
        ) {
            if (task.isAutoCallbackToUIThread()) {
                handler.post(
                    ConnectEndRunnable(task, blockIndex, responseCode, requestHeaderFields)
                )
            } else {
                task.getListener()?.onBlockResponseHeaders(task, blockIndex, responseCode, requestHeaderFields)
            }
        }

        /**
         * This listener applies no throttling and posts one runnable per progress event;
         * isIntervalElapsed is a separate check the caller can use.
         */
        override fun onBlockProgress(task: DownloadTask, blockIndex: Int, increaseBytes: Long) {
            if (task.isAutoCallbackToUIThread()) {
                handler.post(FetchProgressRunnable(task, blockIndex, increaseBytes))
            } else {
                task.getListener()?.onBlockProgress(task, blockIndex, increaseBytes)
            }
        }

        override fun onBlockStart(task: DownloadTask, blockIndex: Int, contentLength: Long) {
            if (task.isAutoCallbackToUIThread()) {
                handler.post(FetchStartRunnable(task, blockIndex, contentLength))
            } else {
                task.getListener()?.onBlockStart(task, blockIndex, contentLength)
            }
        }

        override fun onBlockEnd(task: DownloadTask, blockIndex: Int, contentLength: Long) {
            if (task.isAutoCallbackToUIThread()) {
                handler.post(FetchEndRunnable(task, blockIndex, contentLength))
            } else {
                task.getListener()?.onBlockEnd(task, blockIndex, contentLength)
            }
        }

        /**
         * Makes for a single task the same inline-or-post choice that dispatchEnd makes for a
         * whole collection; the exception may be null.
         */
        override fun onTaskEnd(task: DownloadTask, result: EndResult, e: Exception?) {
            if (task.isAutoCallbackToUIThread()) {
                handler.post(TaskEndRunnable(task, result, e))
            } else {
                task.getListener()?.onTaskEnd(task, result, e)
            }
        }

        /**
         * Each runnable below stores the arguments of one event at post time and replays them in
         * run on the handler's thread.
         */
        class TaskStartRunnable : Runnable {
            private val task: DownloadTask
            constructor(task: DownloadTask) {
                this.task = task
            }
            /**
             * The listener is fetched when run executes, not when the event was posted, so a
             * listener replaced or cleared in between receives or drops the event.
             */
            override fun run() {
                task.getListener()?.onTaskStart(task)
            }
        }

        class RequestHeadersRunnable : Runnable {
            private val task: DownloadTask
            private val requestHeaderFields: Map<String, List<String>>
            constructor(
                task: DownloadTask,
                requestHeaderFields: Map<String, List<String>>
            ) {
                this.task = task
                this.requestHeaderFields = requestHeaderFields
            }
            override fun run() {
                task.getListener()?.onRequestHeaders(task, requestHeaderFields)
            }
        }

        class ResponseHeadersRunnable : Runnable {
            private val task: DownloadTask
            private val responseCode: Int
            private val responseHeaderFields: Map<String, List<String>>
            constructor(
                task: DownloadTask,
                responseCode: Int,
                responseHeaderFields: Map<String, List<String>>
            ) {
                this.task = task
                this.responseCode = responseCode
                this.responseHeaderFields = responseHeaderFields
            }
            override fun run() {
                task.getListener()?.onResponseHeaders(task, responseCode, responseHeaderFields)
            }
        }

        class BreakpointStartRunnable : Runnable {
            private val task: DownloadTask
            private val info: BreakpointInfo
            constructor(task: DownloadTask, info: BreakpointInfo) {
                this.task = task
                this.info = info
            }
            override fun run() {
                task.getListener()?.onTaskStartWithInfo(task, info)
            }
        }

        class ResumeFailedRunnable : Runnable {
            private val task: DownloadTask
            private val info: BreakpointInfo
            private val cause: ResumeFailedCause
            constructor(task: DownloadTask, info: BreakpointInfo, cause: ResumeFailedCause) {
                this.task = task
                this.info = info
                this.cause = cause
            }
            override fun run() {
                task.getListener()?.onResumeFailed(task, info, cause)
            }
        }

        /**
         * Carries an onBlockRequestHeaders event; ConnectEndRunnable below carries
         * onBlockResponseHeaders.
         */
        class ConnectTrialRunnable : Runnable {
            private val task: DownloadTask
            private val blockIndex: Int
            private val requestHeaderFields: Map<String, List<String>>
            constructor(
                task: DownloadTask,
                blockIndex: Int,
                requestHeaderFields: Map<String, List<String>>
            ) {
                this.task = task
                this.blockIndex = blockIndex
                this.requestHeaderFields = requestHeaderFields
            }
            override fun run() {
                task.getListener()?.onBlockRequestHeaders(task, blockIndex, requestHeaderFields)
            }
        }

        class ConnectEndRunnable : Runnable {
            private val task: DownloadTask
            private val blockIndex: Int
            private val responseCode: Int
            private val requestHeaderFields: Map<String, List<String>>
            constructor(
                task: DownloadTask,
                blockIndex: Int,
                responseCode: Int,
                requestHeaderFields: Map<String, List<String>>
            ) {
                this.task = task
                this.blockIndex = blockIndex
                this.responseCode = responseCode
                this.requestHeaderFields = requestHeaderFields
            }
            override fun run() {
                task.getListener()?.onBlockResponseHeaders(
                    task, blockIndex, responseCode, requestHeaderFields
                )
            }
        }

        /**
         * One instance is allocated per progress event, so frequent progress means frequent posts
         * to the handler.
         */
        class FetchProgressRunnable : Runnable {
            private val task: DownloadTask
            private val blockIndex: Int
            private val increaseBytes: Long
            constructor(task: DownloadTask, blockIndex: Int, increaseBytes: Long) {
                this.task = task
                this.blockIndex = blockIndex
                this.increaseBytes = increaseBytes
            }
            override fun run() {
                task.getListener()?.onBlockProgress(task, blockIndex, increaseBytes)
            }
        }

        class FetchStartRunnable : Runnable {
            private val task: DownloadTask
            private val blockIndex: Int
            private val contentLength: Long
            constructor(task: DownloadTask, blockIndex: Int, contentLength: Long) {
                this.task = task
                this.blockIndex = blockIndex
                this.contentLength = contentLength
            }
            override fun run() {
                task.getListener()?.onBlockStart(task, blockIndex, contentLength)
            }
        }

        class FetchEndRunnable : Runnable {
            private val task: DownloadTask
            private val blockIndex: Int
            private val contentLength: Long
            constructor(task: DownloadTask, blockIndex: Int, contentLength: Long) {
                this.task = task
                this.blockIndex = blockIndex
                this.contentLength = contentLength
            }
            override fun run() {
                task.getListener()?.onBlockEnd(task, blockIndex, contentLength)
            }
        }

        /**
         * The exception is passed through unchanged, including null.
         */
        class TaskEndRunnable : Runnable {
            private val task: DownloadTask
            private val result: EndResult
            private val e: Exception?
            constructor(task: DownloadTask, result: EndResult, e: Exception?) {
                this.task = task
                this.result = result
                this.e = e
            }
            override fun run() {
                task.getListener()?.onTaskEnd(task, result, e)
            }
        }
    }

    /** Delivers the end results of the three task groups of [dispatchBatch]
     * on the handler's thread. */
    class MixedBatchEndRunnable : Runnable {
        /**
         * These fields hold the caller's collections by reference, so whatever they contain when
         * run executes is what gets delivered.
         */
        private val tasksCompleted: Collection<DownloadTask>
        private val tasksSameTask: Collection<DownloadTask>
        private val tasksFileBusy: Collection<DownloadTask>
        constructor(
            tasksCompleted: Collection<DownloadTask>,
            tasksSameTask: Collection<DownloadTask>,
            tasksFileBusy: Collection<DownloadTask>
        ) {
            this.tasksCompleted = tasksCompleted
            this.tasksSameTask = tasksSameTask
            this.tasksFileBusy = tasksFileBusy
        }

        /**
         * Uses the same group order as the inline loops in dispatchBatch: completed, then
         * same-task-busy, then file-busy.
         */
        override fun run() {
            for (task in tasksCompleted) {
                task.getListener()?.onTaskEnd(task, EndResult.COMPLETED, null)
            }
            for (task in tasksSameTask) {
                task.getListener()?.onTaskEnd(task, EndResult.SAME_TASK_BUSY, null)
            }
            for (task in tasksFileBusy) {
                task.getListener()?.onTaskEnd(task, EndResult.FILE_BUSY, null)
            }
        }
    }

    /** Delivers one end result to every task left over by [dispatchEnd] on
     * the handler's thread. */
    class BatchEndRunnable : Runnable {
        /**
         * This is the same collection object that dispatchEnd filtered, so it holds only the
         * UI-thread tasks as long as the caller has not modified it since.
         */
        private val tasks: Collection<DownloadTask>
        private val status: EndResult
        private val e: Exception?
        constructor(
            tasks: Collection<DownloadTask>,
            status: EndResult,
            e: Exception?
        ) {
            this.tasks = tasks
            this.status = status
            this.e = e
        }

        /**
         * Every task gets the one status and exception; an empty collection makes this a no-op.
         */
        override fun run() {
            for (task in tasks) {
                task.getListener()?.onTaskEnd(task, status, e)
            }
        }
    }
}
