/*
 * Builds the GM link's connection config by filling the GMConnectionConfig held in the service
 * config with struct observers, an interact receiver, a request handler, an auth hook, a status
 * listener and a strategy provider. The auth hook reads the current passport from the mobile auth
 * service and passes it to GMAuthManager, which only logs the outcome. One GMServerManager
 * instance fills both server-manager slots. The heartbeat timeout is read from
 * GMServerConfigManager when the config is built.
 */
package com.evtanix.net.connections

import com.evtanix.android.weituo.gm.GMServerConfigManager
import com.evtanix.android.weituo.gm.GMServerManager
import com.evtanix.component.auth.mobileauth.IMobileAuthService
import com.evtanix.component.gm.auth.GMAuthCallback
import com.evtanix.component.gm.auth.GMAuthManager
import com.evtanix.component.gm.auth.GMAuthParam
import com.evtanix.component.wt.service.ITradeAuthService
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.communication.ServiceConfig
import com.evtanix.lib.communication.connections.gm.GMConnectionConfig
import com.evtanix.net.IConnectionHandler
import com.evtanix.net.intercepter.BizLoginStateStructObserver
import com.evtanix.net.intercepter.DefaultRequestHandler
import com.evtanix.net.intercepter.InteractDataObserver
import com.evtanix.net.intercepter.WTLoginStructObserver
import com.evtanix.router.Router
import com.evtanix.util.Log

class GMConnectionHandler : IConnectionHandler<GMConnectionConfig> {

    override fun onConnected(connectionService: IConnectionService) {
    }

    override fun onDisconnected(connectionService: IConnectionService) {
    }

    /**
     * Returns null, with nothing registered, when the service config has no GMConnectionConfig;
     * otherwise apply adds everything to that same object and returns it.
     */
    override fun createConfig(connectionService: IConnectionService, serviceConfig: ServiceConfig): GMConnectionConfig? {
        return serviceConfig.getConfig(GMConnectionConfig::class.java)?.apply {
            addStructReceiver(BizLoginStateStructObserver())
            addStructReceiver(WTLoginStructObserver())
            setInteractReceiver(InteractDataObserver())
            addRequestHandler(DefaultRequestHandler())
            // The Int the library passes to the auth hook is forwarded to authGmPassport as its
            // auth type.
            setAuth {
                authGmPassport(it)
            }
            addConnectionStatusListener { status, code ->
                onGmConnectionStatus(status, code)
            }

            // The provider calls getGmConfigValue on every invocation, so a strategy changed later
            // in GMServerConfigManager is picked up without rebuilding the config.
            setNetStackStrategyProvider {
                getGmConfigValue()
            }
            // the same manager serves both as server manager and as GM server manager
            val manager = GMServerManager()
            setServerManager(manager)
            setGMServerManager(manager)
            setReconnectCount(0)
            // connectInterval is multiplied by 1000 as an Int and then widened, so an interval of
            // 15 gives a timeout of 15000.
            setHeartbeatTimeout((GMServerConfigManager.getInstance().connectInterval * 1000).toLong())
        }
    }

    fun requestTradeAuth(){
        Router.getService(ITradeAuthService::class.java)?.reLoginWithNotCheckState()
    }

    companion object {
        private fun getGmConfigValue(): Int {
            val strategy = GMServerConfigManager.getInstance().netStackStrategy
            return strategy
        }
        private fun onGmConnectionStatus(status: Int, code: Int) {
        }
        fun authGmPassport(authtype:Int) {
            // Both safe calls yield null when the service is not registered or has no auth info,
            // and that null passport still goes to the builder.
            val passport = Router.getService(IMobileAuthService::class.java)
                ?.getMobileAuthInfo()?.passport
            // The callback only logs; no state is stored and no retry is made here on failure.
            GMAuthManager.getInstance()
                .auth(GMAuthParam.Builder().setPassport(passport).build(), object : GMAuthCallback {
                    override fun onSuccess() {
                        Log.info("GMAuthManager", "GM auth successful!")
                    }

                    override fun onFailure() {
                        Log.info("GMAuthManager", "GM auth failed!")
                    }
                })
        }
    }
}
