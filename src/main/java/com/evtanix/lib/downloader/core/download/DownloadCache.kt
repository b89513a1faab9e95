package com.evtanix.lib.downloader.core.download

import com.evtanix.lib.downloader.core.file.MultiPointOutputStream
import java.io.IOException

/**
 * 下载缓存, 记录下载过程中的错误状态
 */
open class DownloadCache(
    val outputStream: MultiPointOutputStream?,
) : DownloadError() {
    /**
     * Used for failures before any output stream exists. The error is marked as unknown as soon as
     * it is built.
     */
    class PreError(realCase: IOException) : DownloadCache(null) {
        init {
            markUnknownError(realCase)
        }
    }

    /** Cancel stops the cache, so a stopped cache means the user cancelled the task. */
    fun isUserCanceled(): Boolean = stopped

    fun isServerCanceled(): Boolean = serverCanceled

    fun isUnknownError(): Boolean = unknownError

    fun isResumeFailed(): Boolean = resumeFailed

    fun isFileBusy(): Boolean = fileBusy

    fun isPreAllocateFailed(): Boolean = preAllocateFailed
}
