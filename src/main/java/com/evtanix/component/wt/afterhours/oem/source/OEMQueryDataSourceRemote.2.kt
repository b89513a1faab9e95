package com.evtanix.component.wt.afterhours.oem.source

import com.evtanix.component.wt.afterhours.base.data.AfterHourResult
import java.util.concurrent.Future
import kotlin.coroutines.resume
import kotlinx.coroutines.cancelFutureOnCancellation
import kotlinx.coroutines.suspendCancellableCoroutine

// Waits for the future's result; any exception is turned into an error result carrying its message.
suspend fun <T> Future<AfterHourResult<T>>.awaitFuture(): AfterHourResult<T> = suspendCancellableCoroutine {
    // Cancelling the coroutine also cancels the future.
    it.cancelFutureOnCancellation(this)
    try {
        // get() blocks the calling thread until the future completes, so this never truly
        // suspends.
        it.resume(this.get())
    } catch (e: Exception) {
        it.resume(AfterHourResult.error(errorMsg = e.message))
    }
}
