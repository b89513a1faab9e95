/*
 * Lets a caller build a typed connection config from a loaded ServiceConfig, with a nullable
 * result, and react to connect and disconnect events of the service.
 */
package com.evtanix.net

import com.evtanix.lib.communication.AbstractConnectionConfig
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.communication.ServiceConfig

/**
 * Function：网络配置处理
 */
interface IConnectionHandler<T : AbstractConnectionConfig> {
    fun createConfig(connectionService: IConnectionService, serviceConfig: ServiceConfig): T?
    fun onConnected(connectionService: IConnectionService)
    fun onDisconnected(connectionService: IConnectionService)
}
