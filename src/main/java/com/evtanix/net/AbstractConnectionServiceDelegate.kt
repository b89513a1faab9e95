/*
 * Adapts an IConnectionService into an IConnectionServiceDelegate. init registers a service
 * handler with the service, and the handler's callbacks are forwarded to open hook methods. Loaded
 * service configuration reaches onConfigChanged. connect lets an IConnectionHandler build a typed
 * connection config from that configuration. Because the class is abstract, subclasses must supply
 * the remaining delegate members, such as the connection managers, pause, resume and destroy.
 */
package com.evtanix.net

import android.content.Context

import com.evtanix.lib.communication.AbstractConnectionConfig
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.communication.ServiceConfig

/**
 * Function：IConnectionService适配器，绑定服务
 */
abstract class AbstractConnectionServiceDelegate(val connectionService: IConnectionService) : IConnectionServiceDelegate {
    override fun init(context: Context) {
        connectionService.init(context, object : IConnectionService.IServiceHandler {
            override fun onServiceConfigLoaded(serviceConfig: ServiceConfig) {
                onConfigChanged(serviceConfig)
            }

            override fun onServiceInitialized(connectionService: IConnectionService) {
                onServiceDisconnected(connectionService)
            }

            override fun onServiceDestroyed(connectionService: IConnectionService) {
                onServiceConnected(connectionService)
            }
        })
    }

    /**
     * The open hooks are empty by default, so a subclass overrides only the callbacks it needs.
     */
    open fun onServiceConnected(connectionService: IConnectionService) {}

    /**
     * 由connectionHandler根据服务配置创建连接配置
     *
     * @param serviceConfig
     */
    fun <T : AbstractConnectionConfig> connect(serviceConfig: ServiceConfig, connectionHandler: IConnectionHandler<T>) {
        connectionHandler.createConfig(connectionService, serviceConfig)
    }

    open fun onServiceDisconnected(connectionService: IConnectionService) {}

    open fun onConfigChanged(serviceConfig: ServiceConfig) {}
}
