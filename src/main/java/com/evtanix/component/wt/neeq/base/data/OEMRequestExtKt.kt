/*
 * Bridges callback-style requests to coroutines and futures. Each request function registers a
 * one-shot ITCPClient with the connection service's queue, writes the returned queue id into the
 * request with setCodeC, and only then calls request(). When a reply arrives, the client removes
 * itself from the queue and passes any non-null reply to the handler. Cancelling the waiting
 * coroutine or future also removes the client. awaitFuture lets a coroutine wait on a Future.
 */
package com.evtanix.component.wt.neeq.base.data

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.DirectExecutor
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.lib.communication.IRequestBuilder
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.communication.exception.QueueFullException
import com.evtanix.middleware.data.StuffBaseStruct
import java.util.concurrent.Future
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.cancelFutureOnCancellation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 发送请求，协程取消时移除回调
 */
fun <T> IRequestBuilder.requestAndAwait(
    cancellableContinuation: CancellableContinuation<T>,
    handler: ((StuffBaseStruct) -> Unit)?,
) {
    // The client unregisters itself before calling the handler; a null reply is skipped and the
    // handler is not called.
    val client = object : ITCPClient {
        override fun receive(stuffBaseStruct: StuffBaseStruct?) {
            ConnectionHelper.requireConnectionService().queueManagement.removeClient(this)
            stuffBaseStruct?.let { handler?.invoke(it) }
        }
    }
    // Registration comes first so the queue id exists before setCodeC attaches it and request()
    // sends.
    val qsid: Int = ConnectionHelper.requireConnectionService().queueManagement.enqueue(client)
    // If the coroutine is cancelled before a reply, the client is taken off the queue so it no
    // longer waits.
    cancellableContinuation.invokeOnCancellation {
        ConnectionHelper.requireConnectionService().queueManagement.removeClient(client)
    }
    setCodeC(qsid)
    request()
}

/**
 * 发送请求，Future 取消时移除回调
 */
@Throws(QueueFullException::class)
fun <T> IRequestBuilder.requestWithCompleter(
    completer: CallbackToFutureAdapter.Completer<T>,
    handler: ((StuffBaseStruct) -> Unit)?,
) {
    val client = object : ITCPClient {
        override fun receive(stuffBaseStruct: StuffBaseStruct?) {
            ConnectionHelper.requireConnectionService().queueManagement.removeClient(this)
            stuffBaseStruct?.let { handler?.invoke(it) }
        }
    }
    val qsid: Int = ConnectionHelper.requireConnectionService().queueManagement.enqueue(client)
    // DirectExecutor runs the removal on the thread that cancels the future, with no extra
    // dispatch.
    completer.addCancellationListener({
        ConnectionHelper.requireConnectionService().queueManagement.removeClient(client)
    }, DirectExecutor.INSTANCE)
    setCodeC(qsid)
    request()
}

/**
 * Cancelling the coroutine cancels the future; get() blocks the current thread until the future is
 * done, then its result or thrown exception resumes the coroutine.
 */
suspend fun <T> Future<T>.awaitFuture(): T =
    suspendCancellableCoroutine { continuation: CancellableContinuation<T> ->
        continuation.cancelFutureOnCancellation(this);
        try {
            continuation.resume(this.get())
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }
    }
