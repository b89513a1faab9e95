/*
 * Builds the HQ connection config with a ServerManager over address.xml, six struct observers, an
 * interact receiver, a request handler and a response handler whose callbacks are empty. Its auth
 * hook clears the GMYYBManager cache and then starts OEM auth on connection manager 0, if the
 * service has one. A status listener forwards one code to connection manager 4 as an upstream
 * disconnect. Handshake enabling comes from a boolean resource, and the net stack strategy and
 * heartbeat timeout come from ServerConfigManager.
 */
package com.evtanix.net.connections

import com.evtanix.common.net.ServerConfigManager
import com.evtanix.common.net.ServerManager
import com.evtanix.component.gm.yyb.GMYYBManager
import com.evtanix.component.wt.service.ITradeAuthService
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.communication.IResponseHandler
import com.evtanix.lib.communication.ServiceConfig
import com.evtanix.lib.communication.connections.hq.HQConnectionConfig
import com.evtanix.lib.communication.protocol.MiniDataHead
import com.evtanix.lib.utils.Utils
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.net.IConnectionHandler
import com.evtanix.net.auth.OEMAuthHelper
import com.evtanix.net.intercepter.BizLoginStateStructObserver
import com.evtanix.net.intercepter.DefaultRequestHandler
import com.evtanix.net.intercepter.EditSelfStockStructObserver
import com.evtanix.net.intercepter.InteractDataObserver
import com.evtanix.net.intercepter.KillOffStructObserver
import com.evtanix.net.intercepter.RealDataJsonStructObserver
import com.evtanix.net.intercepter.RealDataTextStructObserver
import com.evtanix.net.intercepter.WTLoginStructObserver
import com.evtanix.plat.android.R
import com.evtanix.router.Router

class HQConnectionHandler : IConnectionHandler<HQConnectionConfig> {

    override fun onConnected(connectionService: IConnectionService) {
    }

    override fun onDisconnected(connectionService: IConnectionService) {
    }

    override fun createConfig(
        connectionService: IConnectionService,
        serviceConfig: ServiceConfig
    ): HQConnectionConfig? {
        // Returns null, with nothing set up, when the service config holds no HQConnectionConfig.
        return serviceConfig.getConfig(HQConnectionConfig::class.java)?.apply {
            // Index 0 here matches connection manager 0, which the auth hook below hands to
            // OEMAuthHelper.
            setServerManager(ServerManager(Utils.getAppContext(), addressFileName, 0))
            addStructReceiver(BizLoginStateStructObserver())
            addStructReceiver(EditSelfStockStructObserver())
            addStructReceiver(KillOffStructObserver())
            addStructReceiver(RealDataJsonStructObserver())
            addStructReceiver(RealDataTextStructObserver())
            addStructReceiver(WTLoginStructObserver())
            setInteractReceiver(InteractDataObserver())
            addRequestHandler(DefaultRequestHandler())
            setAuth {
                // The cache is cleared even when connection manager 0 is absent and no auth is
                // started.
                GMYYBManager.clearCache()
                connectionService.getConnectionManager(0)
                    ?.let {
                        OEMAuthHelper.startAuth(it)
                    }
            }
            // status 9 on this connection is passed on to connection 4
            addConnectionStatusListener { status, code ->
                if (code == 9) {
                    // The test is on the second lambda argument, and the first is ignored; if
                    // manager 4 is not registered, the event has no effect.
                    connectionService.getConnectionManager(4)
                        ?.apply {
                            onUpstreamDisconnected()
                        }
                }
            }
            // The flag is fixed by the resource value in the app context, so it can only differ
            // between resource configurations, not at run time.
            setEnabled(Utils.getAppContext().resources.getBoolean(R.bool.session_handleshake_support))

            // The strategy is read anew each time the library calls the provider.
            setNetStackStrategyProvider { getHqConfigValue() }

            // Both callbacks are empty, so responses pass through this handler without any action.
            addResponseHandler(object : IResponseHandler {
                override fun handleResponseHead(head: MiniDataHead) {
                }

                override fun handleResponseStruct(result: StuffBaseStruct, head: MiniDataHead) {
                }
            })

            // With connectInterval 20, the heartbeat timeout is 20000.
            setHeartbeatTimeout(
                (ServerConfigManager.getInstance().
                connectInterval * 1000).toLong())
        }
    }

    private fun requestTradeAuth(){
        Router.getService(ITradeAuthService::class.java)?.reLoginWithNotCheckState()
    }

    companion object {
        /**
         * This name is the address file that the ServerManager in createConfig reads.
         */
        const val addressFileName = "address.xml"
        private fun getHqConfigValue(): Int {
            val strategy = ServerConfigManager.getInstance().ipv6NetStackStrategy
            return strategy
        }
    }
}
