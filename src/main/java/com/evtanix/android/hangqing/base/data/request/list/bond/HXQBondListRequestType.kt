package com.evtanix.android.hangqing.base.data.request.list.bond

/**
 * 债券列表请求类型
 */
enum class HXQBondListRequestType {
    /**
     * 沪深
     */
    HS,

    /**
     * 上海
     */
    SH,

    /**
     * 深圳
     */
    SZ;
}
