/*
 * Defines how an order status is judged complete, terminated or pending for a counter type, and
 * picks the implementation for a counter type. Implementations supply isTradeComplete,
 * isTerminated and supportsCounterType, and isPending is derived from the first two.
 * forCounterType first asks the last helper it returned whether it supports the type. Only on a
 * miss does it build a helper from its counter-type table and store it as the new cache.
 */
package com.evtanix.component.wt.transaction.base.component.util

import stock.tag.StockEnum

/**
 * 委托交易状态判断帮助类
 *
 */
interface IOrderStatusHelper {

    /**
     * 判断是否是终止状态.
     *
     * @param orderStatusType 委托交易状态类型.
     * @return 是否是终止状态，如：已撤单.
     */
    fun isTerminated(orderStatusType: StockEnum.OrderStatusType): Boolean

    /**
     * 判断是发布已交易完成.
     *
     * @param orderStatusType 委托交易状态类型.
     * @return 是否已交易完成，如：全部成交.
     */
    fun isTradeComplete(orderStatusType: StockEnum.OrderStatusType): Boolean

    /**
     * 判断当前状态是否既未交易完成也未终止.
     *
     * @param orderStatusType 委托交易状态类型.
     * @return 是否既未交易完成也未终止.
     */
    fun isPending(orderStatusType: StockEnum.OrderStatusType) =
        !isTradeComplete(orderStatusType) && !isTerminated(orderStatusType)

    /**
     * 判断当前柜台是否是支持的柜台类型.
     *
     * @param counterType 柜台类型
     * @return 当前柜台是否是支持的柜台类型
     */
    fun supportsCounterType(counterType: StockEnum.CounterType): Boolean

    companion object {

        private val defaultHelperLazy = lazy(LazyThreadSafetyMode.NONE) {
            DefaultOrderStatusHelper()
        }

        /**
         * Shared fallback for counter types with no dedicated helper, created on first use. It is
         * a different instance from the one cachedHelper starts with.
         */
        val DEFAULT by defaultHelperLazy

        /**
         * 缓存最近获取的帮助类，避免重复创建判断副本.
         */
        private var cachedHelper: IOrderStatusHelper = DefaultOrderStatusHelper()

        /**
         * 获取不同柜台类型支持的帮助类
         *
         * @param counterType 柜台类型
         * @return 对应柜台类型的[IOrderStatusHelper]实现
         */
        @JvmStatic
        fun forCounterType(counterType: StockEnum.CounterType): IOrderStatusHelper {
            // The cache holds one helper, so alternating types rebuild it. HS, then KCBP, then HS
            // creates three helpers, while KCBP followed by JZZT reuses one because
            // JZOrderStatusHelper supports both.
            if (cachedHelper.supportsCounterType(counterType)) {
                return cachedHelper
            }
            // A type missing from this table falls to DEFAULT, which accepts only undefined and
            // unrecognized. Such a type misses the cache on every call but always gets the same
            // shared instance.
            return when (counterType) {
                StockEnum.CounterType.CounterType_HS -> HSOrderStatusHelper()
                StockEnum.CounterType.CounterType_KCBP -> JZOrderStatusHelper()
                StockEnum.CounterType.CounterType_JZZT -> JZOrderStatusHelper()
                StockEnum.CounterType.CounterType_ABOSS -> DDOrderStatusHelper()
                else -> DEFAULT
            }.also {
                cachedHelper = it
            }
        }
    }
}
