/*
 * Runs market-data request clients through one shared handler cache, where each request in a
 * client is matched to a handler chosen by the request's runtime type. execute buffers every
 * request on its handler with the client's callback and then starts each distinct frame on the
 * data source. pause only stops those frames, while cancel calls sendRequest on each cached
 * handler, stops the frames, and then evicts and cancels the handlers. Handlers stay in the
 * singleton factory between execute and pause, so a paused client that is executed again reuses
 * the same handler instances.
 */
package com.evtanix.android.hangqing.base.data.source

import com.evtanix.android.hangqing.base.data.IDataRepository
import com.evtanix.android.hangqing.base.data.request.HXQRequestClient
import com.evtanix.android.hangqing.base.data.request.IHXQRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQAStockBelongBlockListRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQAStockRiseFallChartRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQBidAbnormalChangeStockListRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQConstituentStockListRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQConvertibleBondsRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQCustomStockSnapRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQGGTMarketInfoRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQGGTMarketStateRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQHSGTFundInflowRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQHSGTNorthNormalRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQIndexAbnormalChangeRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQLimitUpDownDataInfoRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQMarketStateRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockBidAbnormalChangeRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockShortLineAbnormalChangeRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockSnapRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockTodayCapitalFlowsRequest
import com.evtanix.android.hangqing.base.data.request.list.bjs.HXQBJSStockListRequest
import com.evtanix.android.hangqing.base.data.request.list.block.HXQBlockListRequest
import com.evtanix.android.hangqing.base.data.request.list.block.HXQBlockProsperityListRequest
import com.evtanix.android.hangqing.base.data.request.list.block.inflow.HXQBlockInflowListRequest
import com.evtanix.android.hangqing.base.data.request.list.bond.HXQBondListRequest
import com.evtanix.android.hangqing.base.data.request.list.bond.HXQNationalDebtListRequest
import com.evtanix.android.hangqing.base.data.request.list.etf.HXQCustomETFListRequest
import com.evtanix.android.hangqing.base.data.request.list.exchange.HXQForeignExchangeListRequest
import com.evtanix.android.hangqing.base.data.request.list.fund.HXQFundListRequest
import com.evtanix.android.hangqing.base.data.request.list.futures.HXQFuturesListRequest
import com.evtanix.android.hangqing.base.data.request.list.hk.HXQHKBlockListRequest
import com.evtanix.android.hangqing.base.data.request.list.hk.HXQHKIndexListRequest
import com.evtanix.android.hangqing.base.data.request.list.hk.HXQHKStockListRequest
import com.evtanix.android.hangqing.base.data.request.list.index.HXQIndexCustomListRequest
import com.evtanix.android.hangqing.base.data.request.list.index.HXQIndexListRequest
import com.evtanix.android.hangqing.base.data.request.list.index.HXQIndexSpecificListRequest
import com.evtanix.android.hangqing.base.data.request.list.openfund.HXQOpenFundListRequest
import com.evtanix.android.hangqing.base.data.request.list.stock.HXQStockListRequest
import com.evtanix.android.hangqing.base.data.request.list.us.HXQUSBlockListRequest
import com.evtanix.android.hangqing.base.data.request.list.us.HXQUSPlateListRequest
import com.evtanix.android.hangqing.base.data.request.list.us.HXQUSStockListRequest
import com.evtanix.android.hangqing.base.data.source.handler.IHQRequestHandler
import com.evtanix.android.hangqing.base.data.source.handler.impl.HXQBJSStockListRequestHandler
import com.evtanix.android.hangqing.base.data.source.handler.impl.HXQBlockInflowListRequestHandler
import com.evtanix.android.hangqing.base.data.source.handler.impl.HXQBlockListRequestHandler
import com.evtanix.android.hangqing.base.data.source.handler.impl.HXQBlockProsperityListRequestHandler
import com.evtanix.android.hangqing.base.data.source.handler.impl.HXQBondListRequestHandler
import com.evtanix.android.hangqing.base.data.source.handler.impl.HXQCustomETFListRequestHandler
import com.evtanix.android.hangqing.base.data.source.handler.impl.HXQForeignExchangeListRequestHandler
import com.evtanix.android.hangqing.base.data.source.handler.impl.HXQFundListRequestHandler
import com.evtanix.android.hangqing.base.data.source.handler.impl.HXQFuturesListRequestHandler
import com.evtanix.android.hangqing.base.data.source.handler.impl.HXQHKBlockListRequestHandler
import com.evtanix.android.hangqing.base.data.source.handler.impl.HXQHKIndexListRequestHandler
import com.evtanix.android.hangqing.base.data.source.handler.impl.HXQHKStockListRequestHandler
import com.evtanix.android.hangqing.base.data.source.handler.impl.HXQIndexCustomListRequestHandler
import com.evtanix.android.hangqing.base.data.source.handler.impl.HXQIndexListRequestHandler
import com.evtanix.android.hangqing.base.data.source.handler.impl.HXQIndexSpecificListRequestHandler
import com.evtanix.android.hangqing.base.data.source.handler.impl.HXQNationalDebtListRequestHandler
import com.evtanix.android.hangqing.base.data.source.handler.impl.HXQOpenFundListRequestHandler
import com.evtanix.android.hangqing.base.data.source.handler.impl.HXQStockListRequestHandler
import com.evtanix.android.hangqing.base.data.source.handler.impl.HXQUSBlockListRequestHandler
import com.evtanix.android.hangqing.base.data.source.handler.impl.HXQUSPlateListRequestHandler
import com.evtanix.android.hangqing.base.data.source.handler.impl.HXQUSStockListRequestHandler
import com.evtanix.android.hangqing.base.data.source.handler.impl.individ.HXQAStockBelongBlockListRequestHandler
import com.evtanix.android.hangqing.base.data.source.handler.impl.individ.HXQAStockRiseFallChartRequestHandler
import com.evtanix.android.hangqing.base.data.source.handler.impl.individ.HXQBidAbnormalChangeStockListRequestHandler
import com.evtanix.android.hangqing.base.data.source.handler.impl.individ.HXQConstituentStockListRequestHandler
import com.evtanix.android.hangqing.base.data.source.handler.impl.individ.HXQConvertibleBondsRequestHandler
import com.evtanix.android.hangqing.base.data.source.handler.impl.individ.HXQCustomStockSnapHandler
import com.evtanix.android.hangqing.base.data.source.handler.impl.individ.HXQGGTMarketInfoRequestHandler
import com.evtanix.android.hangqing.base.data.source.handler.impl.individ.HXQGGTMarketStateRequestHandler
import com.evtanix.android.hangqing.base.data.source.handler.impl.individ.HXQHSGTFundInflowRequestHandler
import com.evtanix.android.hangqing.base.data.source.handler.impl.individ.HXQHSGTNorthNormalRequestHandler
import com.evtanix.android.hangqing.base.data.source.handler.impl.individ.HXQIndexAbnormalChangeRequestHandler
import com.evtanix.android.hangqing.base.data.source.handler.impl.individ.HXQLimitUpDownDataInfoRequestHandler
import com.evtanix.android.hangqing.base.data.source.handler.impl.individ.HXQMarketStateRequestHandler
import com.evtanix.android.hangqing.base.data.source.handler.impl.individ.HXQStockBidAbnormalChangeRequestHandler
import com.evtanix.android.hangqing.base.data.source.handler.impl.individ.HXQStockShortLineAbnormalChangeRequestHandler
import com.evtanix.android.hangqing.base.data.source.handler.impl.individ.HXQStockSnapRequestHandler
import com.evtanix.android.hangqing.base.data.source.handler.impl.individ.HXQStockTodayCapitalFlowsRequestHandler
import com.evtanix.android.hangqing.base.data.source.remote.RemoteDataSource

