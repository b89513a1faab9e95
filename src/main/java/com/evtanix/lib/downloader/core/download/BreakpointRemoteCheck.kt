/*
 * Runs a trial connection for the task and turns the response into a resumable flag, a failure
 * cause, the reported instance length and whether ranges are accepted. Before judging, it lets the
 * download strategy validate the response filename and copies the chunked flag and etag into the
 * shared BreakpointInfo, so the later local check sees them. Call check before reading the
 * properties, and use requireCause only when resumable is false.
 */
package com.evtanix.lib.downloader.core.download

import com.evtanix.lib.downloader.DownloadTask
import com.evtanix.lib.downloader.Downloader
import com.evtanix.lib.downloader.core.breakpoint.BreakpointInfo
import com.evtanix.lib.downloader.core.exception.FileBusyAfterRunException
import com.evtanix.lib.downloader.core.exception.ServerCanceledException
import com.evtanix.lib.downloader.core.status.ResumeFailedCause
import java.io.IOException

/**
 * [BreakpointInfo] 和 [DownloadTask] 远程校验
 */
class BreakpointRemoteCheck(
    val task: DownloadTask,
    val info: BreakpointInfo,
    private val checkSupportRange: Boolean
) {

    var resumable: Boolean = false
        private set
    var cause: ResumeFailedCause? = null
        private set
    var instanceLength: Long = 0
        private set
    var acceptRanges: Boolean = false
        private set

    @Throws(IOException::class)
    fun check() {
        val downloader = Downloader.instance()
        val downloadStrategy = downloader.downloadStrategy
        val dispatcher = downloader.downloadDispatcher

        // Any IOException from the trial propagates out of check unchanged.
        val connectTrial = ConnectTrial(task, info, checkSupportRange)
        connectTrial.executeTrial()
        downloadStrategy.validFilenameFromResponse(connectTrial.responseFilename, task, info)
        info.isChunked = connectTrial.isChunked
        info.etag = connectTrial.responseEtag

        // After the response filename has been applied, the dispatcher is asked whether the task
        // now conflicts with another running one; if it does, check throws instead of judging
        // resumability.
        if (dispatcher.isFileConflictAfterRun(task)) {
            throw FileBusyAfterRunException.create()
        }

        if (checkSupportRange) {
            // The strategy is told whether any bytes were already saved (totalOffset not zero). A
            // null result means no precondition failed, which makes the breakpoint resumable and
            // leaves cause null.
            val rangeNotSatisfiable = downloadStrategy.getPreconditionFailedCause(
                connectTrial.responseCode, info.totalOffset != 0L, info, connectTrial.responseEtag
            )
            resumable = checkSupportRange && rangeNotSatisfiable == null
            cause = when {
                !checkSupportRange -> ResumeFailedCause.SUPPORT_RANGE_NOT_CHECK
                else -> rangeNotSatisfiable
            }
            instanceLength = connectTrial.instanceLength
            acceptRanges = connectTrial.isAcceptRange
            // A 416 with a non-negative length on a resumable breakpoint skips the server-cancel
            // check. For example, a 416 with length 500 and resumable true never throws
            // ServerCanceledException here, while any other response code goes to
            // isServerCanceled.
            if (!isRangeNotSatisfiable(connectTrial.responseCode, instanceLength, resumable)) {
                val retry = downloadStrategy.isServerCanceled(connectTrial.responseCode, info.totalOffset != 0L)
                if (retry) {
                    throw ServerCanceledException(connectTrial.responseCode, info.totalOffset)
                }
            }
        } else {
            // With range checking off, resumable and acceptRanges are forced to false even when
            // the server accepts ranges, so block assembly downstream never sees range support.
            resumable = false
            cause = ResumeFailedCause.SUPPORT_RANGE_NOT_CHECK
            instanceLength = connectTrial.instanceLength
            acceptRanges = false
        }
    }

    /**
     * After check, cause is null exactly when resumable is true, so this throws for a resumable
     * result.
     */
    fun requireCause(): ResumeFailedCause {
        if (cause == null) throw IllegalStateException("No cause find with resumable:$resumable")
        return cause!!
    }

    /**
     * 416 Range Not Satisfiable
     */
    fun isRangeNotSatisfiable(responseCode: Int, instanceLength: Long, resumable: Boolean): Boolean {
        return responseCode == 416 &&
            instanceLength >= 0 &&
            resumable
    }
}
