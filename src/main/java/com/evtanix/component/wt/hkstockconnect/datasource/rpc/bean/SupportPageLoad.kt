package com.evtanix.component.wt.hkstockconnect.datasource.rpc.bean

/**
 *   支持分页加载的查询结果，返回用于翻页的位置串 posstr
 */
interface SupportPageLoad<Flag> {

    /**
     * 翻页位置标识
     */
    fun getPageFlag(): Flag?
}
