package com.evtanix.android.hangqing.base.data.request.list.index

/**
 * Picks which index list an HXQIndexListRequest fetches. Pages default to 20 rows from row 0.
 */
enum class HXQIndexListRequestType {
    /**
     * A股
     */
    CHINESE,

    /**
     * 全球
     */
    FOREIGN,

    /**
     * A50
     */
    A50,

    /**
     * 期货
     */
    FUTURES,

    /**
     * 沪深300
     */
    HS_300,

    /**
     * 上证50
     */
    SZ_50,

    /**
     * 中证500
     */
    ZZ_500,

    /**
     * 港股
     */
    HK,

    /**
     * 美股
     */
    US,

    /**
     * 外汇
     */
    FOREIGN_EXCHANGE
}
