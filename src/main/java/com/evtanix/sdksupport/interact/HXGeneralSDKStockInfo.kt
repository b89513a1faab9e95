package com.evtanix.sdksupport.interact

/**
 * 自选的信息
 */
data class HXGeneralSDKStockInfo(
    /**
     * 股票代码
     */
    var stockCode: String,

    /**
     * 服务器wtid
     */
    var marketId: String?,

    /**
     * 股票名称
     */
    var stockName: String)
