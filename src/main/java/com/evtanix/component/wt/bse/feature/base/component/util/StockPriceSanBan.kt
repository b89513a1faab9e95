package com.evtanix.component.wt.bse.feature.base.component.util

/**
 * 三板行情：基础行情与扩展字段
 * @param base 基础行情
 * @param ext 扩展字段
 */
data class StockPriceSanBan(
    val base: StockPrice,
    val ext: StockPriceSanBanExt
)
