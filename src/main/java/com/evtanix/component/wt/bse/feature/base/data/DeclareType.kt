package com.evtanix.component.wt.bse.feature.base.data

/**
 * 报价方式
 * @param priceType: 报价方式
 * @param name: 报价方式名称
 */
data class DeclareType(
    val priceType: PriceType,
    val name: String
)
