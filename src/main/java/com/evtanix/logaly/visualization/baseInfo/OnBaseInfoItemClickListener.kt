/*
 * Callback receiving the info entry a user tapped in a list.
 */
package com.evtanix.logaly.visualization.baseInfo

/**
 * Item点击事件
 */
fun interface OnBaseInfoItemClickListener {
    fun onItemClick(info: BaseInfoModel)
}
