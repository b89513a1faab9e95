/*
 * Decides, without network access, whether a stored breakpoint can still be resumed against the
 * task's file. checkAll runs three independent checks, stores each result in its read-only flag
 * and sets dirty when any of them fails. resolveFailedCause then turns the first failing flag, in
 * the order info, file, output stream, into a ResumeFailedCause. The instance length from the
 * remote check is passed in so the stored total length can be compared with what the server
 * reports now.
 */
package com.evtanix.lib.downloader.core.download

import com.evtanix.lib.downloader.DownloadTask
import com.evtanix.lib.downloader.Downloader
import com.evtanix.lib.downloader.core.breakpoint.BreakpointInfo
import com.evtanix.lib.downloader.core.status.ResumeFailedCause
import com.evtanix.lib.downloader.core.util.Util

/**
 * [BreakpointInfo] 和 [DownloadTask] 的本地校验，然后得出檢測結果 [dirty]
 */
class BreakpointLocalCheck(
    val task: DownloadTask,
    val info: BreakpointInfo,
    private val responseInstanceLength: Long
) {

    /**
     * All four flags stay false until checkAll runs, so read them only after calling it.
     */
    var dirty: Boolean = false
        private set
    var fileExist: Boolean = false
        private set
    var infoRight: Boolean = false
        private set
    var outputStreamSupport: Boolean = false
        private set

    fun checkAll() {
        infoRight = checkInfoRight()
        outputStreamSupport = checkOutputStreamSupport()
        fileExist = checkFileExist()
        dirty = !infoRight || !fileExist || !outputStreamSupport
    }

    /**
     * Call this only after checkAll has set dirty; with all three flags true it throws. If both
     * the info and the file are bad, INFO_DIRTY is reported.
     */
    fun resolveFailedCause(): ResumeFailedCause {
        return when {
            !infoRight -> {
                ResumeFailedCause.INFO_DIRTY
            }
            !fileExist -> {
                ResumeFailedCause.FILE_NOT_EXIST
            }
            !outputStreamSupport -> {
                ResumeFailedCause.OUTPUT_STREAM_NOT_SUPPORT
            }
            else -> throw IllegalStateException("No cause find with dirty:$dirty")
        }
    }

    /**
     * For a uri where hasCustomMkdir is true, existence is judged by a prior size above zero, so
     * an empty file counts as missing. Otherwise the task's File is checked, and a null file
     * counts as missing.
     */
    fun checkFileExist(): Boolean {
        return if (Util.hasCustomMkdir(task.uri)) {
            Util.getPriorSize(task.uri) > 0
        } else {
            task.file?.exists() ?: false
        }
    }

    fun checkInfoRight(): Boolean {
        val blockCount = info.blockCount
        if (blockCount <= 0) {
            return false
        }
        if (info.isChunked) return false
        // check file exists
        if (info.file == null) return false
        // check file changed
        if (info.file != task.file) return false
        // A local file longer than the recorded total cannot be a partial copy of this download.
        if (info.file!!.length() > info.totalLength) {
            return false
        }
        // A response length of zero or less is treated as unknown and is not compared. For
        // example, a response length of 1000 against a stored total of 900 fails the check.
        if (responseInstanceLength > 0 && info.totalLength != responseInstanceLength) {
            return false
        }
        // check every block has a valid offset
        (0 until blockCount).forEach {
            // A block with offset 0 has no progress yet and simply starts from its beginning; only
            // a negative offset makes the whole info unusable for resuming.
            if (info.getBlock(it).currentOffset < 0) return false
        }
        return true
    }

    /**
     * A seekable stream accepts any block layout. Otherwise only a single block is accepted, and
     * only when the file strategy does not preallocate the length for this task.
     */
    fun checkOutputStreamSupport(): Boolean {
        val downloader = Downloader.instance()
        if (downloader.outputStreamFactory.supportSeek()) {
            return true
        }
        // without seek support only a single block can be written
        if (info.blockCount != 1) return false

        return !downloader.processFileStrategy.isPreAllocateLength(task)
    }

    override fun toString(): String {
        return "BreakpointLocalCheck(task=$task, info=$info, responseInstanceLength=$responseInstanceLength, dirty=$dirty" +
            ", fileExit=$fileExist, infoRight=$infoRight, outputStreamSupport=$outputStreamSupport)"
    }
}
