@file:JvmName("OEMTradePasswordModifyDataSourceKt")

package com.evtanix.component.wt.tradepasswordmodify.oem.feature.base.data.source

import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.lib.communication.IRequestBuilder
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.middleware.data.StuffBaseStruct

import kotlinx.coroutines.CancellableContinuation

/**
 * Sends a request whose single reply is routed back through a client registered only for this
 * call.
 */
fun <T> IRequestBuilder.request(
    cancellableContinuation: CancellableContinuation<T>,
    callback: ((StuffBaseStruct) -> Unit)?
) {
    val tcpClient = object : ITCPClient {
        override fun receive(struct: StuffBaseStruct?) {
            // The client is only needed for a single reply
            ConnectionHelper.requireConnectionService().queueManagement.removeClient(this)
            if (callback != null && struct != null) callback(struct)
        }
    }
    // The client is registered before sending so its sequence number can tag the request and a
    // prompt reply finds a receiver.
    val seq = ConnectionHelper.requireConnectionService().queueManagement.register(tcpClient)
    // Unregistering on cancellation keeps a late reply from reaching a cancelled continuation.
    cancellableContinuation.invokeOnCancellation {
        ConnectionHelper.requireConnectionService().queueManagement.removeClient(tcpClient)
    }
    setInstanceId(seq)
    request()
}

/**
 * The request type id is the page id the request goes to (1814, 2016, 22016 for the password
 * modify requests).
 */
fun IRequestBuilder.setRequestTypeId(requestTypeId: Int): IRequestBuilder = setPageId(requestTypeId)
