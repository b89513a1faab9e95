/*
 * Defines the operations ConnectionServiceHelper forwards to the active OEM or RPC delegate:
 * setup, pause and resume, teardown, and access to connection managers.
 */
package com.evtanix.net

import android.content.Context

import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.connections.gm.HsslManager

interface IConnectionServiceDelegate {
    val defaultConnectionManager: IConnectionManager?
    fun init(context: Context)
    fun getActiveConnectionManager(): IConnectionManager?
    fun pause()
    fun resume()
    val hsslManager: HsslManager?
    fun destroy()
}
