/*
 * Serves a fixed set of header ids and names, returning the constructor arrays themselves rather
 * than copies.
 */
package com.evtanix.component.wt.transaction.common

/**
 * 默认实现类
 */
class DefaultHeaderBean(private val headerId: IntArray, private val header: Array<String>) :
    IHeaderBean {
    override fun getHeaderIds(): IntArray {
        return headerId
    }

    override fun getHeaderNames(): Array<String> {
        return header
    }

}
