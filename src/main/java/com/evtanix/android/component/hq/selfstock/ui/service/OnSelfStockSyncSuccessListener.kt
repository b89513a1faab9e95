package com.evtanix.android.component.hq.selfstock.ui.service

import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup

/** 自选股同步完成 */
interface OnSelfStockSyncSuccessListener {
    /**
     * @param groups 已支持自选分组列表
     * */
    fun onSyncSuccess(groups: List<SelfStockGroup>)
}
