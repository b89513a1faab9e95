package com.evtanix.hq.uicomponent.etf.adapter

/**
 * 排序接口
 */
interface HqETFTableHeaderClickListener {
    /**
     * 点击排序头回调
     * @param sortOrder 排序方式
     * @param column 排序的哪列
     */
    fun onHeaderClick(sortOrder: Int, column: Int)
}
