/*
 * Gets connection managers from Router's IConnectionService and keeps the most recent HsslManager
 * it obtained.
 */
package com.evtanix.component.gm.certification

import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.environment.Environment
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.communication.IQueue
import com.evtanix.lib.communication.connections.gm.HsslManager
import com.evtanix.lib.communication.connections.gm.IGMConnectionManager
import com.evtanix.router.Router

object GMConnectionHelper {

    /**
     * Replaced on each getHsslManager call that finds an IGMConnectionManager, and directly by
     * setHsslManager.
     */
    private var cachedManager: HsslManager? = null

    @JvmStatic
    fun getDefaultConnectionManager(): IConnectionManager? {
        return Router.getService(IConnectionService::class.java)
            .getConnectionManager(0)
    }

    @JvmStatic
    fun getQueue(): IQueue {
        return ConnectionHelper.getHqConnectionManager().queueManagement
    }

    @JvmStatic
    fun getEnvConnectionManager(): IConnectionManager {
        // Manager 5 or 4 is chosen by Environment.isRpc, which is checked again on every call.
        return if (Environment.isRpc()) {
            Router.getService(IConnectionService::class.java)
                .getConnectionManager(5)
        } else {
            Router.getService(IConnectionService::class.java)
                .getConnectionManager(4)
        }
    }

    fun getHsslManager(): HsslManager? {
        val iConnectionManager = getEnvConnectionManager()
        // If the current manager is not an IGMConnectionManager, the old cached value is returned,
        // possibly null. The certificate manager treats null as connection unavailable.
        if (iConnectionManager is IGMConnectionManager) {
            cachedManager = iConnectionManager.hsslManager
        }
        return cachedManager
    }

    fun setHsslManager(hsslManager: HsslManager?) {
        cachedManager = hsslManager
    }
}
