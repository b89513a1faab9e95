/*
 * Choices for HXQUSStockListRequest's type, which picks the US stock list to fetch, such as all
 * stocks, hot, or new listings.
 */
package com.evtanix.android.hangqing.base.data.request.list.us

enum class HXQUSStockListRequestType {
    /**
     * 全部股票
     */
    ALL,

    /**
     * 24小时热门
     */
    HOT_24H,

    /**
     * 中概股
     */
    ZGG,

    /**
     * 低价股
     */
    LOW_PRICE_STOCK,

    /**
     * 人气
     */
    POPULAR,

    /**
     * 新股
     */
    NEW_STOCK,

    /**
     * ETF热点
     */
    ETF_HOT
}
