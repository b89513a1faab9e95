package com.evtanix.component.wt.transaction.common.adapter

/**
 * 展开修改的一行的时候，更新相关信息的接口
 */
fun interface OnExpandRowChangeListener {
    /**
     * 当 展开行k与上次展开行k前一次不同时，通过该方法将上一行和当前下一行有效通知出来
     * @param lastExpandRow 上次展开的row
     * @param pendingExpandRow 即将展开的row
     */
    fun onExpandRowChanged(lastExpandRow: Int, pendingExpandRow: Int)
}
