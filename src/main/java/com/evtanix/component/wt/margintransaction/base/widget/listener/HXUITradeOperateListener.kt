/*
 * Because this is a fun interface with a single method, callers can pass it as a Kotlin lambda.
 */
package com.evtanix.component.wt.margintransaction.base.widget.listener

/**
 * 交易类页面操作监听
 */
fun interface HXUITradeOperateListener {

    fun onTradeOperate()

}
