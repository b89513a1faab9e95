/*
 * Kotlin extension helpers for pages and view models: a table header lookup, debounced click
 * listeners for ConstraintLayout groups, a string default, navigation with parameters, and turning
 * failed results into a ViewModel message. The request functions tie an IRequestBuilder to the
 * connection queue. request enqueues a result callback to obtain an instance ID and keeps that ID
 * in a Ref.IntRef, which the callback, the cancellation listener and the sender share. It then
 * sends the request. asSuspend turns a Future of Result into a suspending call whose cancellation
 * cancels the Future.
 */
package com.evtanix.component.base

import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.widget.Group
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.mvvm.BaseViewModel
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.base.utils.setDebouncedOnClickListener
import com.evtanix.lib.communication.IRequestBuilder
import com.evtanix.lib.log.Logger
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.cancelFutureOnCancellation
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.Future

/**
 * Finds the position of dataId in tableHeadId and returns the header at the same position in
 * tableHead. For example, ids [10, 34] with heads [Name, Price] give Price for 34. A missing id,
 * or a null tableHeadId or tableHead, yields null.
 */
fun StuffTableStruct.getTableHeadByDataId(dataId: Int): String? {
    val idIndex = tableHeadId?.indexOfFirst {
        it == dataId
    } ?: return null
    val head = tableHead ?: return null

    return if (idIndex != -1) head[idIndex] else null
}

fun Group.setReferencedClickListener(listener: (View) -> Unit) {
    // Each referenced id is looked up from the root of the whole view hierarchy, and ids with no
    // matching view are silently skipped.
    referencedIds.forEach {
        rootView.findViewById<View?>(it)?.setDebouncedClickListener(onClick = listener)
    }
}

/**
 * Same as setReferencedClickListener, but takes a View.OnClickListener instead of a lambda.
 */
fun Group.setReferencedClickListenerCallback(listener: View.OnClickListener) {
    referencedIds.forEach {
        rootView.findViewById<View?>(it)?.setDebouncedOnClickListener(
            listener = listener
        )
    }
}

fun String?.defaultIfEmpty(default: String = "--"): String {
    // Both null and "" map to default. A whitespace-only string such as " " is not empty and is
    // returned unchanged.
    return if (TextUtils.isEmpty(this)) default else this!!
}

/**
 * Copies every map entry, null values included, into a fresh EQParam on a new HXIntent for
 * frameId, then navigates with that intent.
 */
fun HXUIController.navigateWithParams(frameId: Int, params: Map<String, Any?>) = navigate(
    HXIntent(frameId).also { intent ->
        intent.param = EQParam().also { param ->
            params.forEach { (t: String, u: Any?) ->
                param.put(t, u)
            }
        }
    }
)

fun <T> BaseViewModel.handleResult(result: Result<T>, onSuccess: (Result<T>) -> Unit) {
    // On success the whole result goes to onSuccess. On failure a message is posted through
    // setMessage; the title is set only when it is not blank, and the content always comes from
    // result.message.
    if (result.isSuccess) {
        onSuccess(result)
    } else {
        setMessage(
            MessageInfo.Builder().apply {
                result.title?.takeIf { title ->
                    !title.isBlank()
                }?.let { title ->
                    setTitle(title)
                }
                setContent(result.message)
            }.build())
    }
}

/**
 * 确认您传入request方法的completer对象添加了正确的cancel时机：
 *  • 既包括意外情况被动的吊销，防止进行内存泄漏
 *  • 也包括由用户主动吊销，后续协程会自动取消对应的Future（见asSuspend方法）
 * */
@Deprecated(
    "方法已过期",
    ReplaceWith("IRequestBuilder.request(completer,autoCancel,handler)"),
    DeprecationLevel.WARNING
)
fun IRequestBuilder.requestWithHandler(
    completer: CallbackToFutureAdapter.Completer<*>,
    handler: ((StuffBaseStruct) -> Unit)?,
) {
    // Forwards with autoCancel set to false and drops the returned instance ID.
    request(
        completer, false, handler
    )
}

/**
 * 确认您传入request方法的completer对象添加了正确的cancel时机：
 *  • 既包括意外情况被动的吊销，防止进行内存泄漏
 *  • 也包括由用户主动吊销，后续协程会自动取消对应的Future（见asSuspend方法）
 * @param autoCancel 请求结束后，自动撤回实例ID
 * @see completer.addCancellationListener
 * */
fun IRequestBuilder.request(
    completer: CallbackToFutureAdapter.Completer<*>,
    autoCancel: Boolean = false,
    handler: ((StuffBaseStruct) -> Unit)?,
): Int {
    // A mutable holder is needed because the enqueued callback is created before enqueue returns
    // the ID. The callback, the cancellation listener and the sender all read element when they
    // run, after it has been assigned.
    val instanceId = Ref.IntRef()
    instanceId.element = ConnectionHelper.getQueueManagement().enqueue {
        onRequestResult(handler, autoCancel, instanceId, it)
    }

    // Cancelling the completer removes the queue entry on the disk IO executor.
    completer.addCancellationListener(Runnable {
        cancelRequest(instanceId)
    }, GlobalExecutor.diskIoExecutor)

    // From the main thread the request is sent synchronously. From any other thread it is handed
    // to the disk IO executor, so the ID may be returned before the request is sent.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        sendRequest(instanceId)
    } else {
        GlobalExecutor.diskIoExecutor.execute {
            sendRequest(instanceId)
        }
    }
    return instanceId.element
}

private fun onRequestResult(
    function: ((StuffBaseStruct) -> Unit)?,
    autoCancel: Boolean,
    instanceId: Ref.IntRef,
    struct: StuffBaseStruct
) {
    function?.invoke(struct)
    // With autoCancel, the queue entry is removed once the handler has run. Otherwise it stays
    // registered until the completer is cancelled.
    if (autoCancel) {
        ConnectionHelper.getQueueManagement().remove(instanceId.element)
    }
}

private fun cancelRequest(instanceId: Ref.IntRef) = ConnectionHelper.getQueueManagement()
    .remove(instanceId.element)

// 进行最终发送
private fun IRequestBuilder.sendRequest(instanceId: Ref.IntRef) {
    // The instance ID is set on the builder before request() is called.
    setInstanceId(instanceId.element)
    request()
}

suspend fun <T> Future<Result<T>>.asSuspend(): Result<T> =
    suspendCancellableCoroutine { cancellableContinuation ->
        cancellableContinuation.cancelFutureOnCancellation(this)
        try {
            // get() runs inside the block and blocks the calling thread until the Future
            // completes. The handler registered just above cancels the Future if the coroutine is
            // cancelled first.
            cancellableContinuation.resume(get())
        } catch (e: Exception) {
            // Any exception from get(), including cancellation or an execution failure, is logged
            // and returned as a failed Result from Result.fromThrowable instead of being thrown.
            Logger.logThrowable(e, "Future#asSuspend() throw exception!")
            cancellableContinuation.resume(Result.fromThrowable<T>(e))
        }
    }
