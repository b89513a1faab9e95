/*
 * Links a sent request to a future's cancellation, so that cancelling the future removes its queue
 * entry by instance id.
 */
package com.evtanix.component.wt.transactionextension.common.ext

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.lib.communication.IRequestBuilder
import com.evtanix.lib.communication.QueueManagement

/**
 * Sends first, then registers the listener to run on GlobalExecutor's executor; instanceId is used
 * only for that removal.
 */
inline fun <T> IRequestBuilder.requestWithCancel(instanceId: Int, completer: CallbackToFutureAdapter.Completer<T>) {
    this.request()
    completer.addCancellationListener({
        cancelQueueRequest(instanceId)
    }, GlobalExecutor.getExecutor())
}

fun cancelQueueRequest(id: Int) {
    QueueManagement.getInstance().remove(id)
}
