/*
 * Resolves which connection manager each protocol link uses and hands out the queue manager and
 * request emitter, all from one IConnectionService kept in companion state. The service is either
 * set directly or fetched from the Router the first time it is needed. The hq and wt sequence
 * numbers, when set to anything but -1, override the channel choice. Otherwise the choice comes
 * from Environment when it reports a channel, or else from a string resource compared with the rpc
 * key. register ties a LifecycleClient to a lifecycle owner and enqueues it for pushed data.
 */
package com.evtanix.component.base.connection

import androidx.lifecycle.LifecycleOwner
import com.evtanix.component.base.environment.Environment
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.communication.IQueue
import com.evtanix.lib.communication.IRequestEmitter
import com.evtanix.lib.utils.Utils
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.plat.android.R
import com.evtanix.router.Router

class ConnectionHelper {

    companion object {

        /**
         * Null until setConnectionService runs or requireConnectionService first looks it up; once
         * set, the Router is not asked again.
         */
        private var connectionService: IConnectionService? = null
        /**
         * -1 means no override; any other value goes straight to getConnectionManager in
         * getHqProtocolConnectionManager.
         */
        private var hqConnectionSeq = -1
        private const val rpcChannelKey = "rpc"
        private const val oemChannelKey = "oem"
        /**
         * Same convention as hqConnectionSeq, read by getWtProtocolConnectionManager.
         */
        private var wtConnectionSeq = -1

        @JvmStatic
        fun setConnectionService(connectionService: IConnectionService) {
            this.connectionService = connectionService
        }

        @JvmStatic
        fun setHqConnectionSeq(conSeq: Int) {
            this.hqConnectionSeq = conSeq
        }

        @JvmStatic
        fun setWtConnectionSeq(conSeq: Int) {
            this.wtConnectionSeq = conSeq
        }

        @JvmStatic
        fun requireConnectionService(): IConnectionService {
            // Looked up lazily; if the service is still null after this lookup, the !! below
            // throws NullPointerException.
            if (connectionService == null) {
                connectionService = Router.getService(IConnectionService::class.java)
            }
            return connectionService!!
        }

        @JvmStatic
        fun newRequestParam(): RequestParam {
            return RequestParam()
        }

        @JvmStatic
        fun createRequestParam(): RequestParam = newRequestParam()

        @JvmStatic
        fun getHqConnectionManager(): IConnectionManager {
            // Always index 0; the hq and wt overrides and the Environment channel do not affect
            // it.
            return requireConnectionService().getConnectionManager(0)
        }

        @JvmStatic
        fun getSecondaryConnectionManager(): IConnectionManager? {
            // Index 1; the return type is nullable, so callers must handle a missing manager.
            return requireConnectionService().getConnectionManager(1)
        }

        /**
         * 获取行情协议的connectionManager
         */
        @JvmStatic
        fun getHqProtocolConnectionManager(): IConnectionManager {

            // The override is checked first. For example, after setHqConnectionSeq(3) this returns
            // manager 3 without consulting Environment or the resource.
            if (hqConnectionSeq != -1) {
                return requireConnectionService().getConnectionManager(hqConnectionSeq)
            }

            val environment = Environment
            // When Environment reports a channel, isRpc selects manager 6; any non-rpc channel
            // selects manager 0.
            return if (environment.hasChannel()) {
                if (environment.isRpc()) {
                    requireConnectionService().getConnectionManager(6)
                } else {
                    requireConnectionService().getConnectionManager(0)
                }
            } else {
                // With no channel, the resource string must equal the rpc key exactly to select
                // manager 6; any other value gives manager 0.
                val r = Utils.e().getString(R.string.hx_base_hq_connection_protocol)
                when (r) {
                    rpcChannelKey -> {
                        requireConnectionService().getConnectionManager(6)
                    }
                    else -> {
                        requireConnectionService().getConnectionManager(0)
                    }
                }
            }
        }

        /**
         * 获取交易协议的connectionManager
         */
        @JvmStatic
        fun getWtProtocolConnectionManager(): IConnectionManager {
            // Same decision order as the hq link, except that rpc selects manager 5 instead of 6.
            if (wtConnectionSeq != -1) {
                return requireConnectionService().getConnectionManager(wtConnectionSeq)
            }
            val environment = Environment
            return if (environment.hasChannel()) {
                if (environment.isRpc()) {
                    requireConnectionService().getConnectionManager(5)
                } else {
                    requireConnectionService().getConnectionManager(0)
                }
            } else {
                val r = Utils.e().getString(R.string.hx_base_wt_connection_protocol)
                when (r) {
                    rpcChannelKey -> {
                        requireConnectionService().getConnectionManager(5)
                    }
                    else -> {
                        requireConnectionService().getConnectionManager(0)
                    }
                }
            }
        }

        /**
         * A fresh request text of plain key=value lines, as the push subscriptions send.
         */
        @JvmStatic
        fun requestBuilder(): RequestParam = RequestParam()

        @JvmStatic
        fun getQueueManagement(): IQueue {
            // Each call goes through requireConnectionService, so the first call can trigger the
            // Router lookup.
            return requireConnectionService().queueManagement
        }

        @JvmStatic
        fun getRequestEmitter(): IRequestEmitter {
            return requireConnectionService().requestEmitter
        }

        // Other names callers use for the queue manager and the request emitter: the numbered
        // forms and the property forms all give the same objects as the two functions above.
        @JvmStatic
        fun getQueueManagement2(): IQueue = getQueueManagement()

        @JvmStatic
        fun getQueueManagement3(): IQueue = getQueueManagement()

        @JvmStatic
        fun getRequestEmitter2(): IRequestEmitter = getRequestEmitter()

        @JvmStatic
        fun getRequestEmitter3(): IRequestEmitter = getRequestEmitter()

        val queueManagement: IQueue
            @JvmName("queueManagementValue") get() = getQueueManagement()

        val queueManagement2: IQueue
            @JvmName("queueManagement2Value") get() = getQueueManagement()

        val queueManagement3: IQueue
            @JvmName("queueManagement3Value") get() = getQueueManagement()

        val requestEmitter: IRequestEmitter
            @JvmName("requestEmitterValue") get() = getRequestEmitter()

        val requestEmitter3: IRequestEmitter
            @JvmName("requestEmitter3Value") get() = getRequestEmitter()

        // The trade link's manager under the name its callers use.
        @JvmStatic
        fun getConnectionService2(): IConnectionManager = getWtProtocolConnectionManager()

        /**
         * Despite its name, this returns the wt protocol connection manager, not the service.
         */
        val connectionService2: IConnectionManager
            @JvmName("connectionService2Value") get() = getConnectionService2()

        @JvmStatic
        fun register(lifecycleOwner: LifecycleOwner, handler: ((StuffBaseStruct) -> Unit)?): Int {
            // The observer is added before the client is enqueued, so it is already watching the
            // owner when it can first receive data. The returned value is the result of enqueue,
            // which requestWithLifecycle passes to setCodeC.
            val lifecycleClient = LifecycleClient(handler)
            lifecycleOwner.lifecycle.addObserver(lifecycleClient)
            return getQueueManagement().enqueue(lifecycleClient)
        }
    }
}
