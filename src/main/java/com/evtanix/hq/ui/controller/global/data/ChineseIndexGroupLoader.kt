/*
 * Defines the loader for the Chinese index group: a GlobalIndexGroupLoader whose list request uses
 * type CHINESE with PageParam(0, 6).
 */
package com.evtanix.hq.ui.controller.global.data

import com.evtanix.android.hangqing.base.data.bean.PageParam
import com.evtanix.android.hangqing.base.data.request.list.index.HXQIndexListRequest
import com.evtanix.android.hangqing.base.data.request.list.index.HXQIndexListRequestType

class ChineseIndexGroupLoader : GlobalIndexGroupLoader(
    HXQIndexListRequest(HXQIndexListRequestType.CHINESE, PageParam(0, 6))
)
