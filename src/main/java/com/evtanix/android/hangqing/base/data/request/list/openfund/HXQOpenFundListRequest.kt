package com.evtanix.android.hangqing.base.data.request.list.openfund

import com.evtanix.android.hangqing.base.data.bean.PageParam
import com.evtanix.android.hangqing.base.data.request.HXQListRequest

/**
 * 开放式基金列表
 */
class HXQOpenFundListRequest(
    pageParam: PageParam = PageParam(0, 20)
) : HXQListRequest(pageParam)
