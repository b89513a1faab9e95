/*
 * Holds the process-wide IConnectionService and switches between an OEM and an RPC pair of service
 * and status delegates. All four delegates are built eagerly around the same service when the
 * object loads. The OEM pair is active until initialize picks a pair from Environment.isRpc and
 * sets the service mode to match. The other members forward to whichever pair is current, mostly
 * under the object's monitor, so they reflect the RPC setup only after initialize has run.
 */
package com.evtanix.net

import android.content.Context

import com.evtanix.component.base.environment.Environment
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.communication.connections.gm.HsslManager
import com.evtanix.router.Router

import kotlin.jvm.JvmStatic

object ConnectionServiceHelper {
    /**
     * The !! operator makes loading this object throw NullPointerException if the router returns
     * no IConnectionService.
     */
    val connectionService: IConnectionService = Router.getService(IConnectionService::class.java)!!
        @JvmStatic
        @Synchronized get

    /**
     * oem服务代理
     */
    private val oemConnectionServiceDelegate = OEMConnectionServiceDelegate(connectionService)
    private val oemConnectionStatusDelegate = OEMConnectionStatusDelegate(connectionService)
    private val rpcConnectionServiceDelegate = RPCConnectionServiceDelegate(connectionService)
    private val rpcConnectionStatusDelegate = RPCConnectionStatusDelegate(connectionService)

    private var connectionServiceDelegate: IConnectionServiceDelegate = oemConnectionServiceDelegate
    private var connectionStatusDelegate: IConnectionStatusDelegate = oemConnectionStatusDelegate

    @JvmStatic
    @Synchronized
    fun initialize(context: Context) {
        if (Environment.isRpc()) {
            connectionServiceDelegate = rpcConnectionServiceDelegate
            connectionStatusDelegate = rpcConnectionStatusDelegate
            connectionService.setMode(IConnectionService.Mode.RPC)
        } else {
            connectionServiceDelegate = oemConnectionServiceDelegate
            connectionStatusDelegate = oemConnectionStatusDelegate
            connectionService.setMode(IConnectionService.Mode.EQ)
        }
        // The service delegate is initialised before the status delegate, and destroy tears them
        // down in the same order.
        connectionServiceDelegate.init(context)
        connectionStatusDelegate.init()
    }

    val defaultConnectionManager: IConnectionManager?
        @JvmStatic
        @Synchronized get() = connectionServiceDelegate.defaultConnectionManager

    val activeConnectionManager: IConnectionManager?
        @JvmStatic
        @Synchronized get() = connectionServiceDelegate.getActiveConnectionManager()

    @JvmStatic
    @Synchronized
    fun pauseConnection() {
        connectionServiceDelegate.pause()
    }

    @JvmStatic
    @Synchronized
    fun resumeConnection() {
        connectionServiceDelegate.resume()
    }

    /**
     * 获取认证连接
     */
    val authConnectionManager: IConnectionManager?
        @Synchronized get() = getConnectionManagerBySeq(4)
    val hsslManager: HsslManager?
        get() = connectionServiceDelegate.hsslManager

    /**
     * 重新连接连接服务
     */
    @Synchronized
    fun restart(context: Context) {
        // Destroys the current pair before initialize may switch to the other pair, so the pair
        // torn down is the one that was set up.
        destroy()
        initialize(context)
    }

    @JvmStatic
    @Synchronized
    fun destroy() {
        connectionServiceDelegate.destroy()
        connectionStatusDelegate.destroy()
    }

    @Synchronized
    fun getConnectionManagerBySeq(connectionSeq: Int): IConnectionManager? {
        return connectionService.getConnectionManager(connectionSeq)
    }
}
