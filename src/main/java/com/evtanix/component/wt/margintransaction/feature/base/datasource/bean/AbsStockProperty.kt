package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

/**
 * 股票交易属性
 * @param priceUnit 价格步长
 * @param quantityUnit 数量步长
 */
data class AbsStockProperty(val priceUnit: Double, val quantityUnit: Long)
