/*
 * Declares one accessor that returns a flag of the implementer's chosen type.
 */
package com.evtanix.component.wt.onlinevoting.rpc.query.data.bean

interface SupportPageLoad<Flag> {
    /**
     * 获取请求的标志位
     */
    fun getFlag(): Flag
}
