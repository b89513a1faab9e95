/*
 * Implements IDataRepository by splitting a client's requests between two repositories obtained
 * from Router: an OEM one and an RPC one that is looked up only when Environment.isRpc() is true.
 * getRequestConfig partitions the requests with Config's switch map, and cancel, execute and pause
 * each make the same three-way choice. If no request is RPC-routed, the original client goes to
 * OEM; if all are, it goes to RPC. Otherwise each side gets a new HXQRequestClient that shares the
 * original callback and holds only its own share.
 */
package com.evtanix.android.hangqing.data

import com.evtanix.android.hangqing.base.data.IDataRepository
import com.evtanix.android.hangqing.base.data.request.HXQRequestClient
import com.evtanix.android.hangqing.base.data.request.IHXQRequest
import com.evtanix.android.hangqing.base.data.utils.ServiceConstants
import com.evtanix.component.base.environment.Environment
import com.evtanix.router.Router

class DataRepositorySwitch : IDataRepository {

    override fun cancel(requestClient: HXQRequestClient) {
        getRequestConfig(requestClient).run {
            requestsRPC.also {
                // An empty RPC list covers both the non-RPC environment and a client with no
                // switched requests, and either way OEM gets the original client unchanged.
                if (it.isEmpty()) {
                    getServiceOEM()?.cancel(requestClient)
                } else {
                    // Every request is RPC-routed here, so the original client object is passed on
                    // rather than a rebuilt one.
                    if (this.requestsOEM.isEmpty()) {
                        getServiceRPC()?.cancel(requestClient)
                    } else {
                        getServiceOEM()?.cancel(
                            HXQRequestClient(requestClient.callback).apply {
                                replaceRequests(requestsOEM)
                            }
                        )
                        getServiceRPC()?.cancel(
                            HXQRequestClient(requestClient.callback).apply {
                                replaceRequests(requestsRPC)
                            }
                        )
                    }
                }
            }
        }
    }

    override fun execute(requestClient: HXQRequestClient) {
        getRequestConfig(requestClient).run {
            if (requestsRPC.isEmpty()) {
                getServiceOEM()?.execute(requestClient)
            } else {
                if (requestsOEM.isEmpty()) {
                    getServiceRPC()?.execute(requestClient)
                } else {
                    // Example: [HXQIndexAbnormalChangeRequest, any unlisted request] yields two
                    // clients, one per repository, each with one request and the same callback.
                    getServiceOEM()?.execute(
                        HXQRequestClient(requestClient.callback).apply {
                            replaceRequests(requestsOEM)
                        }
                    )
                    getServiceRPC()?.execute(
                        HXQRequestClient(requestClient.callback).apply {
                            replaceRequests(requestsRPC)
                        }
                    )
                }
            }
        }
    }

    /**
     * Uses the same routing as execute, so a split client is paused on both repositories.
     */
    override fun pause(requestClient: HXQRequestClient) {
        getRequestConfig(requestClient).run {
            if (requestsRPC.isEmpty()) {
                getServiceOEM()?.pause(requestClient)
            } else {
                if (requestsOEM.isEmpty()) {
                    getServiceRPC()?.pause(requestClient)
                } else {
                    getServiceOEM()?.pause(
                        HXQRequestClient(requestClient.callback).apply {
                            replaceRequests(requestsOEM)
                        }
                    )
                    getServiceRPC()?.pause(
                        HXQRequestClient(requestClient.callback).apply {
                            replaceRequests(requestsRPC)
                        }
                    )
                }
            }
        }
    }


    private fun getServiceOEM(): IDataRepository? {
        // The result may be null, and callers use ?. so the call is skipped when no OEM service is
        // registered.
        return Router.getService(IDataRepository::class.java, ServiceConstants.SERVICE_OEM)
    }

    private fun getServiceRPC(): IDataRepository? {
        // Returning null here makes getRequestConfig put every request on OEM, including classes
        // Config marks for RPC.
        if (!Environment.isRpc()) {
            return null
        }
        return Router.getService(IDataRepository::class.java, ServiceConstants.SERVICE_RPC)
    }

    private fun getRequestConfig(requestClient: HXQRequestClient): RequestConfig {
        // When RPC is unavailable, the switch map is not consulted and the client's own request
        // list is reused as the OEM list.
        if (getServiceRPC() == null) {
            return RequestConfig(
                requestsOEM = requestClient.requests,
                requestsRPC = emptyList()
            )
        }
        val requestsOEM = mutableListOf<IHXQRequest>()
        val requestsRPC = mutableListOf<IHXQRequest>()
        requestClient.requests.forEach { request ->
            Config.getRequestSwitchMap()[request::class.java].let {
                if (it == true) {
                    requestsRPC.add(request)
                } else {
                    requestsOEM.add(request)
                }
            }
        }
        return RequestConfig(
            requestsOEM = requestsOEM,
            requestsRPC = requestsRPC
        )
    }

    /**
     * The two lists together hold each request of the client exactly once, each keeping its
     * original relative order.
     */
    class RequestConfig(
        val requestsOEM: List<IHXQRequest>,
        val requestsRPC: List<IHXQRequest>,
    )
}
