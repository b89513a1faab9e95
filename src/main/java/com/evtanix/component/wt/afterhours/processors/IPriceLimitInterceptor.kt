package com.evtanix.component.wt.afterhours.processors

/**
 * @Description 获取涨停 ⬆跌停 价格异常标识
 */
interface IPriceLimitInterceptor {
    /**
     * True when the price is flagged abnormal at the limit-up or limit-down bound.
     */
    fun isPriceLimited(): Boolean
}
