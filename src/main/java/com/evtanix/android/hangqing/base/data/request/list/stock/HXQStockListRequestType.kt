package com.evtanix.android.hangqing.base.data.request.list.stock

/**
 * Picks the board an HXQStockListRequest lists. The default SortParam passes no sort field and
 * SortOrder.DES.
 */
enum class HXQStockListRequestType {
    /**
     * 沪深
     */
    HS,

    /**
     * 沪A
     */
    SHA,

    /**
     * 沪B
     */
    SHB,

    /**
     * 深A
     */
    SZA,

    /**
     * 深B
     */
    SZB,

    /**
     * 京A
     */
    BJA,

    BJYX,

    /**
     * 沪股通
     */
    HGT,

    /**
     * 深股通
     */
    SGT,

    /**
     * 沪股通ETF
     */
    HGT_ETF,

    /**
     * 深股通ETF
     */
    SGT_ETF,

    /**
     * 科创板
     */
    KCB,

    /**
     * 创业板
     */
    CYB,

    /**
     * 三板
     */
    SB,

    /**
     * 风险警示
     */
    FXJS,

    /**
     * 退市整理
     */
    TSZL
}
