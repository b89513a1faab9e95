package com.evtanix.android.hangqing.base.data.request.individ

import com.evtanix.android.hangqing.base.data.request.IHXQRequest

/**
 * 加载指数异动数据
 */
class HXQIndexAbnormalChangeRequest : IHXQRequest
