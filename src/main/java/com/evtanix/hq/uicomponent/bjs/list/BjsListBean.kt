package com.evtanix.hq.uicomponent.bjs.list

/**
 * @description 北交所列表Bean
 */
data class BjsListBean(
    val title: String,
    val descriptor: String,
    val tabList: List<TabBean>,
)