/**
 * Desc: 行情请求数据管理类
 */
class DataRepository(private val remoteDataSource: IOEMDataSource = RemoteDataSource()) : IDataRepository {

    /**
     * 将请求缓存到底层请求框架中
     */
    private fun addRequestToBuffer(requestClient: HXQRequestClient): Set<Int> {
        // Collecting into a set merges handlers that report the same frame id, so each frame is
        // started once. For example, handlers with frame ids 5, 5 and 7 give {5, 7}, and execute
        // calls startFrame twice.
        val frameIdSet = mutableSetOf<Int>()
        // Requests whose type has no branch in createHandler yield null and are skipped, so they
        // are neither buffered nor counted toward any frame.
        requestClient.requests.forEach { request ->
            RequestHandlerFactory.instance.getOrCreateHandler(requestClient, request)?.let {
                // The factory is one shared instance, while each repository can hold its own data
                // source, so the source is set on every use rather than only when the handler is
                // created.
                it.setOemDataSource(remoteDataSource)
                // Registers the client's callback with the handler; execute starts the frames only
                // after every request of the client has passed through here.
                it.requestBuffered(requestClient.callback)
                // Only handlers that exist contribute a frame id, so an empty or wholly unhandled
                // request list returns an empty set and execute starts no frame.
                frameIdSet.add(it.frameId)
            }
        }
        return frameIdSet
    }

