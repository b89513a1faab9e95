/*
 * Implements IDataRepository by turning each request of an HXQRequestClient into a handler from
 * one process-wide factory, then subscribing or unsubscribing that handler. execute first gives
 * each handler the client's callback and then subscribes it; cancel and pause both just
 * unsubscribe, so they act the same here. Requests with no matching handler type are skipped
 * without error. Whether a handler is reused between calls is decided by getOrCreateHandler in
 * AbstractHandlerFactory.
 */
package com.evtanix.android.hangqing.rpc.data.source

import com.evtanix.android.hangqing.base.data.IDataRepository
import com.evtanix.android.hangqing.base.data.request.HXQRequestClient
import com.evtanix.android.hangqing.base.data.request.IHXQRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQBidAbnormalChangeStockListRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQHSGTFundInflowRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQHSGTNorthNormalRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQIndexAbnormalChangeRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQLimitUpDownDataInfoRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockBidAbnormalChangeRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockShortLineAbnormalChangeRequest
import com.evtanix.android.hangqing.base.data.source.AbstractHandlerFactory
import com.evtanix.android.hangqing.rpc.data.source.handler.IHQRequestHandler
import com.evtanix.android.hangqing.rpc.data.source.handler.impl.individ.HXQBidAbnormalChangeStockListRequestHandler
import com.evtanix.android.hangqing.rpc.data.source.handler.impl.individ.HXQHSGTFundInflowRequestHandler
import com.evtanix.android.hangqing.rpc.data.source.handler.impl.individ.HXQHSGTNorthNormalRequestHandler
import com.evtanix.android.hangqing.rpc.data.source.handler.impl.individ.HXQIndexAbnormalChangeRequestHandler
import com.evtanix.android.hangqing.rpc.data.source.handler.impl.individ.HXQLimitUpDownDataInfoRequestHandler
import com.evtanix.android.hangqing.rpc.data.source.handler.impl.individ.HXQStockBidAbnormalChangeRequestHandler
import com.evtanix.android.hangqing.rpc.data.source.handler.impl.individ.HXQStockShortLineAbnormalChangeRequestHandler

class DataRepositoryRPC : IDataRepository {

    /** 取消请求 */
    override fun cancel(requestClient: HXQRequestClient) {

        // return@forEach skips only this request when the factory has no handler for it; the
        // remaining requests are still unsubscribed.
        requestClient.requests.forEach {
            val requestHandler =
                RequestHandlerFactory.getInstance().getOrCreateHandler(requestClient, it) ?: return@forEach
            requestHandler.unsubscribe()
        }
    }

    /** 执行请求 */
    override fun execute(requestClient: HXQRequestClient) {

        requestClient.requests.forEach {
            // The lookup is keyed by both the client and the request, so execute, pause and cancel
            // on the same client reach whatever getOrCreateHandler returns for that pair.
            val requestHandler =
                RequestHandlerFactory.getInstance().getOrCreateHandler(requestClient, it) ?: return@forEach
            // The callback is set before subscribe so the handler already knows where to deliver
            // responses once it starts.
            requestHandler.setResponseCallback(requestClient.callback)
            requestHandler.subscribe()
        }
    }

    /** 暂停请求 */
    override fun pause(requestClient: HXQRequestClient) {

        // Nothing besides the unsubscribe is recorded, so a later execute on the same client
        // subscribes the handlers again.
        requestClient.requests.forEach {
            val requestHandler =
                RequestHandlerFactory.getInstance().getOrCreateHandler(requestClient, it) ?: return@forEach
            requestHandler.unsubscribe()
        }

    }

    /**
     * 请求处理的工厂类
     *
     */
    private class RequestHandlerFactory private constructor() : AbstractHandlerFactory<IHQRequestHandler>() {
        companion object {
            /**
             * SYNCHRONIZED lazy builds the single factory on the first getInstance call and gives
             * every thread that same instance.
             */
            private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                RequestHandlerFactory()
            }

            fun getInstance(): RequestHandlerFactory {
                return lazyInstance.value
            }
        }

        /**
         * Synchronized on the factory so concurrent callers do not build handlers at the same
         * time. The is checks run in order and the first match wins; for example an
         * HXQIndexAbnormalChangeRequest yields a new HXQIndexAbnormalChangeRequestHandler wrapping
         * that request, while any other request type gives null, which the repository methods
         * skip.
         */
        @Synchronized
        override fun createHandler(request: IHXQRequest): IHQRequestHandler? {
            return when (request) {
                is HXQBidAbnormalChangeStockListRequest -> HXQBidAbnormalChangeStockListRequestHandler(
                    request
                )
                is HXQStockBidAbnormalChangeRequest -> HXQStockBidAbnormalChangeRequestHandler(request)
                is HXQIndexAbnormalChangeRequest -> HXQIndexAbnormalChangeRequestHandler(request)
                is HXQStockShortLineAbnormalChangeRequest -> HXQStockShortLineAbnormalChangeRequestHandler(
                    request
                )
                is HXQLimitUpDownDataInfoRequest -> HXQLimitUpDownDataInfoRequestHandler(request)
                is HXQHSGTFundInflowRequest -> HXQHSGTFundInflowRequestHandler(request)
                is HXQHSGTNorthNormalRequest -> HXQHSGTNorthNormalRequestHandler(request)
                else -> null
            }

        }
    }
}
