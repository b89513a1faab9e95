/*
 * Extensions for RequestParam: request2 registers a response callback in the shared queue, ties
 * its removal to the future's cancellation and then sends the request, while withRzrq and
 * withMarketStratification append one parameter only when their flag is true and return the param
 * for chaining.
 */
package com.evtanix.component.wt.blocktrade.oem.expand

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.DirectExecutor
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.connection.RequestParam
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.middleware.data.StuffBaseStruct

/**
 * 通用扩展Api
 */
inline fun <T> RequestParam.request2(
    completer: CallbackToFutureAdapter.Completer<T>,
    frameId: Int,
    pageId: Int,
    filterIds: IntArray? = null,
    background: Boolean = false,
    crossinline block: (struct: StuffBaseStruct) -> Unit
) {
    val requestBuilder = ConnectionHelper.requestEmitter3.build()
        .setCodeB(frameId)
        .setCodeH(pageId)
        .setUrl(serialize())
        .setFlagB(background)
        .setFlagE(true)
    // The ticket is taken before sending because setCodeC attaches it to the request; block is
    // crossinline since it runs inside this queue callback, and it receives the response asserted
    // non-null.
    val ticket = ConnectionHelper.getQueueManagement3().add { r -> block.invoke(r!!) }
    completer.addCancellationListener({ cancelRequest(ticket) }, DirectExecutor.INSTANCE)
    requestBuilder.setCodeC(ticket).request()
}

fun cancelRequest(ticket: Int) {
    QueueManagement.getInstance().remove(ticket)
}

fun RequestParam.withRzrq(isRzrq: Boolean): RequestParam {
    return if (isRzrq) {
        addParam(2016, 1)
    } else {
        this
    }
}

fun RequestParam.withMarketStratification(
    isCjqr: Boolean,
    marketStratification: String,
): RequestParam {
    return if (isCjqr) {
        addParam(2021, marketStratification)
    } else {
        this
    }
}
