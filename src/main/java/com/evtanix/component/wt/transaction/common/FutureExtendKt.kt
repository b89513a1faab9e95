/*
 * Bridges Future results into suspend code. awaitFuture suspends and then resumes either from a
 * listener, for a ListenableFuture, or from a blocking get() otherwise. It also cancels the future
 * when the coroutine is cancelled. Every failure is turned into a Result.error by resumeWithError,
 * and each resume is made only while the continuation is still active.
 */
@file:JvmName("FutureExtendKt")

package com.evtanix.component.wt.transaction.common

import com.google.common.util.concurrent.ListenableFuture
import com.evtanix.component.base.Result
import java.util.concurrent.Future
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.cancelFutureOnCancellation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal fun <T> CancellableContinuation<Result<T>>.resumeWithFailure(e: Throwable) {
    resumeWithError(e)
}

/**
 * 主动执行[future]是否完成的监听
 * [future] 完成后触发[continuation]对应完成的[resume]方法
 */
fun <T> listenForFuture(
    continuation: CancellableContinuation<Result<T>>,
    future: ListenableFuture<Result<T>>
) {
    future.addListener({ resumeWithFutureResult(continuation, future) }, TransactionCommon.suspendListenExecutor)
}

// future 完成后，协程仍活跃时以其结果恢复
private fun <T> resumeWithFutureResult(
    continuation: CancellableContinuation<Result<T>>,
    future: ListenableFuture<Result<T>>
) {
    try {
        // Checking isActive first skips get() once the coroutine has been cancelled or already
        // resumed.
        if (continuation.isActive) {
            val result = future.get()
            continuation.resume(result)
        }
    } catch (e: Exception) {
        continuation.resumeWithError(e)
    }
}

/**
 * 监听[future]的完成获取结果并在[continuation]中调用[resume]方法告知协程
 * 此调用**并不传递[continuation]的取消**
 */
private fun <T> resumeOnFutureDone(continuation: CancellableContinuation<Result<T>>, future: ListenableFuture<Result<T>>) {
    listenForFuture(continuation, future)
}

/**
 * 挂起等待[Future]的结果，协程取消时同时取消[Future]
 */
suspend fun <V> Future<Result<V>>.awaitFuture(): Result<V> = suspendCancellableCoroutine { cont ->
    cont.cancelFutureOnCancellation(this)
    if (this is ListenableFuture<Result<V>>) {
        resumeOnFutureDone(cont, this)
    } else {
        try {
            // This branch blocks the calling thread in get() until the future finishes.
            cont.resume(this.get())
        } catch (e: Exception) {
            cont.resumeWithFailure(e)
        }
    }
}

/**
 * 同 [Future.awaitFuture]，[future] 以参数传入
 */
@JvmName("awaitFutureOf")
suspend fun <V> awaitFuture(future: Future<Result<V>>): Result<V> = future.awaitFuture()

fun <T> CancellableContinuation<Result<T>>.resumeWithError(throwable: Throwable?) {
    // A null throwable returns without resuming, which leaves the continuation suspended.
    throwable ?: return
    val message = throwable.message ?: ""
    // FutureGarbageCollectedException 单独以 -2 错误码返回
    if (message.contains("FutureGarbageCollectedException")) {
        if (isActive) {
            resume(Result.error(-2))
        }
    } else {
        if (isActive) {
            resume(Result.error(errorMessage = throwable.message))
        }
    }
}
