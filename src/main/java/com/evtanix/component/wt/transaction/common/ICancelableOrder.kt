package com.evtanix.component.wt.transaction.common

/**
 * 撤单项接口，有此接口分离不同业务中不同名称的"是否可撤单"字段
 */
interface ICancelableOrder {
    /**
     * 是否为当天已经完成的订单
     */
    val isTradedToday: Boolean

    /**
     * 是否为可被撤单状态
     */
    val isCancelable: Boolean
}
