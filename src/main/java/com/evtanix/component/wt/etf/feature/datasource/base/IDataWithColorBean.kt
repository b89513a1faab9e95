/*
 * Extends the row text map with an Int-keyed color map, and provides an empty placeholder row.
 */
package com.evtanix.component.wt.etf.feature.datasource.base

/**
 * 顺序与当前页面展示的表头一致
 */
interface IDataWithColorBean : IDataBean {
    val colorMap: Map<Int, Int>?

    companion object {
        // Shared placeholder row in which both maps are null rather than empty, so readers must
        // handle null.
        val empty: IDataWithColorBean = object : IDataWithColorBean {
            override val colorMap: Map<Int, Int>? = null
            override val textMap: Map<Int, String>? = null
        }
    }
}
