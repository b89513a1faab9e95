/*
 * Bridges a Future<Result<V>> into a coroutine. awaitFuture suspends and arranges for the future
 * to be cancelled if the coroutine is cancelled. A ListenableFuture resumes the coroutine on the
 * main executor when it completes, while a plain Future is read with a blocking get. Exceptions
 * thrown by get become Result.error carrying the exception message, and a cancelled
 * ListenableFuture cancels the continuation instead of resuming it.
 */
package com.evtanix.component.wt.margintransaction.feature

import com.google.common.util.concurrent.ListenableFuture
import com.evtanix.component.base.Result
import com.evtanix.component.base.concurrent.GlobalExecutor
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.cancelFutureOnCancellation
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.Future
import kotlin.coroutines.resume

private fun <T> ListenableFuture<Result<T>>.resumeWhenDone(cont: CancellableContinuation<Result<T>>) {
    addResumeListener(cont, this)

}

private fun <T> addResumeListener(
    cont: CancellableContinuation<Result<T>>,
    listenableFuture: ListenableFuture<Result<T>>
) {
    listenableFuture.addListener(
        { resumeFromFuture(listenableFuture, cont) },
        GlobalExecutor.mainExecutor
    )
}

private fun <T> resumeFromFuture(
    future: ListenableFuture<Result<T>>,
    continuation: CancellableContinuation<Result<T>>
) {
    try {
        // A cancelled future cancels the awaiting coroutine.
        if (!future.isCancelled) {
            val result = future.get()
            continuation.resume(result)
        } else {
            continuation.cancel()
        }
    } catch (e: Exception) {
        if (!future.isCancelled) {
            continuation.resume(Result.error<T>(errorMessage = (e.message)))
        }
    }
}


suspend fun <V> Future<Result<V>>.awaitFuture(): Result<V> {

    return suspendCancellableCoroutine { cont ->
        cont.cancelFutureOnCancellation(this)
        if (this is ListenableFuture) {
            resumeWhenDone(cont)
        } else {
            try {
                // A plain Future has no completion callback, so this blocks the calling thread
                // until the value is ready.
                cont.resume(this.get())
            } catch (e: Exception) {
                cont.resume(Result.error<V>(errorMessage = (e.message)))
            }
        }

    }
}
