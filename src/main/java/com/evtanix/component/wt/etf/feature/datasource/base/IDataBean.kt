/*
 * Declares the Int-keyed text map that each table row supplies for display.
 */
package com.evtanix.component.wt.etf.feature.datasource.base

/**
 * 顺序与当前页面展示的表头一致
 */
interface IDataBean {
    val textMap: Map<Int, String>?
}
