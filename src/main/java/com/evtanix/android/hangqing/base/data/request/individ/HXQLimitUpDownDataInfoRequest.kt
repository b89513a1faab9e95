package com.evtanix.android.hangqing.base.data.request.individ

import com.evtanix.android.hangqing.base.data.request.IHXQRequest

/**
 * 加载涨跌停统计数据
 */
class HXQLimitUpDownDataInfoRequest : IHXQRequest
