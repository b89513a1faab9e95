/*
 * Loads US industry blocks by giving USPlateGroupLoader an industry-type block list request with a
 * PageParam of 0 and 3.
 */
package com.evtanix.hq.ui.controller.us.data

import com.evtanix.android.hangqing.base.data.bean.PageParam
import com.evtanix.android.hangqing.base.data.request.list.us.HXQUSBlockListRequest
import com.evtanix.android.hangqing.base.data.request.list.us.HXQUSBlockListRequestType

class USIndustryGroupLoader : USPlateGroupLoader(
    HXQUSBlockListRequest(
        HXQUSBlockListRequestType.INDUSTRY,
        PageParam(0, 3)
    )
)
