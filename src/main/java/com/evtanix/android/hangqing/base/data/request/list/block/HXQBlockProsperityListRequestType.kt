package com.evtanix.android.hangqing.base.data.request.list.block

/**
 * 板块景气度请求类型
 */
enum class HXQBlockProsperityListRequestType {

    ALL, // 全部板块

    INDUSTRY, // 行业

    /**
     * There is no AREA here, so values from HXQBlockListRequestType cannot all map across.
     */
    CONCEPT; // 概念
}
