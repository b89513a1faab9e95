package com.evtanix.component.wt.transaction.query.datasource.bean

/**
 * 扩展信息类
 */
class DeliveryOrderDetailExtraInfo(
    val serviceFees: String,
    val symbolType: String,
    val extraDataMap: Map<Int, String> = emptyMap()
)
