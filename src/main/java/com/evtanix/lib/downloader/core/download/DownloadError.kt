/*
 * Records why a download failed as volatile flags plus the last exception. handleError sorts an
 * IOException into one flag by its type, or by equality with the shared
 * FileBusyAfterRunException.die and InterruptException.die instances, and hasError reports whether
 * any flag is set. Once stopped is true, handleError ignores further exceptions.
 */
package com.evtanix.lib.downloader.core.download

import com.evtanix.lib.downloader.core.exception.FileBusyAfterRunException
import com.evtanix.lib.downloader.core.exception.InterruptException
import com.evtanix.lib.downloader.core.exception.PreAllocateException
import com.evtanix.lib.downloader.core.exception.ResumeFailedException
import com.evtanix.lib.downloader.core.exception.ServerCanceledException
import com.evtanix.lib.downloader.core.util.Log
import java.io.IOException
import java.net.SocketException

open class DownloadError {

    @Volatile
    var resumeFailed = false
        private set

    @Volatile
    var stopped = false

    @Volatile
    var serverCanceled = false
        private set

    @Volatile
    var unknownError = false
        private set

    @Volatile
    var fileBusy = false

    @Volatile
    var preAllocateFailed = false
        private set

    @Volatile
    var lastException: IOException? = null
        private set

    fun handleError(exception: IOException) {
        if (this.stopped) return

        when (exception) {
            is ResumeFailedException -> {
                markResumeFailed(exception)
            }
            is ServerCanceledException -> {
                markServerCanceled(exception)
            }
            // Matched by equality with the single shared instance, not by type; it sets fileBusy
            // without recording lastException.
            FileBusyAfterRunException.die -> fileBusy = true
            is PreAllocateException -> markPreAllocateFailed(exception)
            // The shared interrupt instance leaves every flag and lastException unchanged.
            InterruptException.die -> {
                //not handle the interrupt exception.
            }
            else -> {
                markUnknownError(exception)

                // Any unrecognised IOException is flagged unknown; socket errors are flagged but
                // not logged.
                if ((exception is SocketException) == false) {
                    Log.debug("Catch unknown error $exception")
                }
            }
        }
    }

    fun markPreAllocateFailed(exception: IOException) {
        preAllocateFailed = true
        lastException = exception
    }

    fun markUnknownError(exception: IOException) {
        unknownError = true
        lastException = exception
    }

    fun markServerCanceled(exception: IOException) {
        serverCanceled = true
        lastException = exception
    }

    fun markResumeFailed(exception: IOException) {
        resumeFailed = true
        lastException = exception
    }

    /**
     * Any one flag makes this true, even stopped or fileBusy when lastException is still null.
     */
    fun hasError(): Boolean{
        return resumeFailed
                || stopped
                || serverCanceled
                || unknownError
                || fileBusy
                || preAllocateFailed
    }
}
