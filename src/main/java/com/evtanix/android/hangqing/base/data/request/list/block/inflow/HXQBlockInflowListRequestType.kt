package com.evtanix.android.hangqing.base.data.request.list.block.inflow

/**
 * 资金流入板块列表请求类型
 */
enum class HXQBlockInflowListRequestType {
    /**
     * 行业
     */
    INDUSTRY,

    /**
     * 概念板块
     */
    CONCEPT,

    /**
     * 地区
     */
    AREA;
}
