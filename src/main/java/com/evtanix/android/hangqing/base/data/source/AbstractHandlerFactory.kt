/*
 * Caches handlers in a two-level map, keyed first by request client and then by request, and
 * builds missing ones through the subclass's createHandler. All three accessors lock the factory
 * instance, so lookups, creation and removal never interleave.
 */
package com.evtanix.android.hangqing.base.data.source

import com.evtanix.android.hangqing.base.data.request.HXQRequestClient
import com.evtanix.android.hangqing.base.data.request.IHXQRequest

abstract class AbstractHandlerFactory<T : IHandler> {

    private val handlerMap = HashMap<HXQRequestClient, MutableMap<IHXQRequest, T>>()


    @Synchronized
    fun getHandler(requestClient: HXQRequestClient, request: IHXQRequest): T? {
        val subHandlerMap = handlerMap[requestClient] ?: return null
        return subHandlerMap[request]
    }

    @Synchronized
    fun removeHandler(requestClient: HXQRequestClient, request: IHXQRequest): T? {
        val subHandlerMap = handlerMap[requestClient] ?: return null
        val handler = subHandlerMap.remove(request)

        // Dropping an emptied inner map means a later getHandler for that client returns null at
        // once.
        if (subHandlerMap.isEmpty()) {
            handlerMap.remove(requestClient)
        }

        return handler
    }

    @Synchronized
    open fun getOrCreateHandler(requestClient: HXQRequestClient, request: IHXQRequest): T? {
        val subHandlerMap = handlerMap.getOrPut(requestClient) { HashMap() }
        var handler = subHandlerMap[request]

        if (handler == null) {
            // A null result stores nothing, so a later call for the same request tries
            // createHandler again.
            handler = createHandler(request)
            handler?.also { subHandlerMap[request] = it }
        }

        return handler
    }

    abstract fun createHandler(request: IHXQRequest): T?
}
