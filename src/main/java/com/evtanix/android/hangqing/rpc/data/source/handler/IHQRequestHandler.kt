/*
 * Handlers start or stop a subscription and take the callback that receives their responses.
 */
package com.evtanix.android.hangqing.rpc.data.source.handler

import com.evtanix.android.hangqing.base.data.request.IResponseCallback
import com.evtanix.android.hangqing.base.data.source.IHandler

interface IHQRequestHandler : IHandler {
    fun subscribe()
    fun unsubscribe()

    fun setResponseCallback(callback: IResponseCallback?)
}
