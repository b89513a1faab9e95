/*
 * Holds one tip text string, read back through getContentText.
 */
package com.evtanix.component.wt.neeq.convertiblebond.base.data.bean

/**
 * @Description : 可转债成功存在的一些提示
 */
data class TradeSuccessTip(private val content: String) {
    fun getContentText(): String = content
}
