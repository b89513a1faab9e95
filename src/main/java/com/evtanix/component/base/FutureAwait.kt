package com.evtanix.component.base

import java.util.concurrent.Future

/**
 * Suspending forms of waiting for a request's Future; all go through [asSuspend], so coroutine
 * cancellation cancels the Future and failures become a failed [Result].
 */
suspend fun <T> awaitFuture(future: Future<Result<T>>): Result<T> = future.asSuspend()

suspend fun <T> Future<Result<T>>.await(): Result<T> = asSuspend()

suspend fun <T> Future<Result<T>>.asSuspendResult(): Result<T> = asSuspend()

@JvmName("awaitFutureReceiver")
suspend fun <T> Future<Result<T>>.awaitFuture(): Result<T> = asSuspend()
