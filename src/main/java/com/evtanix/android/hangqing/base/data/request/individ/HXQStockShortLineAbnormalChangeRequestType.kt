package com.evtanix.android.hangqing.base.data.request.individ

/**
 * 短线异动_个股异动_取数类型，分为：
 * 1 普通个股
 * 2 板块
 * 3 科创板
 */
enum class HXQStockShortLineAbnormalChangeRequestType {
    /**
     * Each type selects its own list key in toJson: dxjl, block_dxjl or dxjl_kcb.
     */
    NORMAL,
    BLOCK,
    KCB;
}
