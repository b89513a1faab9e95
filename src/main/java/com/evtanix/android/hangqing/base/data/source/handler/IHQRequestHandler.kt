/*
 * Contract for handing a request handler its data source, starting it either directly or buffered
 * with a callback, sending it, or cancelling it.
 */
package com.evtanix.android.hangqing.base.data.source.handler

import com.evtanix.android.hangqing.base.data.request.IResponseCallback
import com.evtanix.android.hangqing.base.data.source.IHandler
import com.evtanix.android.hangqing.base.data.source.IOEMDataSource

interface IHQRequestHandler : IHandler {
    val frameId: Int

    fun setOemDataSource(dataSource: IOEMDataSource)

    fun requestDirectly(callback: IResponseCallback)

    fun requestBuffered(callback: IResponseCallback)

    fun sendRequest()

    fun cancel()
}
