/*
 * The outcome of a lookup: either a list of YYBInfo or the WTLoggedIn marker.
 */
package com.evtanix.component.wt.data.model

/**
 * 营业部查询操作结果
 */
sealed interface YYBResult {

    data class YYBSuccess(val yybInfoList: List<YYBInfo>) : YYBResult

    object WTLoggedIn : YYBResult

}
