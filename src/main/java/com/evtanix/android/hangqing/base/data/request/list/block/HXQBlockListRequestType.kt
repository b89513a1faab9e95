package com.evtanix.android.hangqing.base.data.request.list.block

/**
 * 板块请求类型
 */
enum class HXQBlockListRequestType {

    ALL, // 全部板块

    INDUSTRY, // 行业

    CONCEPT, // 概念

    /**
     * AREA exists only here; HXQBlockProsperityListRequestType has no matching constant.
     */
    AREA; // 地域
}
