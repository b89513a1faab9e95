package com.evtanix.android.hangqing.base.data.request.list.bond

/**
 * 国债列表请求类型
 */
enum class HXQNationalDebtListRequestType {
    /**
     * 上海
     */
    SH,

    /**
     * 深圳
     */
    SZ;
}
