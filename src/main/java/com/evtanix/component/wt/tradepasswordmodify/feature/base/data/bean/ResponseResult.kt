/*
 * Mutable result holder; only title and content lack defaults (id -1, succeed false).
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.base.data.bean

data class ResponseResult(
    var id: Int = -1,
    var title: String,
    var content: String,
    var succeed: Boolean = false,
)
