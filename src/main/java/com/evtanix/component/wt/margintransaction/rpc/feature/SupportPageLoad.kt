/*
 * Declares a contract for reporting a flag of a caller-chosen type.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature

/**
 * 数据加载标识
 */
interface SupportPageLoad<Flag> {
    fun getFlag(): Flag
}
