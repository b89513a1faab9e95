/*
 * Gives both change callbacks empty bodies, so subclasses override only the add or remove event
 * they need.
 */
package com.evtanix.android.component.hq.selfstock.ui.service

/** 自选股数据更新监听 */
abstract class BaseOnSelfStockChangeListener: OnSelfStockChangeListener {
    override fun onSelfStockAdd(stockCode: String, stockMarket: String, stockName: String?) {}
    override fun onSelfStockRemove(stockCode: String, stockMarket: String, stockName: String?) {}
}
