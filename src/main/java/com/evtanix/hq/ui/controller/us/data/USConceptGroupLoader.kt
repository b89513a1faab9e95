/*
 * Loads US concept blocks by giving USPlateGroupLoader a concept-type block list request with a
 * PageParam of 0 and 3.
 */
package com.evtanix.hq.ui.controller.us.data

import com.evtanix.android.hangqing.base.data.bean.PageParam
import com.evtanix.android.hangqing.base.data.request.list.us.HXQUSBlockListRequest
import com.evtanix.android.hangqing.base.data.request.list.us.HXQUSBlockListRequestType

class USConceptGroupLoader : USPlateGroupLoader(
    HXQUSBlockListRequest(
        HXQUSBlockListRequestType.CONCEPT,
        PageParam(0, 3)
    )
)
