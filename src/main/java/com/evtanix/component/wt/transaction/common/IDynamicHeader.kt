package com.evtanix.component.wt.transaction.common

/**
 * 动态表头的接口
 */
interface IDynamicHeader {

    /**
     * 获取一个map，维护HeaderID和HeaderName的关系
     */
    fun getHeaderMap(): Map<Int, String>
}
