package com.evtanix.android.hangqing.base.data.request.list.exchange

import com.evtanix.android.hangqing.base.data.bean.PageParam
import com.evtanix.android.hangqing.base.data.request.HXQListRequest

/**
 * 外汇列表请求
 */
class HXQForeignExchangeListRequest(
    /**
     * 分页信息
     */
    pageParam: PageParam = PageParam(
        rowStart = 0,
        rowCount = 20,
    ),
) : HXQListRequest(
    pageParam = pageParam,
)
