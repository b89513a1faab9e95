/*
 * Looks up an IConnectionStatusDelegate from the router once, when the object loads, and forwards
 * init and destroy to it; both do nothing if none was registered.
 */
package com.evtanix.net

import com.evtanix.router.Router

object ConnectionStatusHelper {
    private val statusDelegate: IConnectionStatusDelegate? = Router.getService(IConnectionStatusDelegate::class.java)


    fun destroy() {
        statusDelegate?.destroy()
    }

    fun init() {
        statusDelegate?.init()
    }


}
