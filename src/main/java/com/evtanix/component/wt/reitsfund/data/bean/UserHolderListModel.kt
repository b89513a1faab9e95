package com.evtanix.component.wt.reitsfund.data.bean

/**
 * 用户账号查询相关bean
 */
data class UserHolderListModel(
    val exchangeId:Any? = null,
    val sockHolder : String = "",
    val hasNoRight : Boolean = false
)
