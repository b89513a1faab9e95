package com.evtanix.component.wt.transaction.holding.batch

import com.evtanix.component.wt.capital.model.PositionInfo

/**
 * 已选态持仓变化回调
 */
fun interface OnSelectedChangeListener {
    /**
     * @param isSelected   是否已选中
     * @param positionInfo 条目信息
     */
    fun onSelectionChanged(
        isSelected: Boolean,
        positionInfo: PositionInfo,
        batchService: BatchService
    )
}