    /**
     * Reads frame ids only from handlers already cached for this client and never creates any. A
     * client that was never executed, or was already cancelled, therefore yields an empty set, and
     * pause stops nothing.
     */
    private fun getFrameIds(requestClient: HXQRequestClient): Set<Int> {
        val frameIdSet = mutableSetOf<Int>()
        requestClient.requests.forEach { request ->
            RequestHandlerFactory.instance.getHandler(requestClient, request)?.let {
                // Uses the same set merging as addRequestToBuffer, so several handlers on one
                // frame still lead to a single stopFrame.
                frameIdSet.add(it.frameId)
            }
        }
        return frameIdSet
    }

    /**
     * 发送缓存中的请求
     */
    private fun removeRequestBuff(requestClient: HXQRequestClient): Set<Int> {
        // Looks up handlers with getHandler, so it must run while they are still cached. cancel
        // calls it before removeHandler; reversing that order would leave the set empty, and no
        // frame would be stopped.
        val frameIdSet = mutableSetOf<Int>()

        requestClient.requests.forEach { request ->
            RequestHandlerFactory.instance.getHandler(requestClient, request)?.also {
                it.setOemDataSource(remoteDataSource)
                // Each handler sends through the data source just set on it, and its frame id is
                // still collected so cancel can stop that frame afterwards.
                it.sendRequest()
                frameIdSet.add(it.frameId)
            }
        }

        return frameIdSet
    }

    private fun request(requestClient: HXQRequestClient) {
        val factory = RequestHandlerFactory.instance
        requestClient.requests.forEach { request ->
            factory.getOrCreateHandler(requestClient, request)?.apply {
                this.setOemDataSource(remoteDataSource)
                this.requestDirectly(requestClient.callback)
            }
        }
    }

    /**
     * The order is fixed: sendRequest and frame id collection need the handlers still cached, the
     * frames are stopped next, and only then are the handlers evicted and cancelled.
     */
    override fun cancel(requestClient: HXQRequestClient) {
        val frameIds = removeRequestBuff(requestClient)
        frameIds.forEach {
            // Called once per distinct frame id, because the ids arrive as a set.
            remoteDataSource.stopFrame(it)
        }
        // removeHandler drops the client's inner map once its last request is removed, so a later
        // execute with the same client builds fresh handlers through createHandler. Requests with
        // no cached handler return null and are skipped.
        requestClient.requests.forEach {
            RequestHandlerFactory.instance.removeHandler(requestClient, it)?.cancel()
        }
    }

    /**
     * Buffers first and starts frames second, so every request of the client is registered with
     * its handler before any of its frames starts. Calling execute again for the same client
     * reuses the cached handlers and calls requestBuffered on them again.
     */
    override fun execute(requestClient: HXQRequestClient) {
        val frameIds = addRequestToBuffer(requestClient)
        frameIds.forEach {
            remoteDataSource.startFrame(it)
        }
    }

    /**
     * Unlike cancel, this stops the client's frames but leaves the handlers cached, so a later
     * execute or cancel finds the same handler instances.
     */
    override fun pause(requestClient: HXQRequestClient) {
        val frameIds = getFrameIds(requestClient)
        frameIds.forEach {
            remoteDataSource.stopFrame(it)
        }
    }

    /**
     * Acts as the process-wide handler cache: every DataRepository goes through the same instance,
     * so handlers for a given client and request are shared across repositories.
     */
    internal class RequestHandlerFactory : AbstractHandlerFactory<IHQRequestHandler>() {

        companion object {
            /**
             * The synchronized lazy delegate builds the factory on first access under a lock, so
             * concurrent first callers all receive one instance.
             */
            val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                RequestHandlerFactory()
            }
        }

