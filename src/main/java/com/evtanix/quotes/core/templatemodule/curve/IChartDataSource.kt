/*
 * Supplies chart code with the current stock's basic info, which may be null.
 */
package com.evtanix.quotes.core.templatemodule.curve

import com.evtanix.app.event.struct.EQBasicStockInfo

/**
 * Desc: chart 数据来源
 */
interface IChartDataSource {
    fun getStockInfo5(): EQBasicStockInfo?
}
