/*
 * Turns a queued TCP exchange, which answers through a callback, into a suspending call. `request`
 * enqueues a listener client to get an instance id, stamps that id into the built request, sends
 * it, and suspends until the listener resumes with `handleResult`'s value or `timeOut` runs out.
 * The cancel, exception and timeout paths remove the queued client, and `cancelFlag` is cleared
 * once the attempt ends. The two small helpers wrap a timeout-bounded suspension and a result
 * capture that lets cancellation through.
 */
package com.evtanix.component.wt.data

import com.evtanix.component.wt.data.model.LoginResult
import com.evtanix.component.wt.data.model.Reason
import com.evtanix.lib.communication.IRequestBuilder
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.log.Logger
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun RequestCaller.request(
    requestParam: () -> RequestBuilderParam,
    requestText: (() -> String?)? = null,
    buildBuffer: ((Int) -> ByteArray?)? = null,
    handleRequest: ((IRequestBuilder) -> Unit)? = null,
    timeOut: Long,
    handleResult: (StuffBaseStruct) -> LoginResult
) : LoginResult {
    val connectionService = this.connectionService
    val queueManagement = connectionService.queueManagement
    // Only one request may run at a time for this caller
    if (!cancelFlag.compareAndSet(false, true)) {
        // This return comes before the try, so the finally below does not clear the flag that the
        // running request still holds.
        return LoginResult.LogInFailed(reason = Reason.Executed)
    }
    var result: LoginResult? = null
    var instanceId: Int = 0
    try {
        result = withTimeoutOrNull(timeOut) {
            suspendCancellableCoroutine<LoginResult> { continuation ->
                try {
                    // Enqueueing comes first because the returned id is needed for codeC and is
                    // passed to buildBuffer.
                    instanceId = queueManagement.enqueue(object : ITCPClient {
                        override fun receive(struct: StuffBaseStruct) {
                            // Text struct 3046 is passed to the caller and does not finish the request
                            if (struct is StuffTextStruct && struct.id == 3046) {
                                this@request.handleAnnouncement(struct)
                                return
                            }
                            queueManagement.getClientIndex(this)
                            continuation.resume(handleResult(struct))
                        }
                    })
                    this@request.continuation = continuation
                    requestParam().run {
                        val builder = connectionService.requestEmitter.build()
                            .setCodeB(frameId)
                            .setCodeH(pageId)
                            .setCodeC(instanceId)
                            .setCodeD(requestType)
                        builder.setUrl(requestText?.invoke())
                        builder.setBody(buildBuffer?.invoke(instanceId))
                        handleRequest?.invoke(builder)
                        builder.request()
                    }
                } catch (e: Exception) {
                    // Failures while enqueueing or building are resumed into the continuation, so
                    // they leave withTimeoutOrNull and reach the generic catch below.
                    continuation.resumeWithException(e)
                }
            }
        }
    } catch (e: CancellationException) {
        // If cancellation arrives before enqueue returns, instanceId is still 0, and remove is
        // called with 0.
        queueManagement.remove(instanceId)
        return LoginResult.LogInFailed(reason = Reason.Cancel)
    } catch (e: Exception) {
        queueManagement.remove(instanceId)
        return LoginResult.LogInException()
    } finally {
        cancelFlag.getAndSet(false)
    }
    // The continuation only resumes with a non-null LoginResult, so null here means timeOut
    // elapsed.
    if (result == null) {
        queueManagement.remove(instanceId)
        return LoginResult.LogInTimeOut()
    }
    return result
}

/**
 * Yields null if the continuation has not resumed after timeOut milliseconds, and block is
 * responsible for resuming it.
 */
internal suspend inline fun <T> suspendCancellableCoroutineWithTimeout(
    timeOut: Long, crossinline block: (CancellableContinuation<T>) -> Unit
): T? {
    return withTimeoutOrNull(timeOut) {
        suspendCancellableCoroutine { continuation ->
            block(continuation)
        }
    }
}

internal suspend fun <T> suspendRunCatching(block: suspend () -> T): Result<T> {
    return try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger.b("suspendRunCatching")
            .c(e, "Failed to evaluate a suspendRunCatchingBlock. Returning failure Result")
        Result.failure(e)
    }
}