        /**
         * Locks the factory's own monitor, which getOrCreateHandler already holds when it calls
         * this. JVM monitors are reentrant, so the nested lock does not block.
         */
        @Synchronized
        override fun createHandler(request: IHXQRequest): IHQRequestHandler? {
            // Branches are tested from top to bottom and the first matching type wins, so a
            // request class that subclasses another listed type must appear above it to get its
            // own handler. Each handler is built from the request instance it serves.
            return when (request) {
                is HXQBJSStockListRequest -> {//北交所
                    HXQBJSStockListRequestHandler(request)
                }
                //资金流向
                is HXQBlockInflowListRequest -> {
                    HXQBlockInflowListRequestHandler(request)
                }
                //行业，概念，地域
                is HXQBlockListRequest -> {
                    HXQBlockListRequestHandler(request)
                }
                //景气度
                is HXQBlockProsperityListRequest -> {
                    HXQBlockProsperityListRequestHandler(request)
                }
                //可转债列表请求
                is HXQBondListRequest -> {
                    HXQBondListRequestHandler(request)
                }
                is HXQCustomETFListRequest -> {
                    HXQCustomETFListRequestHandler(request)
                }
                //外汇
                is HXQForeignExchangeListRequest -> {
                    HXQForeignExchangeListRequestHandler(request)
                }
                //基金
                is HXQFundListRequest -> {
                    HXQFundListRequestHandler(request)
                }
                //期货
                is HXQFuturesListRequest -> {
                    HXQFuturesListRequestHandler(request)
                }
                is HXQHKBlockListRequest -> {
                    HXQHKBlockListRequestHandler(request)
                }
                is HXQHKIndexListRequest -> {
                    HXQHKIndexListRequestHandler(request)
                }
                is HXQHKStockListRequest -> {
                    HXQHKStockListRequestHandler(request)
                }
                is HXQIndexCustomListRequest -> {
                    HXQIndexCustomListRequestHandler(request)
                }
                is HXQIndexListRequest -> {
                    HXQIndexListRequestHandler(request)
                }
                is HXQIndexSpecificListRequest -> {
                    HXQIndexSpecificListRequestHandler(request)
                }
                //国债列表请求
                is HXQNationalDebtListRequest -> {
                    HXQNationalDebtListRequestHandler(request)
                }
                is HXQOpenFundListRequest -> {
                    HXQOpenFundListRequestHandler(request)
                }
                is HXQStockListRequest -> {//全部股票
                    HXQStockListRequestHandler(request)
                }
                //美股板块
                is HXQUSBlockListRequest -> {
                    HXQUSBlockListRequestHandler(request)
                }
                is HXQUSPlateListRequest -> {
                    HXQUSPlateListRequestHandler(request)
                }
                is HXQUSStockListRequest -> {
                    HXQUSStockListRequestHandler(request)
                }
                //A股单品行情页请求
                is HXQAStockBelongBlockListRequest -> {//个股所属板块
                    HXQAStockBelongBlockListRequestHandler(request)
                }
                is HXQBidAbnormalChangeStockListRequest -> {//根据板块分类获取个股盘口异动信息请求
                    HXQBidAbnormalChangeStockListRequestHandler(request)
                }
                is HXQStockBidAbnormalChangeRequest -> {//个股盘口异动
                    HXQStockBidAbnormalChangeRequestHandler(request)
                }
                is HXQIndexAbnormalChangeRequest -> {//指数盘口异动
                    HXQIndexAbnormalChangeRequestHandler(request)
                }
                is HXQStockShortLineAbnormalChangeRequest -> {//个股五日的分时异动
                    HXQStockShortLineAbnormalChangeRequestHandler(request)
                }
                is HXQAStockRiseFallChartRequest -> {//A&H股 涨跌家数图
                    HXQAStockRiseFallChartRequestHandler(request)
                }
                is HXQLimitUpDownDataInfoRequest -> {//A&H股 涨跌家数
                    HXQLimitUpDownDataInfoRequestHandler(request)
                }
                is HXQConstituentStockListRequest -> {//A&H股 板块成分股
                    HXQConstituentStockListRequestHandler(request)
                }
                is HXQConvertibleBondsRequest -> {//A&H股 单品可转债
                    HXQConvertibleBondsRequestHandler(request)
                }
                is HXQCustomStockSnapRequest -> {//自选股明星股
                    HXQCustomStockSnapHandler(request)
                }
                is HXQGGTMarketInfoRequest -> {//A股-港股通信息
                    HXQGGTMarketInfoRequestHandler(request)
                }
                is HXQGGTMarketStateRequest -> {//A股-港股通市场状态
                    HXQGGTMarketStateRequestHandler(request)
                }
                is HXQMarketStateRequest -> {//A股市场状态
                    HXQMarketStateRequestHandler(request)
                }
                is HXQHSGTFundInflowRequest -> {//A股-港股通资金流向
                    HXQHSGTFundInflowRequestHandler(request)
                }
                is HXQHSGTNorthNormalRequest -> {//A股-北向的正常和异动
                    HXQHSGTNorthNormalRequestHandler(request)
                }
                is HXQStockSnapRequest -> {//个股概况
                    HXQStockSnapRequestHandler(request)
                }
                is HXQStockTodayCapitalFlowsRequest -> {//个股资金流向当日
                    HXQStockTodayCapitalFlowsRequestHandler(request)
                }
                else -> {
                    null
                }
            }
        }
    }
}
