/*
 * Serves the minute-chart module's requests for day trades, margin trades and positions by
 * forwarding each one to the capital service that Router returns at call time. Each query passes
 * the shared minute cache constant along with the caller's cache flags. The service's callback is
 * relayed to the listener, tagged with the requested account. With no capital service registered,
 * queries answer the listener at once with null data instead of failing, and trade report updates
 * are dropped.
 */
package com.evtanix.android.weituo

import com.evtanix.android.hangqing.service.weituo.FenShiCurveWtDataUpdateListener
import com.evtanix.android.hangqing.service.weituo.WTDataService
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.capital.model.TradeReportInfo
import com.evtanix.component.wt.capital.service.ICapitalService
import com.evtanix.router.Router

/**
 *描述  分时图模块 委托数据缓存
 */
class WTAccountDataCacheManager : WTDataService {

    /**
     * 获取当日成交数据

     * @param account 账户
     * @param useCache 是否使用缓存数据
     * @param forceUseCache 强制使用缓存
     */
    override fun getDayTransaction(account: String, useCache: Boolean,
                                   forceUseCache: Boolean, listener: FenShiCurveWtDataUpdateListener<List<TradeReportInfo>>?) {
        // The service is looked up on every call rather than held, so a service registered later
        // is picked up.
        val captical = Router.getService(ICapitalService::class.java)
        if (captical == null) {
            // The account is reported as null here too, whereas the position queries keep it.
            listener?.onWTDataUpdateSuccess(null, null)
            return
        }
        // forceUseCache goes first, then useCache.
        captical.queryTradeReport(forceUseCache,useCache, WTDataService.MINUTE_MIN_CACHE.toLong()) {
            listener?.onWTDataUpdateSuccess(account, it)

        }
    }

    /**
     * 获取融资融券当日成交数据
     */
    override fun getMarginDayTransaction(account: String, useCache: Boolean,
                                         forceUseCache: Boolean, listener: FenShiCurveWtDataUpdateListener<List<TradeReportInfo>>?) {
        val captical = Router.getService(ICapitalService::class.java)
        if (captical == null) {
            listener?.onWTDataUpdateSuccess(null, null)
            return
        }
        // forceUseCache is not passed on, so only useCache governs this query.
        captical.queryMarginTradeReport(useCache, WTDataService.MINUTE_MIN_CACHE.toLong()) {
            listener?.onWTDataUpdateSuccess(account, it)

        }
    }

    /**
     * 获取融资融券持仓
     */
    override fun getMarginPosition(account: String, useCache: Boolean, listener: FenShiCurveWtDataUpdateListener<List<PositionInfo>>?) {
        val captical = Router.getService(ICapitalService::class.java)
        if (captical == null) {
            listener?.onWTDataUpdateSuccess(account, null)
            return
        }
        captical.queryMarginPosition(useCache, WTDataService.MINUTE_MIN_CACHE.toLong()) {
            listener?.onWTDataUpdateSuccess(account, it)
        }
    }

    override fun updateTradeReport(tradeReportList: List<TradeReportInfo>) {

        // This does nothing when no capital service is registered.
        Router.getService(ICapitalService::class.java)?.updateTradeReport(tradeReportList)
    }

    override fun getPosition(account: String, useCache: Boolean, listener: FenShiCurveWtDataUpdateListener<List<PositionInfo>>?) {

        val captial = Router.getService(ICapitalService::class.java)
        if (captial == null) {
            listener?.onWTDataUpdateSuccess(account, null)
            return
        }
        captial.queryPosition(useCache, WTDataService.MINUTE_MIN_CACHE.toLong()){
            listener?.onWTDataUpdateSuccess(account, it)
        }


    }
}
