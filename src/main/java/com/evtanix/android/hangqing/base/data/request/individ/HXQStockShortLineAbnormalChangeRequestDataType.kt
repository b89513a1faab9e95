package com.evtanix.android.hangqing.base.data.request.individ

/**
 * Appending keeps existing ordinals stable; inserting shifts every later constant.
 */
enum class HXQStockShortLineAbnormalChangeRequestDataType {
    DBMR, //大笔买入
    DBMC, //大笔卖出
    JSLS,
    MLDY,  //买六档异
    FZTB, //封涨停板
    FDTB, //封跌停板
    DKZTB, //打开涨停板
    DKDTB, //打开跌停板
    BLOCK_DFSZ,
    BLOCK_XFSZ,
    BLOCK_DFXD,
    BLOCK_XFXD;
}
