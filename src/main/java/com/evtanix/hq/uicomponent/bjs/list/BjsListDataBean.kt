package com.evtanix.hq.uicomponent.bjs.list

/**
 * @description 北交所列表数据Bean
 */
data class BjsListDataBean(
    val data: Map<Int, List<String>> = mapOf(),
    val dataColor: Map<Int, List<Int>> = mapOf()
)
